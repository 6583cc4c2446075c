package com.almefen.audio2Text.clip;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.almefen.audio2Text.MApplication;

import java.io.File;

/**
 * File helpers of the clip (cut) screens and the media index.
 */
public class FileUtils {

    /**
     * Tells the media index that the file at path was added, renamed or deleted.
     */
    public static void scanFile(String path) {
        scanAddFile(MApplication.getInstance(), path);
    }

    public static void scanAddFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * A file in dir that does not exist yet, named label + "_" + the source's name and keeping
     * the source's extension: "音频裁剪_a.mp3", then "音频裁剪_a2.mp3", "音频裁剪_a3.mp3"...
     */
    public static File getName(String label, String dir, String srcPath) {
        String name = new File(srcPath).getName();
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot);
        String base = label + "_" + (dot < 0 ? name : name.substring(0, dot));
        File file = new File(dir, base + ext);
        for (int i = 2; file.exists(); i++) {
            file = new File(dir, base + i + ext);
        }
        return file;
    }

    /**
     * Deletes the file, or the directory with everything in it.
     */
    public static void deleteFile(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public static void renameFile(File from, String toPath) {
        from.renameTo(new File(toPath));
    }
}
