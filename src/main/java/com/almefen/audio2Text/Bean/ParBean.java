package com.almefen.audio2Text.Bean;

/**
 * Baidu OAuth token reply; access_token is null when the request was refused.
 */
public class ParBean {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
