/*
 * Static native bindings to an MP3 encoder in the native library "mp3", loaded when the class is
 * first used; callers init it, encode PCM buffers, flush leftover output and close it.
 */
package com.almefen.audio2Text.Home;

public class LameUtil {
    static {
        System.loadLibrary("mp3");
    }

    /* 初始化LAME */
      public static native void init(int inSampleRate, int outChannel,
                      int outSampleRate, int outBitrate, int quality);
        /**
         * 编码 convert raw to mp3
         */
        public static native int encode(short[] buffer_l, short[] buffer_r,
                           int samples, byte[] mp3buf);

    /**
     * 输出剩余的mp3数据
     */
    public static native int flush(byte[] mp3buf);

    /**
     * 关闭LAME
     */
    public static native void close();
}
