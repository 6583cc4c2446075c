package com.zenbetro.filepicker.util;

import com.almefen.audio2Text.Home.TapeRecorderActivity;

public class DateUtils {
    /**
     * HH:MM:SS, with a leading DD: from one day up; the one rule lives in TapeRecorderActivity.
     */
    public static String secondToTime(long second) {
        return TapeRecorderActivity.secondToTime(second);
    }
}
