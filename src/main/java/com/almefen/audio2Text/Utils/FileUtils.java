package com.almefen.audio2Text.Utils;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static void deleteFile(String path) {
        com.dravotra.utils.FileUtils.deleteFile(path);
    }

    /**
     * Writes everything from in to dst and closes both.
     */
    public static void writeFile(File dst, InputStream in) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    /**
     * path itself when n is 0 and no file has that name, else the first free name with a counter
     * from n before the extension: "a.mp3", "a(1).mp3", "a(2).mp3"...
     */
    public static String getHopeFilePath(String path, int n) {
        String candidate = path;
        if (n > 0) {
            String end = getFileEnd(path);
            candidate = path.substring(0, path.length() - end.length()) + "(" + n + ")" + end;
        }
        if (new File(candidate).exists()) {
            return getHopeFilePath(path, n + 1);
        }
        return candidate;
    }

    public static MediaMetadataRetriever getmediaMetadataRetriever(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(file.getAbsolutePath());
        return retriever;
    }

    /**
     * The extension of the file name with its dot (".mp3"), or "" when the name has none.
     */
    public static String getFileEnd(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /**
     * Copies src to dst, replacing dst; dst's folder is made if missing. On failure dst is removed.
     */
    public static void copyFile(String src, String dst) {
        new File(dst).getParentFile().mkdirs();
        com.dravotra.utils.FileUtils.copyFile(src, dst);
    }

    public static void copyFile2(String src, String dst) {
        copyFile(src, dst);
    }

    /**
     * Has the media scanner index the file so it shows in the gallery.
     */
    public static void scanPicturFile(String path) {
        com.almefen.audio2Text.clip.FileUtils.scanFile(path);
    }
}
