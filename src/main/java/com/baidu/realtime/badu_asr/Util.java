package com.baidu.realtime.badu_asr;

public class Util {

    /**
     *每帧消息毫秒数
     */
    public static final int FRAME_MS = 160;

    /**
     *每毫秒的字节数
     */
    public static final int BYTES_PER_MS = 32;

    /**
     *每帧消息大小
     */
    public static final int BYTES_PER_FRAME = FRAME_MS * BYTES_PER_MS;

    /**
     * 换算时间
     *
     * @param bytes 字节数
     * @return int
     */
    public static int bytesToTime(int bytes) {
        // Integer division truncates, so 5120 bytes gives 160 ms but 100 bytes gives 3 ms.
        return bytes / BYTES_PER_MS;
    }

    /**
     * 睡眠时长
     *
     * @param millis 毫秒数
     */
    public static void sleep(long millis) {
        // Zero or negative durations return at once without sleeping.
        if (millis <= 0) return;
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // An interrupt reaches the caller as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }

    /**
     * 时长转字节
     *
     * @param millis 毫秒数
     * @return long
     */
    public static long timeToBytes(long millis) {
        // Returns long so large durations cannot overflow int; 160 ms gives 5120 bytes.
        return millis * BYTES_PER_MS;
    }
}
