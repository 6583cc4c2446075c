// Stand-in for the Tencent speech SDK (com.tencent.aai, not served by any registry): the recording's state, on the client's reading thread.
package com.tencent.aai.listener;

import com.tencent.aai.model.AudioRecognizeRequest;

public interface AudioRecognizeStateListener {
    void onStartRecord(AudioRecognizeRequest request);

    void onStopRecord(AudioRecognizeRequest request);

    /** Each buffer read (a new array every time). */
    void onNextAudioData(short[] audioDatas, int readBufferLength);

    /** 0..100, the dB of the buffer's RMS. */
    void onVoiceVolume(AudioRecognizeRequest request, int volume);

    void onSilentDetectTimeOut();
}
