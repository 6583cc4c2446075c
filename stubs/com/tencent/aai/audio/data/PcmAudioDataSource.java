// Stand-in for the Tencent speech SDK (com.tencent.aai, not served by any registry): where the client reads its 16 kHz 16-bit mono PCM.
package com.tencent.aai.audio.data;

import com.tencent.aai.exception.ClientException;

public interface PcmAudioDataSource {
    /** Fills up to sizeInShorts samples; -1 when the source has ended. */
    int read(short[] audioPcmData, int sizeInShorts);

    void start() throws ClientException;

    void stop();

    boolean isSetSaveAudioRecordFiles();
}
