/*
 * Builds the fixed 44-byte header of an uncompressed PCM WAV file. writeString puts the ASCII
 * chunk tags in place, and writeInt and writeShort store every number little-endian at its fixed
 * offset.
 */
package com.almefen.audio2Text.clip;

/**
 * WAV encoding helpers.
 */
public class AudioEncodeUtil {

    /**
     * The 44-byte RIFF/WAVE header of a PCM file holding dataLen bytes of samples.
     */
    public static byte[] getWaveHeader(int dataLen, int sampleRate, int channel, int bitNum) {
        // Bytes per second of audio, e.g. 16000 Hz, 1 channel, 16 bits gives 32000.
        int byteRate = sampleRate * channel * bitNum / 8;
        byte[] header = new byte[44];
        writeString(header, 0, "RIFF");
        // The RIFF size counts everything after this field: the 36 remaining header bytes plus the
        // sample data.
        writeInt(header, 4, dataLen + 36);
        writeString(header, 8, "WAVE");
        writeString(header, 12, "fmt ");
        writeInt(header, 16, 16);
        // Format tag 1 is linear PCM, whose fmt chunk body is the 16 bytes written above.
        writeShort(header, 20, 1);
        writeShort(header, 22, channel);
        writeInt(header, 24, sampleRate);
        writeInt(header, 28, byteRate);
        writeShort(header, 32, channel * bitNum / 8);
        writeShort(header, 34, bitNum);
        writeString(header, 36, "data");
        writeInt(header, 40, dataLen);
        return header;
    }

    private static void writeString(byte[] b, int pos, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[pos + i] = (byte) s.charAt(i);
        }
    }

    /**
     * Low byte first; each cast keeps only the lowest 8 bits of the shifted value.
     */
    private static void writeInt(byte[] b, int pos, int v) {
        b[pos] = (byte) v;
        b[pos + 1] = (byte) (v >> 8);
        b[pos + 2] = (byte) (v >> 16);
        b[pos + 3] = (byte) (v >> 24);
    }

    private static void writeShort(byte[] b, int pos, int v) {
        b[pos] = (byte) v;
        b[pos + 1] = (byte) (v >> 8);
    }
}
