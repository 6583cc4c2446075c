package com.dravotra.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /**
     * Folders for getAppPath(String): the recorder's working files, copies made when reading files
     * (emptied by "clear cache"), and stored waveforms.
     */
    public static final String VOICE = "audio2Text/voice";
    public static final String Cache = "Cache";
    public static final String SoundFile = "audio2Text/soundFile";

    /**
     * The folder of the app's audio files, "&lt;storage&gt;/audio2Text/audio/"; not created here. Its
     * siblings under audio2Text/ (rebbi, Textfile, ...) hold work files that are not listed.
     */
    public static String getAppPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/audio2Text/audio/";
    }

    /**
     * "&lt;storage&gt;/sub/", created if missing.
     */
    public static String getAppPath(String sub) {
        File dir = new File(Environment.getExternalStorageDirectory(), sub);
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /**
     * Copies src over dst, replacing what dst held; on failure dst is removed.
     */
    public static void copyFile(String src, String dst) {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            new File(dst).delete();
        }
    }

    /**
     * fileName in dir; dir is created if missing. tag names the export and is not part of the name.
     */
    public static File getTextName(String tag, String dir, String fileName) {
        new File(dir).mkdirs();
        return new File(dir, fileName);
    }

    /**
     * A name in dir that is not taken yet for a file derived from srcPath:
     * "&lt;src name&gt;_&lt;tag&gt;&lt;ext&gt;", then "&lt;src name&gt;_&lt;tag&gt;1&lt;ext&gt;", and so on.
     */
    public static File getName(String tag, String srcPath, String dir, String ext) {
        String name = new File(srcPath).getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        File file = new File(dir, name + "_" + tag + ext);
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, name + "_" + tag + i + ext);
        }
        return file;
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child.getPath());
            }
        }
        file.delete();
    }

    /**
     * Writes text (UTF-8) to file, replacing it; missing folders are created. On failure the file
     * is removed.
     */
    public static void saveToLocal(File file, String text) {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * true when the app is already exempt from battery optimization (always below API 23).
     */
    public static boolean ignoreBatteryOptimization(Activity activity) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        return pm.isIgnoringBatteryOptimizations(activity.getPackageName());
    }

    /**
     * Asks the user to exempt the app from battery optimization. false when the request was shown
     * (the user comes back and tries again); true when it could not be shown, so the caller goes on.
     */
    public static boolean toIntnt(Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
            return false;
        } catch (Exception e) {
            return true;
        }
    }
}
