/*
 * Static helpers that build ffmpeg argument arrays and run them through RxFFmpegInvoke, turning
 * the subscriber's finish, progress and error events into calls on the caller's callback. Most
 * public methods check or prepare paths, build the command, log it and subscribe. On finish they
 * report a File built from the output path, without checking what was written. The MP4 helper
 * chains two ffmpeg runs through runCom, starting the second from the first one's onFinish.
 * wavToMp keeps its progress state in static fields, and cancel events are ignored everywhere.
 */
package cafe.adriel.androidaudioconverter;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;

import cafe.adriel.androidaudioconverter.callback.ConvertCallback;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.callback.IRxFfmpegCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class ConvertUtil {
    /**
     * Used as the log tag by most methods; MakeAudio logs under the literal "TAG" instead.
     */
    public static String TAG="convert";

    //裁剪音频
    public static void ClipConvert(String path, String chengfeng_finishPath, String totalTime, String time, final ConvertCallback callback) {
        // Null or empty paths fail with NullPointerException before ffmpeg is started; both checks
        // use the same message.
        if (path==null||path.equals("")){
            throw  new NullPointerException("路径为空科");
        }
        if (chengfeng_finishPath==null||chengfeng_finishPath.equals("")){
            throw  new NullPointerException("路径为空科");
        }
        File file = new File(path);
        // The input file must already exist, or this throws before ffmpeg runs. "-y" overwrites
        // an existing output.
        if (!file.exists()){
            throw  new NullPointerException("文件不存在");
        }

        // "-ss totalTime" is the start offset and "-t time" the length, so totalTime "10" with
        // time "5" keeps the span from 10 s to 15 s; "-acodec copy" keeps the audio stream without
        // re-encoding it.
        String[] comLine = {"ffmpeg", "-i", path, "-ss", totalTime,"-t", time,"-acodec", "copy", "-y", chengfeng_finishPath};
        io.microshow.rxffmpeg.RxFFmpegInvoke.getInstance().runCommandRxJava(comLine).safeSubscribe(new io.microshow.rxffmpeg.RxFFmpegSubscriber() {

            @Override
            public void onFinish() {
                // Every callback call is guarded, so a null callback just runs the command with
                // nobody notified.
                if (callback != null) {
                    callback.onSuccess(new File(chengfeng_finishPath));
                }
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onFailure(new Exception(message));
                }
            }
        });
    }
    //获取静音
    public static void MakeAudio(String time, String  finishPath, final ConvertCallback callback) {
        // Only finishPath is checked; time goes to "-t" as given.
        if (finishPath==null||finishPath.equals("")){
            throw  new NullPointerException("");
        }
        // The output name comes from getConvertedFile, so "/a/out.wav" becomes "/a/out." followed
        // by the MP3 format string.
        File file_chengfeng_finish =getConvertedFile(new File(finishPath), AudioFormat.MP3);
        String[] comLine;
        // Build.VERSION.SDK is a string parsed to an int; on API 30 and above the "-q:a 9" quality
        // option for libmp3lame is left out. aevalsrc=0 generates constant zero samples for the
        // "-t" duration.
        if(Integer.valueOf(Build.VERSION.SDK)>=30) {
            comLine = new String[]{"ffmpeg", "-f", "lavfi", "-i", "aevalsrc=0", "-t", time, "-acodec", "libmp3lame", file_chengfeng_finish.getPath()};
        } else {
            comLine=new String[]{"ffmpeg", "-f", "lavfi", "-i", "aevalsrc=0","-t", time,"-q:a","9", "-acodec","libmp3lame",file_chengfeng_finish.getPath()};
        }
        io.microshow.rxffmpeg.RxFFmpegInvoke.getInstance().runCommandRxJava(comLine).safeSubscribe(new io.microshow.rxffmpeg.RxFFmpegSubscriber() {

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onSuccess(file_chengfeng_finish);
                }
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                Log.e("TAG", "onProgress: "+progress+"iConvertCallback"+progressTime );

                if (callback != null) {
                    // Reports progressTime divided by 10,000,000 instead of the progress value, so
                    // 25,000,000 becomes 2.
                    callback.onProgress((int) (progressTime / 10000000));
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onFailure(new Exception(message));
                }
            }
        });
    }

    private static File getConvertedFile(File originalFile, AudioFormat format) {
        // Cuts exactly three characters off the absolute path and appends the format string, so
        // the base name keeps its dot only for a three-letter extension; "/a/b.flac" leaves
        // "/a/b.f" before the new suffix.
        return new File(originalFile.getAbsolutePath().substring(0, originalFile.getAbsolutePath().length() - 3) + format.getFormat());
    }

    //提取音频
    public static void TiQuConvert(String path, String chengfeng_finishPath, final ConvertCallback callback) {
        // Null or empty paths are rejected first, then the existence of both files is checked.
        if (path==null||path.equals("")){
            throw  new NullPointerException("路径为空科");
        }
        if (chengfeng_finishPath==null||chengfeng_finishPath.equals("")){
            throw  new NullPointerException("路径为空科");
        }
        File file = new File(path);
        File file_chengfeng_finish = new File(chengfeng_finishPath);
        // Both files must already exist, including the one ffmpeg writes to, or this throws before
        // ffmpeg runs.
        if (!file.exists()||!file_chengfeng_finish.exists()){
            throw  new NullPointerException("文件不存在");
        }
        // chengfeng_finishPath is the ffmpeg input and path is the output: "-vn" drops video, and
        // "-y" overwrites path.
        String[] comLine={"ffmpeg","-y", "-i",chengfeng_finishPath,"-vn", path};
        // Joins the arguments with no separator, so the logged line only serves for reading.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < comLine.length; i++) {
            sb.append(comLine[i]);
        }
        Log.e(TAG, "TiQuConvert: "+sb.toString() );
        io.microshow.rxffmpeg.RxFFmpegInvoke.getInstance().runCommandRxJava(comLine).safeSubscribe(new io.microshow.rxffmpeg.RxFFmpegSubscriber() {

            @Override
            public void onFinish() {
                if (callback != null) {
                    // Success reports path, the file ffmpeg wrote.
                    callback.onSuccess(new File(path));
                }
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onFailure(new Exception(message));
                }
            }
        });
    }


    //调节音频音量
    public static void ChangeAudiodB(ConvertCallback callback, float db, File finishPath, String outPath) {
        // Creates the output file if it is missing; an IOException is printed and ignored, and
        // ffmpeg's "-y" overwrites the file anyway.
        File out = new File(outPath);
        if (!out.exists()) {     //如果文件不存在
            try {
                out.createNewFile();         //则创建文件
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        int flag = db < -25f ? -1 : ((db == -25f) ? 0 : 1);
        // The gain is the float's Java text, so db -3.5f gives "volume=-3.5dB" and -3f gives
        // "volume=-3.0dB"; the output audio bitrate is set to 128k.
        String[] comLine = new String[]{"ffmpeg", "-i", finishPath.getPath(), "-af", "volume=" + db + "dB", "-ab", "128k", "-y", outPath};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < comLine.length; i++) {
            sb.append(comLine[i]);
        }
        Log.e(TAG, "ChangeAudiodB: "+sb.toString() );
        io.microshow.rxffmpeg.RxFFmpegInvoke.getInstance().runCommandRxJava(comLine).safeSubscribe(new io.microshow.rxffmpeg.RxFFmpegSubscriber() {

            @Override
            public void onFinish() {
                if (callback != null) {
                    File file = new File(outPath);
                    callback.onSuccess(file);
                }
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onFailure(new Exception(message));
                }
            }
        });
    }

    /**
     * @param audioPath  audioPath
     * @param audioDuration 媒体文件实时时长
     * @param imagePath imagePath
     * @param tempPath tempPath
     * @param videoPath videoPath
     * @param callback IRxFfmpegCallback
     */
    public static void ffmpegToMp4(String audioPath, long audioDuration, String imagePath, String tempPath, String videoPath, IRxFfmpegCallback callback) {
        // The callback is used without a null check, and onPreRunCom fires before any command is
        // built.
        callback.onPreRunCom();
        // Divides audioDuration by 1000 to get the "-t" value for the looped image, so 83500
        // becomes 83.5.
        float videoDuration = audioDuration / 1000f;
        // "-loop 1" repeats the single image, and "-shortest" ends output at the shorter stream.
        // H.264 video in yuv420p and AAC audio go to tempPath as the first pass.
        String[] comLine = new String[]{"ffmpeg", "-y", "-loop", "1", "-t", videoDuration + "",
                "-i", imagePath, "-i", audioPath, "-filter_complex", "concat=n=1",
                "-shortest", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", tempPath
        };

        // Type "0" marks the first pass, so runCom chains the second encode after it finishes.
        runCom(comLine, "0", tempPath, videoPath, callback);
    }

    /**
     * @param comLine       comline
     * @param type          type
     * @param tempPath      tempPath
     * @param videoPath     videoPath
     * @param callback      IRxFfmpegCallback
     */
    private static void runCom(String[] comLine, String type, String tempPath, String videoPath, IRxFfmpegCallback callback) {
        // Prints each argument separately to standard output before running.
        for (int i = 0; i < comLine.length; i++) {
            System.out.println("comString： " + comLine[i]);
        }
        io.microshow.rxffmpeg.RxFFmpegInvoke.getInstance().runCommandRxJava(comLine).safeSubscribe(new io.microshow.rxffmpeg.RxFFmpegSubscriber() {

            @Override
            public void onFinish() {
                // After the first pass, re-encodes tempPath into an MP4 at videoPath using the
                // superfast preset and keyint=25, copying the audio; this recursion runs as type
                // "1", so only the second pass reaches onSuccess. tempPath is left on disk.
                if (type.equals("0")) {
                    String[] comm = new String[]{"ffmpeg", "-y", "-i", tempPath, "-c:v", "libx264",
                            "-preset", "superfast", "-x264opts", "keyint=25",
                            "-acodec", "copy", "-f", "mp4", videoPath};
                    runCom(comm, "1", tempPath, videoPath, callback);
                } else {
                    callback.onSuccess();
                }
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                // The pass type is passed along, so the caller can tell which pass a progress
                // value belongs to.
                callback.onProgress(progress, progressTime, type);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String message) {
                // An error in either pass ends the chain; the second pass never starts after a
                // first-pass failure.
                callback.onFailure(message);
            }
        });
    }

    /**
     * Highest progress value seen so far by the running wavToMp, reset to 0 before each
     * subscription; being static, it is shared by all calls.
     */
    private static int index;
    /**
     * Last progress value forwarded by wavToMp, reset to 0 at the start of each call and shared
     * the same way as index.
     */
    private  static int progre;
    public static void  wavToMp(String path,String finishPath, final IConvertCallback callback) {
        // Both static progress fields are reset before the command runs, so each conversion starts
        // filtering from 0.
        progre=0;
        File out = new File(finishPath);
        // Creates the output file ahead of time; a failure here is printed and ignored, and "-y"
        // overwrites it anyway.
        if (!out.exists()) {     //如果文件不存在
            try {
                out.createNewFile();         //则创建文件
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // No codec is named, so ffmpeg picks the output format from finishPath's extension;
        // "-threads 10" and "-preset superfast" are passed as given.
        String[] comLine = new String[]{"ffmpeg", "-i",path,"-threads", "10","-preset", "superfast","-y", finishPath};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < comLine.length; i++) {
            sb.append(comLine[i]);
        }
        Log.e(TAG, "wavToMp: "+sb.toString() );
        index=0;
        io.microshow.rxffmpeg.RxFFmpegInvoke.getInstance().runCommandRxJava(comLine).safeSubscribe(new io.microshow.rxffmpeg.RxFFmpegSubscriber() {

            @Override
            public void onFinish() {
                Log.e(TAG, "onFinish: "+finishPath );
                if (callback != null) {
                    File file = new File(finishPath);
                    callback.onSuccess(file);
                }
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                    Log.e(TAG, "onProgress: "+ progress);
                    // Only a strictly higher value is forwarded, so progress 10, 8, 12 reaches the
                    // callback as 10 then 12, and repeats are dropped.
                    if (progress > index) {
                        index = progress;
                        if (callback != null) {
                            if (index >= progre) {
                                progre = progress;
                                callback.onProgress(progress);
                            }
                        }
                    }
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "onCancel: ");
            }

            @Override
            public void onError(String message) {
                Log.e(TAG, "onError: "+message );
                if (callback != null) {
                    callback.onFailure(new Exception(message));
                }
            }
        });
    }


    /**
     * Reads each track's MIME type with MediaExtractor; the loop overwrites type, so the last
     * track decides.
     */
    private static cafe.adriel.androidaudioconverter.model.AudioFormat getFormat(String filePath) {
        String type ="";
        try {
            MediaExtractor extractor = new MediaExtractor();
            extractor.setDataSource(filePath);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                type= format.getString(MediaFormat.KEY_MIME);
            }
        } catch (IOException e) {
            // If the source cannot be opened, type stays empty and the switch falls to the
            // default.
            e.printStackTrace();
        }
        String suffix = getSuffix(new File(filePath));
        // Known MIME types are refined by suffix: "audio/mp4a-latm" with "m4a" gives M4A and any
        // other suffix gives AAC; "audio/raw" gives FLAC only for "flac", else WAV; an unknown
        // type gives WAV.
        switch (type) {
            case "audio/raw":
                if (suffix.equals("wav")){
                    return cafe.adriel.androidaudioconverter.model.AudioFormat.WAV;
                }else if(suffix.equals("flac")){
                    return cafe.adriel.androidaudioconverter.model.AudioFormat.FLAC;
                }
                return cafe.adriel.androidaudioconverter.model.AudioFormat.WAV;
            case "audio/mpeg":
                return cafe.adriel.androidaudioconverter.model.AudioFormat.MP3;
            case "audio/mp4a-latm":
                if (suffix.equals("aac")){
                    return cafe.adriel.androidaudioconverter.model.AudioFormat.AAC;
                }else if(suffix.equals("m4a")){
                    return cafe.adriel.androidaudioconverter.model.AudioFormat.M4A;
                }
                return cafe.adriel.androidaudioconverter.model.AudioFormat.AAC;
            default:
                return cafe.adriel.androidaudioconverter.model.AudioFormat.WAV;
        }
    }

    /**
     * Returns null for a null, missing or directory file, an empty name, or a name ending in a
     * dot.
     */
    private static String getSuffix(File file) {
        if (file == null || !file.exists() || file.isDirectory()) {
            return null;
        }
        String fileName = file.getName();
        if (fileName.equals("") || fileName.endsWith(".")) {
            return null;
        }
        // Takes the text after the last dot in lower case, so "mix.tar.GZ" gives "gz"; a name
        // without a dot gives null.
        int index = fileName.lastIndexOf(".");
        if (index != -1) {
            return fileName.substring(index + 1).toLowerCase(Locale.US);
        } else {
            return null;
        }
    }



    //音频淡入淡出
    public static void fadeAudio(final ConvertCallback callback, String videoPaths, String finalMp4Path, int first_start, int end_start,int last_start) {
        StringBuilder sb = new StringBuilder();
        // Fades in from 0 over first_start seconds and fades out starting at last_start over
        // end_start seconds; 2, 3, 57 give "afade=t=in:ss=0:d=2,afade=t=out:st=57:d=3".
        String something="afade=t=in:ss=0:d="+first_start+",afade=t=out:st="+last_start+":d="+end_start;
        // No path is checked here; "-y" overwrites finalMp4Path.
        String[] ffmpegFade = new String[]{"ffmpeg","-i",videoPaths,"-af",something,"-y", finalMp4Path};
        for (int i = 0; i < ffmpegFade.length; i++) {
            sb.append(ffmpegFade[i]);
        }
        Log.e(TAG, "fadeAudio: "+sb.toString() );
        // Unlike the other methods, this hands the subscriber to runCommand directly instead of
        // calling safeSubscribe on runCommandRxJava.
        io.microshow.rxffmpeg.RxFFmpegInvoke.getInstance().runCommand(ffmpegFade, new io.microshow.rxffmpeg.RxFFmpegSubscriber() {

            @Override
            public void onFinish() {
                if (callback != null) {
                    File file = new File(finalMp4Path);
                    callback.onSuccess(file);
                }
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String message) {
                Log.e(TAG, "onError: "+message );
                if (callback != null) {
                    callback.onFailure(new Exception(message));
                }
            }
        });
    }
}
