package com.almefen.audio2Text;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Speech-like test audio made with ffmpeg: tone bursts and pauses of the given lengths. */
final class TestAudio {
    private TestAudio() {
    }

    /** Writes a 16 kHz mono file (format by the name's extension); seconds alternate tone, pause, tone... */
    static File make(File out, double... seconds) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add("ffmpeg");
        cmd.add("-v");
        cmd.add("error");
        cmd.add("-y");
        StringBuilder in = new StringBuilder();
        for (int i = 0; i < seconds.length; i++) {
            cmd.add("-f");
            cmd.add("lavfi");
            cmd.add("-i");
            cmd.add(i % 2 == 0 ? String.format(Locale.ROOT, "sine=f=%d:r=16000:d=%.2f", 400 + 60 * i, seconds[i])
                    : String.format(Locale.ROOT, "anullsrc=r=16000:cl=mono:d=%.2f", seconds[i]));
            in.append('[').append(i).append(']');
        }
        cmd.add("-filter_complex");
        cmd.add(in + "concat=n=" + seconds.length + ":v=0:a=1");
        cmd.add("-ac");
        cmd.add("1");
        cmd.add("-ar");
        cmd.add("16000");
        cmd.add(out.getPath());
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            throw new IllegalStateException("ffmpeg: " + log);
        }
        return out;
    }
}
