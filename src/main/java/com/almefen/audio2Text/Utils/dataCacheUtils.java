package com.almefen.audio2Text.Utils;

import android.content.Context;
import android.os.Environment;

import com.almefen.audio2Text.Bean.FileBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;

/**
 * The saved list of FileBean (the app's audio files and their transcripts), written with Java
 * serialization to getSDPath()/DataCache/&lt;key&gt;. It lives under the app's storage folder, so
 * resetting the app (which deletes that folder) also drops the list.
 */
public class dataCacheUtils {

    /**
     * The cache folder, relative to getSDPath().
     */
    public static String DataCache = "audio2Text/DataCache";

    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    private static File cacheFile(String key) {
        return new File(getSDPath() + "/" + DataCache, key);
    }

    /**
     * The saved list, or null when nothing was saved under key or it cannot be read.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<FileBean> loadListCache(Context context, String key) {
        File file = cacheFile(key);
        if (!file.exists()) {
            return null;
        }
        // The folder is shared storage, so only the list and its entries are read back.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!desc.getName().equals(ArrayList.class.getName()) && !desc.getName().equals(FileBean.class.getName())) {
                    throw new InvalidClassException(desc.getName(), "not a cached list");
                }
                return super.resolveClass(desc);
            }
        }) {
            return (ArrayList<FileBean>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces what is saved under key with the whole list.
     */
    public static void saveListCache(Context context, List<FileBean> list, String key) {
        File file = cacheFile(key);
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new ArrayList<>(list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index of the first entry whose path names the same file, or -1 (also for a null list).
     */
    public static int indexOfListCache(List<FileBean> list, File file) {
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (new File(list.get(i).getPath()).equals(file)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Deletes the folder and everything in it. True when it is gone afterwards.
     */
    public static boolean deleteDirectory(String path) {
        com.dravotra.utils.FileUtils.deleteFile(path);
        return !new File(path).exists();
    }
}
