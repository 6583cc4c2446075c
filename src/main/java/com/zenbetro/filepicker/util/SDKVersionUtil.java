/*
 * Returns Build.VERSION.SDK_INT, the device's API level, e.g. 30 on Android 11.
 */
package com.zenbetro.filepicker.util;

import android.os.Build;

public class SDKVersionUtil {
    public static int getSDKVersionNumber() {
        return Build.VERSION.SDK_INT;
    }
}
