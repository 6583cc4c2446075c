package com.almefen.audio2Text;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** Test inputs made here with ffmpeg, and what ffprobe reads back from a file. */
public final class Media {
    private Media() {
    }

    /** A sine tone of the given length; the output's extension picks the format (e.g. .wav, .m4a). */
    public static File tone(File out, double seconds) throws Exception {
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-ar", "16000", "-ac", "1", out.getPath());
        return out;
    }

    /** A small MP4 with a picture and a sound track. */
    public static File video(File out, double seconds) throws Exception {
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=blue:s=320x240:d=" + seconds, "-f", "lavfi",
                "-i", "sine=frequency=600:duration=" + seconds, "-c:v", "libx264", "-c:a", "aac", "-shortest", out.getPath());
        return out;
    }

    /** A picture of one colour (e.g. "red"), as a PNG. */
    public static File picture(File out, String colour) throws Exception {
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=" + colour + ":s=320x240", "-frames:v", "1", out.getPath());
        return out;
    }

    /** The video's frame at the given second. */
    public static BufferedImage frame(File f, double second) throws Exception {
        File png = File.createTempFile("frame", ".png");
        run("ffmpeg", "-v", "error", "-y", "-ss", String.valueOf(second), "-i", f.getPath(), "-frames:v", "1", png.getPath());
        return ImageIO.read(png);
    }

    /** The container's format name, e.g. "mp3", "wav", "mov,mp4,m4a,3gp,3g2,mj2". */
    public static String format(File f) throws Exception {
        return run("ffprobe", "-v", "error", "-show_entries", "format=format_name", "-of", "csv=p=0", f.getPath()).trim();
    }

    public static double seconds(File f) throws Exception {
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", f.getPath()).trim());
    }

    /** The stream types in the file, e.g. [video, audio]. */
    public static List<String> streams(File f) throws Exception {
        return Arrays.asList(run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", f.getPath()).trim().split("\\s+"));
    }

    private static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out;
        try (InputStream in = p.getInputStream()) {
            out = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (p.waitFor() != 0) {
            throw new IllegalStateException(String.join(" ", cmd) + ": " + out);
        }
        return out;
    }
}
