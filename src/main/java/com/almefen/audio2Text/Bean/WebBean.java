package com.almefen.audio2Text.Bean;

/**
 * JSON a web page hands to the JS bridge (pushInfo); aid is the package name of the app to open.
 */
public class WebBean {

    private String aid;

    public String getAid() {
        return aid;
    }
}
