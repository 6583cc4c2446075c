/*
 * Parses a RIFF/WAVE file chunk by chunk until its data chunk, then reads the 16-bit little-endian
 * samples once, turning each frame of up to SAMPLES_PER_FRAME sample instants into one gain.
 * create is the only method here that fills an instance; the getters hand back what readFrames
 * stored. A file with no data chunk ends in an EOFException from the header reads, and the stream
 * is closed on every path.
 */
package com.almefen.audio2Text.widget.Waveview;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Waveform data of a 16-bit PCM WAV file: the samples are cut into frames of SAMPLES_PER_FRAME
 * and each frame keeps one gain, the RMS of its samples (channels averaged). Only plain fields, so
 * the object can be saved as JSON and read back.
 */
public class SoundFile {
    public static final int SAMPLES_PER_FRAME = 1024;

    private int sampleRate;
    private int channels;
    private int numFrames;
    private int[] frameGains;

    public interface ProgressListener {
        void reportProgress(double fractionComplete);
    }

    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        SoundFile soundFile = new SoundFile();
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(path)))) {
            if (!"RIFF".equals(readId(in))) {
                throw new IOException("not a WAV file: " + path);
            }
            // The RIFF size is read and dropped.
            readIntLE(in);
            if (!"WAVE".equals(readId(in))) {
                throw new IOException("not a WAV file: " + path);
            }
            // Chunks are walked until "data"; "fmt " gives the format, others (LIST...) are skipped.
            while (true) {
                String id = readId(in);
                // Masked so the 32-bit chunk size is read as unsigned.
                long size = readIntLE(in) & 0xFFFFFFFFL;
                if ("fmt ".equals(id)) {
                    readShortLE(in);
                    soundFile.channels = readShortLE(in);
                    soundFile.sampleRate = readIntLE(in);
                    // Eight bytes of fmt were read above (2+2+4), so size - 8 skips the rest of
                    // the chunk, byte rate and bits per sample included; a standard 16-byte fmt
                    // skips 8.
                    in.readFully(new byte[(int) size - 8]);
                } else if ("data".equals(id)) {
                    soundFile.readFrames(in, size, listener);
                    return soundFile;
                } else {
                    // Chunks are padded to an even length, so an odd size such as 25 skips 26
                    // bytes.
                    in.readFully(new byte[(int) (size + (size & 1))]);
                }
            }
        }
    }

    private void readFrames(DataInputStream in, long dataSize, ProgressListener listener) throws IOException {
        // Samples per channel: each sample instant holds one 2-byte value per channel, so 8192
        // data bytes in stereo give 2048.
        long totalSamples = dataSize / (2L * channels);
        // Rounded up so a partial last frame is kept: 2049 samples give 3 frames, the last holding
        // 1 sample.
        numFrames = (int) ((totalSamples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME);
        frameGains = new int[numFrames];
        for (int f = 0; f < numFrames; f++) {
            // count is at least 1 for every frame, so the division below never divides by zero.
            int count = (int) Math.min(SAMPLES_PER_FRAME, totalSamples - (long) f * SAMPLES_PER_FRAME);
            double sum = 0;
            for (int n = 0; n < count; n++) {
                int value = 0;
                for (int c = 0; c < channels; c++) {
                    value += readShortLE(in);
                }
                // Channel values are averaged with integer division, which truncates toward zero.
                value /= channels;
                sum += (double) value * value;
            }
            frameGains[f] = (int) Math.sqrt(sum / count);
            if (listener != null) {
                listener.reportProgress((f + 1) / (double) numFrames);
            }
        }
    }

    private static String readId(DataInputStream in) throws IOException {
        byte[] id = new byte[4];
        in.readFully(id);
        return new String(id, "US-ASCII");
    }

    private static int readIntLE(DataInputStream in) throws IOException {
        // DataInputStream reads big-endian and WAV stores little-endian, so the bytes are swapped.
        return Integer.reverseBytes(in.readInt());
    }

    private static short readShortLE(DataInputStream in) throws IOException {
        return Short.reverseBytes(in.readShort());
    }

    public int getNumFrames() {
        return numFrames;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public int[] getFrameGains() {
        return frameGains;
    }
}
