package com.almefen.audio2Text.clip;

/**
 * A PCM WAV file to edit: its path, duration in ms and sample format.
 */
public class Audio {
    private String path;
    private long timeMillis;
    private int sampleRate;
    private int channel;
    private int bitNum;

    public String getPath() {
        return path;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannel() {
        return channel;
    }

    public int getBitNum() {
        return bitNum;
    }
}
