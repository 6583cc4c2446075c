// Stand-in for the audio library com.zlm.hp.audio (not served by any registry): what AudioFileReader reads.
package com.zlm.hp.audio;

public class AudioInfo {
    private final int sampleRate;

    AudioInfo(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /** Hz; 0 when the file could not be read. */
    public int getSampleRate() {
        return sampleRate;
    }
}
