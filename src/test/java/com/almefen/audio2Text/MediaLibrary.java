package com.almefen.audio2Text;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The device's media library (MediaStore, authority "media") as the host offers it: the audio files on
 * the shared storage, newest first. Columns other than _id, _data, _display_name, _size and
 * date_modified are null.
 */
public class MediaLibrary extends ContentProvider {
    private static final String[] AUDIO = {".mp3", ".wav", ".m4a", ".aac", ".amr", ".flac", ".ogg", ".wma"};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String[] cols = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
        MatrixCursor c = new MatrixCursor(cols);
        if (!uri.getPath().contains("/audio/")) {
            return c;
        }
        List<File> found = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), found);
        found.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        long id = 1;
        for (File f : found) {
            Object[] row = new Object[cols.length];
            for (int i = 0; i < cols.length; i++) {
                switch (cols[i]) {
                    case MediaStore.MediaColumns._ID:
                        row[i] = id;
                        break;
                    case MediaStore.MediaColumns.DATA:
                        row[i] = f.getPath();
                        break;
                    case MediaStore.MediaColumns.DISPLAY_NAME:
                        row[i] = f.getName();
                        break;
                    case MediaStore.MediaColumns.SIZE:
                        row[i] = f.length();
                        break;
                    case MediaStore.MediaColumns.DATE_MODIFIED:
                        row[i] = f.lastModified() / 1000;
                        break;
                    default:
                        row[i] = null;
                }
            }
            c.addRow(row);
            id++;
        }
        return c;
    }

    private static void walk(File f, List<File> out) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) {
                walk(child, out);
            }
            return;
        }
        String name = f.getName().toLowerCase(Locale.ROOT);
        for (String ext : AUDIO) {
            if (name.endsWith(ext) && f.length() > 0) {
                out.add(f);
                return;
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
