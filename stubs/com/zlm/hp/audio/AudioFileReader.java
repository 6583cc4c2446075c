// Stand-in for the audio library com.zlm.hp.audio (not served by any registry): AudioFileReader reads an audio
// file's sample rate from its WAV header, or else asks Debian's ffprobe program.
package com.zlm.hp.audio;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Takes the sample rate from header bytes 24–27 when a WAV's fmt chunk comes first, else runs
 * ffprobe on the first audio stream; any failure gives 0.
 */
public class AudioFileReader {

    public AudioInfo read(File file) {
        byte[] h = new byte[28];
        try (InputStream in = new FileInputStream(file)) {
            if (in.read(h) == h.length && new String(h, 0, 4, "US-ASCII").equals("RIFF")
                    && new String(h, 8, 8, "US-ASCII").equals("WAVEfmt ")) {
                return new AudioInfo((h[24] & 0xff) | (h[25] & 0xff) << 8 | (h[26] & 0xff) << 16 | (h[27] & 0xff) << 24);
            }
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a:0",
                    "-show_entries", "stream=sample_rate", "-of", "default=nw=1:nk=1", file.getPath())
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[256];
            for (int r; (r = p.getInputStream().read(buf)) > 0; ) {
                out.write(buf, 0, r);
            }
            p.waitFor();
            return new AudioInfo(Integer.parseInt(out.toString("US-ASCII").trim()));
        } catch (IOException | InterruptedException | NumberFormatException e) {
            return new AudioInfo(0);
        }
    }
}
