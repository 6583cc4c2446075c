// Stand-in for PromptLibrary's PromptButton (me.leefeng.promptlibrary, not served by any registry): one button of a
// PromptDialog sheet: its text, text size (sp), colour and tap listener (may be null).
package me.leefeng.promptlibrary;

import android.graphics.Color;

public class PromptButton {
    final String text;
    final PromptButtonListener listener;
    float textSize = 16;
    int textColor = Color.BLACK;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
