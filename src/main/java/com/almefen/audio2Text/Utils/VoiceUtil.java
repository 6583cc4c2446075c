/*
 * Two static helpers: one reads an audio file's duration, and the other tells whether an Activity
 * is gone or closing, so UI work on it should be skipped.
 */
package com.almefen.audio2Text.Utils;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;

public class VoiceUtil {
    /**
     * Returns the duration metadata in milliseconds. It returns 0 when the path can't be opened,
     * the key is missing or the text isn't a number, because every exception is swallowed.
     */
    public static long getVoiceLin(String path){
        long duration = 0;
        MediaMetadataRetriever retriever = null;
        try {
            System.out.println("==========="+path);
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(time)) {
                duration = Long.parseLong(time);
            }
        } catch (Exception e) {

        } finally {
            // Releases the retriever on every path and ignores any failure while releasing.
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception e) {

                }
            }
        }
        return duration;
    }

    public static boolean isDestroy(Activity mActivity) {
        // isDestroyed exists only from API 17, so the version check guards that call, and older
        // devices rely on the null and isFinishing tests.
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }
}
