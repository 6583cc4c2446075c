/*
 * Callback contract: implementers receive one voice result string per getVoiceResult call.
 */
package com.almefen.audio2Text._VoiceXF;

public interface VoiceInterface {
    void getVoiceResult(String voiceResult);
}
