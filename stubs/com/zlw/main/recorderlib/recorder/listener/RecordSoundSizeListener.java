// Stand-in for the recorder library com.zlw.main.recorderlib (modified copy, not served by any registry): RecordSoundSizeListener.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {
    /** Loudness of the last buffer, 0..100 (dB of its RMS), on the main thread. */
    void onSoundSize(int soundSize);
}
