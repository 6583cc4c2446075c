// Stand-in for the fftlib helper library (not served by any registry): ByteUtils.
package fftlib;

public class ByteUtils {
    /** a followed by b. */
    public static byte[] byteMerger(byte[] a, byte[] b) {
        byte[] c = new byte[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }
}
