// Stand-in for the recorder library com.zlw.main.recorderlib (modified copy, not served by any registry):
// Mp3EncodeThread, which turns the recorded PCM into an MP3 file by piping it through Debian's ffmpeg program.
package com.zlw.main.recorderlib.recorder.mp3;

import com.zlw.main.recorderlib.utils.ByteUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class Mp3EncodeThread extends Thread {
    /** A copy of one recorded buffer (the reader reuses its array). */
    public static class ChangeBuffer {
        private final short[] rawData;
        private final int readSize;

        public ChangeBuffer(short[] rawData, int readSize) {
            this.rawData = rawData.clone();
            this.readSize = readSize;
        }
    }

    private static final ChangeBuffer END = new ChangeBuffer(new short[0], 0);
    private final LinkedBlockingQueue<ChangeBuffer> queue = new LinkedBlockingQueue<>();
    private final Process ffmpeg;
    private volatile boolean stopped;
    private Runnable onFinish;

    public Mp3EncodeThread(File file, int sampleRate, int channels, int bitRateKbps) throws IOException {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y", "-f", "s16le",
                "-ar", String.valueOf(sampleRate), "-ac", String.valueOf(channels), "-i", "-"));
        if (bitRateKbps > 0) {
            cmd.addAll(Arrays.asList("-b:a", bitRateKbps + "k"));
        }
        cmd.add(file.getPath());
        ffmpeg = new ProcessBuilder(cmd).redirectOutput(ProcessBuilder.Redirect.DISCARD)
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        start();
    }

    public void addChangeBuffer(ChangeBuffer buffer) {
        if (!stopped && buffer.readSize > 0) {
            queue.add(buffer);
        }
    }

    /**
     * Encodes what is queued, closes the file, then runs onFinish on this thread; returns once that is done, as
     * the library's in-process encoder finishes at once (the app may delete the recorder's folder right after).
     */
    public void stopSafe(Runnable onFinish) {
        this.onFinish = onFinish;
        stopped = true;
        queue.add(END);
        try {
            join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void run() {
        OutputStream out = ffmpeg.getOutputStream();
        try {
            for (ChangeBuffer b; (b = queue.take()) != END; ) {
                try {
                    out.write(ByteUtils.toBytes(Arrays.copyOf(b.rawData, b.readSize)));
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            out.close();
            ffmpeg.waitFor();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        onFinish.run();
    }
}
