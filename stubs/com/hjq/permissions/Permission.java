// Stand-in for XXPermissions' Permission (com.hjq.permissions; XXPermissions is on JitPack only, not served by any
// registry): the permission names the app asks for.
package com.hjq.permissions;

import android.Manifest;

public final class Permission {
    /** All-files access (Android 11+); before Android 11 it stands for the legacy storage pair. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;

    private Permission() {
    }
}
