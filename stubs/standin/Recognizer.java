// Stand-in for the speech recognisers the app calls (Baidu realtime websocket, Baidu speech SDK, Tencent AAI SDK,
// the backend's file job): no served package recognises speech, so the answers are computed from the audio
// received: one sentence per voiced stretch of the PCM, stating its number and length.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Recognizer {
    private static final int FRAME_MS = 20;
    /** Silence that ends a stretch: 15 frames = 300 ms. */
    private static final int GAP_FRAMES = 15;
    /** Shorter stretches (clicks) are not speech: 5 frames = 100 ms. */
    private static final int MIN_FRAMES = 5;
    /** Frames quieter than this (dB of the RMS of 16-bit samples) are never voiced. */
    private static final int ABS_MIN_DB = 30;

    private Recognizer() {
    }

    public static List<String> sentences(short[] pcm, int sampleRate) {
        int frame = sampleRate * FRAME_MS / 1000;
        int n = pcm.length / frame;
        int[] db = new int[n];
        int[] hist = new int[101];
        for (int i = 0; i < n; i++) {
            db[i] = frameDb(pcm, i * frame, frame);
            hist[db[i]]++;
        }
        int thr = threshold(hist);
        Live live = new Live(sampleRate);
        for (int i = 0; i < n; i++) {
            live.step(db[i] >= thr);
        }
        live.end();
        return live.takeFinished();
    }

    public static String text(short[] pcm, int sampleRate) {
        StringBuilder sb = new StringBuilder();
        for (String s : sentences(pcm, sampleRate)) {
            sb.append(s);
        }
        return sb.toString();
    }

    public static short[] decode(File audio, int sampleRate) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(audio))) {
            byte[] h = new byte[44];
            in.readFully(h);
            // A plain 16-bit mono PCM WAV at the wanted rate is read as it is.
            if (new String(h, 0, 4, "US-ASCII").equals("RIFF") && new String(h, 8, 4, "US-ASCII").equals("WAVE")
                    && new String(h, 36, 4, "US-ASCII").equals("data") && le16(h, 20) == 1 && le16(h, 22) == 1
                    && le32(h, 24) == sampleRate && le16(h, 34) == 16) {
                byte[] data = readAll(in);
                return toShorts(data, 0, data.length & ~1);
            }
        } catch (java.io.EOFException e) {
            // shorter than a WAV header: leave it to ffmpeg
        }
        ProcessBuilder pb = new ProcessBuilder("ffmpeg", "-v", "error", "-i", audio.getPath(),
                "-f", "s16le", "-ac", "1", "-ar", String.valueOf(sampleRate), "-");
        pb.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
        Process p = pb.start();
        byte[] data = readAll(p.getInputStream());
        String err = new String(readAll(p.getErrorStream()), "UTF-8").trim();
        try {
            if (p.waitFor() != 0) {
                throw new IOException("ffmpeg: " + err);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return toShorts(data, 0, data.length & ~1);
    }

    public static short[] toShorts(byte[] le, int off, int len) {
        short[] s = new short[len / 2];
        for (int i = 0; i < s.length; i++) {
            s[i] = (short) ((le[off + 2 * i] & 0xff) | (le[off + 2 * i + 1] << 8));
        }
        return s;
    }

    /** Loudness of one frame: 20*log10 of its RMS, 0..100. */
    static int frameDb(short[] pcm, int off, int len) {
        double sum = 0;
        for (int i = off; i < off + len; i++) {
            sum += (double) pcm[i] * pcm[i];
        }
        double rms = Math.sqrt(sum / Math.max(1, len));
        return (int) Math.max(0, Math.min(100, 20 * Math.log10(rms + 1)));
    }

    /** Voiced means at least 30% of the way from the noise floor (10th percentile) up to the loudest frame. */
    static int threshold(int[] hist) {
        int total = 0, floor = -1, peak = 0;
        for (int i = 0; i < hist.length; i++) {
            total += hist[i];
            if (hist[i] > 0) {
                peak = i;
            }
        }
        for (int i = 0, c = 0; i < hist.length && floor < 0; i++) {
            c += hist[i];
            if (c * 10 >= total) {
                floor = i;
            }
        }
        return Math.max(ABS_MIN_DB, floor + (peak - floor) * 3 / 10);
    }

    private static String say(int index, int frames, boolean done) {
        return String.format(Locale.US, "第%d段语音，时长%.1f秒", index, frames * FRAME_MS / 1000f) + (done ? "。" : "");
    }

    /**
     * The same recogniser for audio that arrives as it is spoken: stretches are closed after 300 ms of silence,
     * the noise floor and peak are those of the audio heard so far.
     */
    public static final class Live {
        private final int frame;
        private final int[] hist = new int[101];
        private short[] rest = new short[0];
        private final List<String> finished = new ArrayList<>();
        private int count, index, start = -1, lastVoiced;

        public Live(int sampleRate) {
            this(sampleRate, 0);
        }

        /** Numbers the sentences on from those a client already had in its earlier sessions. */
        public Live(int sampleRate, int sentencesBefore) {
            frame = sampleRate * FRAME_MS / 1000;
            count = sentencesBefore;
        }

        public void feed(short[] pcm, int len) {
            short[] buf = new short[rest.length + len];
            System.arraycopy(rest, 0, buf, 0, rest.length);
            System.arraycopy(pcm, 0, buf, rest.length, len);
            int off = 0;
            for (; off + frame <= buf.length; off += frame) {
                int db = frameDb(buf, off, frame);
                hist[db]++;
                step(db >= threshold(hist));
            }
            rest = java.util.Arrays.copyOfRange(buf, off, buf.length);
        }

        void step(boolean voiced) {
            if (voiced) {
                if (start < 0) {
                    start = index;
                }
                lastVoiced = index;
            } else if (start >= 0 && index - lastVoiced >= GAP_FRAMES) {
                close();
            }
            index++;
        }

        private void close() {
            int frames = lastVoiced - start + 1;
            if (frames >= MIN_FRAMES) {
                finished.add(say(++count, frames, true));
            }
            start = -1;
        }

        /** The sentence being spoken now, "" when none. */
        public String partial() {
            return start >= 0 && lastVoiced - start + 1 >= MIN_FRAMES ? say(count + 1, lastVoiced - start + 1, false) : "";
        }

        /** Sentences finished since the last call. */
        public List<String> takeFinished() {
            List<String> l = new ArrayList<>(finished);
            finished.clear();
            return l;
        }

        /** The audio has ended: a stretch in progress is finished. */
        public void end() {
            if (start >= 0) {
                close();
            }
        }
    }

    private static int le16(byte[] b, int o) {
        return (b[o] & 0xff) | (b[o + 1] & 0xff) << 8;
    }

    private static int le32(byte[] b, int o) {
        return le16(b, o) | le16(b, o + 2) << 16;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int r; (r = in.read(buf)) > 0; ) {
            out.write(buf, 0, r);
        }
        return out.toByteArray();
    }
}
