// Stand-in for the Tencent speech SDK (com.tencent.aai, not served by any registry): what went wrong on the client.
package com.tencent.aai.exception;

public enum ClientExceptionType {
    AUDIO_RECORD_INIT_FAILED, AUDIO_RECORD_MULTIPLE_START, AUDIO_RECORD_START_FAILED
}
