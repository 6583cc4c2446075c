/*
 * Stands in for the device's media provider. onCreate builds an in-memory SQLite database with
 * three tables of the same columns, named audio, video and images. Each query, insert, delete and
 * update takes its table from the URI and hands its other arguments straight to SQLite. onCreate
 * must run before any other call, because all of them use the database it creates.
 */
package com.almefen.audio2Text;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The phone's media store (the provider behind MediaStore, authority "media") on this host: one
 * table per media kind (content://media/external/audio|video|images/media), kept in memory, holding
 * the rows inserted and answering queries over them.
 */
public class MediaStoreHost extends ContentProvider {
    /**
     * Created in onCreate and used by every other method; its rows live only as long as this
     * provider object.
     */
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path makes SQLite open an in-memory database, so nothing is written to disk and
        // each new provider starts with empty tables.
        db = SQLiteDatabase.create(null);
        for (String kind : new String[]{"audio", "video", "images"}) {
            db.execSQL("CREATE TABLE " + kind + " (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                    + " mime_type TEXT, _size INTEGER, duration INTEGER, date_added INTEGER, date_modified INTEGER)");
        }
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Grouping and having are passed as null, so only the projection, selection, arguments and
        // sort order shape the result.
        return db.query(table(uri), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row id is appended to the given URI; SQLiteDatabase.insert returns -1 on
        // failure, which then becomes the URI's last segment.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }
}
