/*
 * Hands pushed audio bytes to a reader through a connected pipe pair: bytes passed to startFeed
 * are read from the stream returned by getRealTimeInputStream. Passing null closes the writing
 * end, so the reader hits end of stream once the buffered data is read.
 */
package com.baidu.realtime.badu_asr.full.upload;

import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/**
 * 实时音频流获取
 */
public class TimeAudioFeeder {

    /**
     * 实时音频输入流
     */
    private volatile PipedInputStream pipedInputStream;

    private PipedOutputStream pipedOutputStream;

    public TimeAudioFeeder() {
        try {
            pipedInputStream = new PipedInputStream();
            pipedOutputStream = new PipedOutputStream(pipedInputStream);
        } catch (Exception e) {

        }

    }

    public InputStream getRealTimeInputStream() {
        return pipedInputStream;
    }

    public void startFeed(byte[] bytes) {
        try {
            if (bytes == null) {
                pipedOutputStream.close();
            } else {
                // Blocks while the pipe buffer is full until the reader consumes data, so the
                // reader must run on another thread.
                pipedOutputStream.write(bytes, 0, bytes.length);
                pipedOutputStream.flush();
            }
        } catch (Exception e) {
            // I/O errors, such as writing after the pipe is closed, reach the caller as an
            // unchecked exception.
            throw new IllegalStateException("Failed to feed audio stream", e);
        }
    }
}
