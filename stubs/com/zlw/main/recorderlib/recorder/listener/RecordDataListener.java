// Stand-in for the recorder library com.zlw.main.recorderlib (modified copy, not served by any registry): RecordDataListener.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordDataListener {
    /** One recorded buffer of 16-bit little-endian PCM, on the main thread. */
    void onData(byte[] data);
}
