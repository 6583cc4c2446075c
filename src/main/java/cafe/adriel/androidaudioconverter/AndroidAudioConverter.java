/*
 * Collects one audio job through chained setters on a fresh instance; convert() then derives the
 * output file from endPath and format, picks exactly one job in fixed priority (waveform, join,
 * cut, plain conversion) and starts it. Waveform and join build ffmpeg argument arrays that run()
 * sends to the shared RxFFmpegInvoke instance and relays to the callback. Cut and plain conversion
 * go to ConvertUtil with the same callback. endPath, format and callback must be set before
 * convert().
 */
package cafe.adriel.androidaudioconverter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One ffmpeg job on an audio file, written to the end path with its extension set to the format:
 * a waveform picture (setWaveForm), a join of the files in setJointPath, a cut of setClipTime
 * from setStartTime (times as "HH:mm:ss.SSS"), or else a plain conversion. The callback hears the
 * file really written, on the main thread.
 */
public class AndroidAudioConverter {
    private File file;
    /**
     * Decides only the output extension; for the two ffmpeg jobs that extension also decides what
     * ffmpeg writes.
     */
    private AudioFormat format;
    private IConvertCallback callback;
    private String endPath;
    private boolean waveForm;
    /**
     * Any non-null list selects the join unless waveForm is set, even an empty one, which builds a
     * command with no inputs.
     */
    private List<String> jointPath;
    /**
     * Used only when clipTime is also set; either one alone falls through to plain conversion.
     */
    private String startTime;
    private String clipTime;

    private AndroidAudioConverter() {
    }

    public static void setDebug(boolean debug) {
        RxFFmpegInvoke.getInstance().setDebug(debug);
    }

    /**
     * context is not used; each call returns a new converter with every setting unset.
     */
    public static AndroidAudioConverter with(Context context) {
        return new AndroidAudioConverter();
    }

    public AndroidAudioConverter setFile(File file) {
        this.file = file;
        return this;
    }

    public AndroidAudioConverter setFormat(AudioFormat format) {
        this.format = format;
        return this;
    }

    public AndroidAudioConverter setCallback(IConvertCallback callback) {
        this.callback = callback;
        return this;
    }

    public AndroidAudioConverter setEndPath(String endPath) {
        this.endPath = endPath;
        return this;
    }

    public AndroidAudioConverter setWaveForm(boolean waveForm) {
        this.waveForm = waveForm;
        return this;
    }

    /**
     * The files to join, in order; null for the other jobs.
     */
    public AndroidAudioConverter setJointPath(List<String> jointPath) {
        this.jointPath = jointPath;
        return this;
    }

    public AndroidAudioConverter setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public AndroidAudioConverter setClipTime(String clipTime) {
        this.clipTime = clipTime;
        return this;
    }

    public void convert() {
        File out = outputFile();
        // Creates missing parent directories before anything writes out; the result of mkdirs is
        // not checked.
        out.getParentFile().mkdirs();
        if (waveForm) {
            // Draws the waveform as a single 1000x200 frame; -y overwrites an existing file.
            run(new String[]{"ffmpeg", "-i", file.getPath(), "-filter_complex", "showwavespic=s=1000x200",
                    "-frames:v", "1", "-y", out.getPath()}, out);
        } else if (jointPath != null) {
            List<String> command = new ArrayList<>();
            command.add("ffmpeg");
            StringBuilder filter = new StringBuilder();
            for (int i = 0; i < jointPath.size(); i++) {
                command.add("-i");
                command.add(jointPath.get(i));
                // For three files the filter becomes "[0:a][1:a][2:a]concat=n=3:v=0:a=1[a]",
                // joining them in list order.
                filter.append("[").append(i).append(":a]");
            }
            filter.append("concat=n=").append(jointPath.size()).append(":v=0:a=1[a]");
            command.add("-filter_complex");
            command.add(filter.toString());
            command.add("-map");
            command.add("[a]");
            command.add("-y");
            command.add(out.getPath());
            run(command.toArray(new String[0]), out);
        } else if (startTime != null && clipTime != null) {
            // ClipConvert copies the stream, so the output keeps the source's format.
            try {
                // createNewFile returns false without throwing when out already exists, and the
                // cut still goes ahead.
                out.createNewFile();
            } catch (final IOException e) {
                // Posted to the main looper, so onFailure runs after convert() has returned, and
                // ConvertUtil is never called.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(e);
                    }
                });
                return;
            }
            ConvertUtil.ClipConvert(file.getPath(), out.getPath(), startTime, clipTime, callback);
        } else {
            ConvertUtil.wavToMp(file.getPath(), out.getPath(), callback);
        }
    }

    /**
     * The end path with its extension replaced by the format's, e.g. "a/b.mp3" with AAC gives "a/b.aac".
     */
    private File outputFile() {
        String path = endPath;
        int dot = path.lastIndexOf('.');
        // Strips only a dot in the last path segment: "music.v2/take" has its dot at 5 and its
        // slash at 8, so nothing is cut and MP3 gives "music.v2/take.mp3".
        if (dot > path.lastIndexOf('/')) {
            path = path.substring(0, dot);
        }
        return new File(path + "." + format.getFormat());
    }

    /**
     * onFinish reports the precomputed out file, progress drops its time value, a cancel never
     * reaches the callback, and an error message is wrapped in an Exception.
     */
    private void run(String[] command, final File out) {
        RxFFmpegInvoke.getInstance().runCommandRxJava(command).safeSubscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                callback.onSuccess(out);
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                callback.onProgress(progress);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String message) {
                callback.onFailure(new Exception(message));
            }
        });
    }
}
