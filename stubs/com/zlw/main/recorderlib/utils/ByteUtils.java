// Stand-in for the recorder library com.zlw.main.recorderlib (modified copy, not served by any registry): ByteUtils.
package com.zlw.main.recorderlib.utils;

public class ByteUtils {
    /** 16-bit samples to little-endian bytes, as PCM is stored. */
    public static byte[] toBytes(short[] src) {
        byte[] dest = new byte[src.length * 2];
        for (int i = 0; i < src.length; i++) {
            dest[2 * i] = (byte) src[i];
            dest[2 * i + 1] = (byte) (src[i] >> 8);
        }
        return dest;
    }
}
