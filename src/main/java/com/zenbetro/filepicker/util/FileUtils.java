package com.zenbetro.filepicker.util;

import android.webkit.MimeTypeMap;

import java.io.File;

public class FileUtils {

    /**
     * Text after the last dot of the file name, without the dot; "" when the name has none.
     */
    public static String getExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * "*&#47;*" when the extension is unknown.
     */
    public static String getMimeType(String path) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(path).toLowerCase());
        return mime == null ? "*/*" : mime;
    }

    /**
     * Deletes everything under file; the file or folder itself too when deleteRoot.
     */
    public static void delete(File file, boolean deleteRoot) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (deleteRoot) {
            file.delete();
        }
    }

    public static void delete(String path, boolean deleteRoot) {
        delete(new File(path), deleteRoot);
    }
}
