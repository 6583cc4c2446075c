package com.zenbetro.filepicker.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import com.zenbetro.filepicker.activity.FileSelectActivity;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Access to Android/data through the Storage Access Framework (API 30 and up).
 */
public class DocumentFileUriUtils {
    public static final String AUTHORITY = "com.android.externalstorage.documents";

    /**
     * Asks for the "Android/data" tree; the result comes back to activity under requestCode.
     */
    public static void startForRoot(Activity activity, int requestCode) {
        startForRoot13(activity, requestCode, "primary:Android/data");
    }

    /**
     * Asks for the tree of the document docId, e.g. "primary:Android/data/com.tencent.mm".
     */
    public static void startForRoot13(Activity activity, int requestCode, String docId) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        Uri uri = DocumentsContract.buildDocumentUri(AUTHORITY, docId);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * true when a persisted grant covers the whole "Android/data" tree.
     */
    public static boolean isGrant(Context context) {
        return FileSelectActivity.checkFolderPermission(context, "primary:Android/data");
    }

    /**
     * Copies the stream to destPath, replacing it, and closes the stream.
     */
    public static void copyFile(InputStream in, String destPath) {
        try (InputStream input = in; OutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
