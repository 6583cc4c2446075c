package com.almefen.audio2Text.Utils;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * MD5 of the text as 32 lower-case hex digits.
     */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Same as getFileUn(File); the context is not needed for the key.
     */
    public static String getFileUn(Context context, File file) {
        return getFileUn(file);
    }

    /**
     * The file's key for the cloud transcription job and the saved list: MD5 of its absolute path,
     * length and last-modified time. The same untouched file always gives the same key, a copy
     * under another name or a rewritten file gets a new one. A missing file still gets a key.
     */
    public static String getFileUn(File file) {
        return MD5(file.getAbsolutePath() + "|" + file.length() + "|" + file.lastModified());
    }
}
