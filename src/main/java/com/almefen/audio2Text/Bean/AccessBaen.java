package com.almefen.audio2Text.Bean;

/**
 * Error body of the Baidu OAuth token request, e.g. {"error":"invalid_client",...}.
 */
public class AccessBaen {

    private String error;

    public String getError() {
        return error;
    }
}
