package com.almefen.audio2Text.Bean;

/**
 * Reply of api/sn/register (activation code); code 200 means accepted.
 */
public class activationBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
