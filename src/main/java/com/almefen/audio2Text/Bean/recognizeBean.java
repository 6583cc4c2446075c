package com.almefen.audio2Text.Bean;

/**
 * Reply of api/asr/recognize; code 200 or 201 means the job was accepted.
 */
public class recognizeBean {

    private int code;

    public int getCode() {
        return code;
    }
}
