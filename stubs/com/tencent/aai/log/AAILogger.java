// Stand-in for the Tencent speech SDK (com.tencent.aai, not served by any registry): the SDK's log.
package com.tencent.aai.log;

import android.util.Log;

public class AAILogger {
    /** The stand-in writes no info messages, so there is nothing to turn off. */
    public static void disableInfo() {
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
