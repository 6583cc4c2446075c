// Stand-in for the Tencent speech SDK (com.tencent.aai, not served by any registry): WavCache keeps the recorded
// 16 kHz 16-bit mono PCM in a file and turns it into a WAV file beside it.
package com.tencent.aai.audio.utils;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class WavCache {
    private static final int SAMPLE_RATE = 16000;

    /** dir/name opened for writing (dir is created); null if it cannot be. */
    public static DataOutputStream creatPmcFileByPath(String dir, String name) {
        new File(dir).mkdirs();
        try {
            return new DataOutputStream(new BufferedOutputStream(new FileOutputStream(new File(dir, name))));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void closeDataOutputStream(DataOutputStream out) {
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Appends len samples, little-endian. */
    public static void savePcmData(DataOutputStream out, short[] data, int len) {
        try {
            for (int i = 0; i < len; i++) {
                out.write(data[i]);
                out.write(data[i] >> 8);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** dir/name (PCM) to dir/<name without .pcm>.wav. */
    public static void makePCMFileToWAVFile(String dir, String name) {
        File pcm = new File(dir, name);
        File wav = new File(dir, name.replaceAll("\\.pcm$", "") + ".wav");
        int length = (int) pcm.length();
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt(36 + length).put("WAVE".getBytes());
        h.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE)
                .putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        h.put("data".getBytes()).putInt(length);
        try (InputStream in = new FileInputStream(pcm); OutputStream out = new FileOutputStream(wav)) {
            out.write(h.array());
            byte[] buf = new byte[8192];
            for (int r; (r = in.read(buf)) > 0; ) {
                out.write(buf, 0, r);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
