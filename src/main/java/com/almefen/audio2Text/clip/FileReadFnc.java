/*
 * Cuts a byte range out of an audio file on a background thread and writes it to a new .mp3 file,
 * then reports the outcome through a static listener. Before copying, readFileByBytes calls
 * isFileExist, which searches for an unused name under FileUtils.getAppPath() and stores it in the
 * static path field. The copy step reads that field back when no explicit output name is given.
 * Because path and the listener are static, every call shares them, so the listener must be set
 * before a cut is started.
 */
package com.almefen.audio2Text.clip;

import android.os.Environment;

import com.dravotra.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileReadFnc {
    /**
     * Receives 100 plus the caller's code on success, or -1000 with code 3 on an IOException; the
     * path argument is always an empty string.
     */
    private static onProgressClickener mOnProgressClickener;
    /**
     * Holds the last free file name found by isFileExist, without its four-character extension.
     */
    private static String path;

    public static String getPath() {
        return path;
    }

    public static void setPath(String path) {
        FileReadFnc.path = path;
    }

    /**
     * dataLength splits the file into equal units of file.length() / dataLength bytes (integer
     * division), and firstMark and lastMark are positions counted in those units.
     */
    public static void readFileByBytes(File file, long dataLength, long firstMark, long lastMark, String name, String stringName, int code) {
        new Thread() {
            @Override
            public void run() {
                long vernierX = file.length();
                long offLength = dataLength;
                long io1 = firstMark;
                // A start mark of 0 is treated as unit 20.
                if (io1 == 0) {
                    io1 = 20;
                }

                long io2 = lastMark;
                File appDir = new File(FileUtils.getAppPath());
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
                // This must run before the output stream is opened, because the unnamed branch
                // below reads the path it sets.
                if (name != null && !name.isEmpty()) {
                    FileReadFnc.isFileExist(FileUtils.getAppPath() + name + ".mp3");
                } else {
                    FileReadFnc.isFileExist(FileUtils.getAppPath() + file.getName());
                }

                BufferedInputStream bis = null;
                BufferedOutputStream bfw = null;
                try {
                    FileInputStream fileInput = new FileInputStream(file.getAbsoluteFile());
                    bis = new BufferedInputStream(fileInput);
                    // One byte is read and discarded before the skip loop, so the cut begins one
                    // byte past the computed offset.
                    bis.read();
                    long i1 = 0;
                    // skip the bytes before the start mark
                    for (i1 = 0; i1 < (vernierX / offLength * io1); i1++) {
                        bis.read();
                    }
                    FileOutputStream fileWrite;
                    if (stringName != null && !stringName.isEmpty()) {
                        fileWrite = new FileOutputStream(Environment.getExternalStorageDirectory() + "/" + stringName + ".mp3");
                    } else {
                        fileWrite = new FileOutputStream(FileReadFnc.getPath() + ".mp3");
                    }
                    bfw = new BufferedOutputStream(fileWrite);
                    i1 = 0;
                    // For example, with a 1,000,000-byte file and dataLength 100, one unit is
                    // 10,000 bytes, so marks 20 and 50 skip 200,001 bytes and copy 300,000; the
                    // loop stops early at end of file.
                    for (i1 = 0; i1 < (vernierX / offLength * (io2 - io1)); i1++) {
                        int b = bis.read();
                        if (b == -1) {
                            break;
                        }
                        bfw.write(b);
                    }
                    bfw.flush();
                    bis.close();
                    bfw.close();
                    if (mOnProgressClickener != null) {
                        mOnProgressClickener.onProgress(100, code,"");
                    }
                } catch (IOException e) {
                    if (mOnProgressClickener != null) {
                        mOnProgressClickener.onProgress(-1000,3,"");
                    }
                } finally {
                    // Closing again here releases the streams when an exception skipped the closes
                    // above.
                    try {
                        if (bis != null) {
                            bis.close();
                        }
                    } catch (IOException ignored) {
                    }
                    try {
                        if (bfw != null) {
                            bfw.close();
                        }
                    } catch (IOException ignored) {
                    }
                }
            }
        }.start();
    }

    /**
     * 文件去重
     *
     * @param fileName
     */
    public static void isFileExist(String fileName) {
        // Finds a free name by recursion: "song.mp3" goes to "song2.mp3", and then to "song3.mp3"
        // while each name exists. Only the single digit before the extension is incremented, so
        // "a9.mp3" goes to "a10.mp3".
        File file = new File(fileName);

        if (file.exists()) {
            String nativeName = fileName.substring(0, fileName.length() - 4);
            if (!Character.isDigit(nativeName.charAt(nativeName.length() - 1))) {
                nativeName = nativeName + "2.mp3";
                FileReadFnc.isFileExist(nativeName);
            } else if (Character.isDigit(nativeName.charAt(nativeName.length() - 1))) {
                int number = Integer.parseInt("" + fileName.charAt(fileName.length() - 5));
                nativeName = fileName.substring(0, fileName.length() - 5) + (number + 1) + ".mp3";
                FileReadFnc.isFileExist(nativeName);
            }

        } else {
            // The last four characters are assumed to be the extension and are cut off before the
            // name is stored.
            String nativeName = fileName.substring(0, fileName.length() - 4);
            FileReadFnc.setPath(nativeName);
        }
    }

    public static void setOnProgressClickener(onProgressClickener onProgressClickener){
        mOnProgressClickener = onProgressClickener;
    }

    /**
     * Implemented by the caller to learn when a cut finishes or fails.
     */
    public static interface onProgressClickener {
        void onProgress(int progress, int code,String path);
    }
}
