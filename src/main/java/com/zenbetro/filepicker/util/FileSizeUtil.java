package com.zenbetro.filepicker.util;

import com.almefen.audio2Text.Utils.FileSizeUtils;

import java.io.File;

public class FileSizeUtil {

    /**
     * Size of the file, or of everything under a folder, as text in the app's one format
     * (FileSizeUtils.getFormatSize, e.g. "1.25MB").
     */
    public static String getAutoFileOrFilesSize(File file) {
        return FileSizeUtils.getFormatSize(getSize(file));
    }

    private static long getSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }
}
