package com.almefen.audio2Text.Utils;

import com.almefen.audio2Text.clip.AudioEncodeUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Joins raw PCM recordings (16 kHz, mono, 16-bit little-endian, as the recognizer records them)
 * into one WAV file.
 */
public class Pcm2Wav {

    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;
    private static final int BITS_PER_SAMPLE = 16;

    public static void copyFileUsingFileStreams(String source, String dest) throws IOException {
        FileUtils.writeFile(new File(dest), new FileInputStream(source));
    }

    /**
     * Writes the 44-byte WAV header and then the PCM files' bytes in list order.
     */
    public static void mergePCMFilesToWAVFile(List<String> pcmPaths, String wavPath) throws IOException {
        long dataLength = 0;
        for (String path : pcmPaths) {
            dataLength += new File(path).length();
        }
        try (OutputStream out = new FileOutputStream(wavPath)) {
            out.write(AudioEncodeUtil.getWaveHeader((int) dataLength, SAMPLE_RATE, CHANNELS, BITS_PER_SAMPLE));
            byte[] buffer = new byte[8192];
            for (String path : pcmPaths) {
                try (InputStream in = new FileInputStream(path)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        }
    }
}
