/*
 * Makes the Back key exit only when it is pressed twice within two seconds. The first press shows
 * a toast and stores the time in a static field shared by every activity that calls this.
 */
package com.almefen.audio2Text.Utils;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Toast;

public class DoubleClickExit {

    private static long exitTime = 0;

    /**
     * 双击返回键退出程序
     */
    public static boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) // System.currentTimeMillis()无论何时调用，肯定大于2000
            {
                ToastUtil.showToaststyle(activity.getApplicationContext(), Toast.LENGTH_LONG, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                activity.finish();
                // Ends the whole process right after the activity finishes.
                System.exit(0);
            }
            // Returning true consumes the Back press. Any other key returns false and is left to
            // the caller.
            return true;
        }
        return false;
    }
}
