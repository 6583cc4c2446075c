/*
 * Pairs a text string with a click flag; the constructor sets both, and either can be changed
 * afterwards.
 */
package com.almefen.audio2Text.Bean;

public class TranscodBean {
    private boolean isClick;
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TranscodBean(boolean isClick, String text) {
        this.isClick = isClick;
        this.text = text;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public boolean isClick() {
        return isClick;
    }

    /**
     * Reports only isClick; the text is left out of the output.
     */
    @Override
    public String toString() {
        return "TranscodBean{" +
                "isClick=" + isClick +
                '}';
    }
}
