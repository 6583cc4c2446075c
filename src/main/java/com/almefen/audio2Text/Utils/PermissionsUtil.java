/*
 * Static checks of app state through platform services: overlay permission, whether this package's
 * process is in the foreground, and whether notifications are enabled, plus a call that brings the
 * app's tasks to the front. That last call takes the application instance rather than a passed
 * context.
 */
package com.almefen.audio2Text.Utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.almefen.audio2Text.MApplication;

import java.util.List;

public class PermissionsUtil {

    /**
     * Whether the app may draw over other apps (floating windows).
     */
    public static boolean checkFloatPermission(Context context) {
        // Before Android 6.0 the overlay permission is granted at install, so no runtime check is
        // made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list counts as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process named exactly like the package matches, so a process named with a
            // suffix after the package name is not counted.
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Brings the app's task back to the front from the background.
     */
    public static void resetAndReturnApp() {
        ActivityManager am = (ActivityManager) MApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // Every task of this app is moved to the front, in the order the system lists them.
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            task.moveToFront();
        }
    }

    /**
     * Whether the app's notifications are enabled.
     */
    public static boolean isPermissionOpen(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
