// Stand-in for the recorder library com.zlw.main.recorderlib (modified copy, not served by any registry): RecordResultListener.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    /** The finished recording, on the main thread. */
    void onResult(File result);
}
