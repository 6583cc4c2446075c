package com.almefen.audio2Text.Net.request.file;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

public class FileUtil {

    public interface noOk {
        void onAgree();
    }

    /**
     * Called while the app's notifications are off. Asks the user to turn them on so a recording
     * keeps running in the background; on agreeing, the app's notification settings open and
     * noOk.onAgree runs. Returns true (go on at once, nothing asked) when the system has no such
     * settings screen.
     */
    public static boolean openNotificationSettingsForApp(final Activity activity, final noOk noOk) {
        final Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return true;
        }
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage("通知权限未开启，录音转到后台时可能被系统中断。\n是否前往开启通知权限？")
                .setNegativeButton("取消", null)
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(intent);
                        if (noOk != null) {
                            noOk.onAgree();
                        }
                    }
                })
                .show();
        return false;
    }

    /**
     * Copies src to dst, replacing dst.
     */
    public static void copyFile(String src, String dst) {
        com.dravotra.utils.FileUtils.copyFile(src, dst);
    }
}
