/*
 * Plain data holder for four string fields, bg, speaker, onebest and ed, each with a setter and
 * getter that store and return the value unchanged; all four start null.
 */
package com.almefen.audio2Text.VoiceFile;

public class VoiceBean {
    private String bg;
    private String speaker;
    private String onebest;
    private String ed;

    public void setBg(String bg) {
        this.bg = bg;
    }
    public String getBg() {
        return bg;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }
    public String getSpeaker() {
        return speaker;
    }

    public void setOnebest(String onebest) {
        this.onebest = onebest;
    }
    public String getOnebest() {
        return onebest;
    }

    public void setEd(String ed) {
        this.ed = ed;
    }
    public String getEd() {
        return ed;
    }

}
