/*
 * Converts density-independent pixels to pixels by handing the call to
 * TapeRecorderActivity.dip2px.
 */
package com.almefen.audio2Text.widget.Waveview;

import android.content.Context;

import com.almefen.audio2Text.Home.TapeRecorderActivity;

public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        return TapeRecorderActivity.dip2px(context, dpValue);
    }
}
