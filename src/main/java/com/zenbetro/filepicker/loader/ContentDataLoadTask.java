/*
 * Runs a MediaStore audio query off the main thread and appends each existing, non-empty file to
 * the shared music list. An optional listener is told on the main thread before and after the
 * query.
 */
package com.zenbetro.filepicker.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.zenbetro.filepicker.bean.Person;
import com.zenbetro.filepicker.model.FileSystemType;

import java.io.File;
import java.util.List;

/**
 * Reads the phone's media library audio, newest first, into
 * ContentDataControl.getFileItemListByType(FileSystemType.music).
 */
public class ContentDataLoadTask extends AsyncTask<Void, Void, Void> {

    public interface OnContentDataLoadListener {
        void onStartLoad();

        void onFinishLoad();
    }

    private final Context mContext;
    private OnContentDataLoadListener mOnContentDataLoadListener;

    public ContentDataLoadTask(Context context) {
        // Only the application context is kept, so the task holds no activity while it runs.
        mContext = context.getApplicationContext();
    }

    /**
     * Set this before execute(), because onPreExecute reads it right away.
     */
    public void setmOnContentDataLoadListener(OnContentDataLoadListener listener) {
        mOnContentDataLoadListener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (mOnContentDataLoadListener != null) {
            mOnContentDataLoadListener.onStartLoad();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        List<Person> music = ContentDataControl.getFileItemListByType(FileSystemType.music);
        String[] projection = {MediaStore.Audio.Media.DATA};
        // Only the path column is read, sorted by DATE_MODIFIED descending, so rows come newest
        // first. try-with-resources closes the cursor.
        try (Cursor cursor = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Audio.Media.DATE_MODIFIED + " DESC")) {
            // A null cursor ends the loop at once and leaves the list as it was.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // A null path becomes an empty path, which is not a file, so the row is skipped.
                File file = new File(path == null ? "" : path);
                // Entries whose file is gone or empty are left out.
                if (file.isFile() && file.length() > 0) {
                    music.add(new Person(path, file.lastModified(), ""));
                }
            }
        } catch (Exception e) {
            // On failure, the rows added so far stay in the list, and onFinishLoad is still
            // called.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (mOnContentDataLoadListener != null) {
            mOnContentDataLoadListener.onFinishLoad();
        }
    }
}
