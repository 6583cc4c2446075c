// Stand-in part of XXPermissions (com.hjq.permissions, JitPack only, not served by any registry): a headless
// fragment that asks the system for the missing permissions and hands the outcome to OnPermission.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {
    private static final int ALL_FILES_ACCESS_CODE = 1;
    private static final int RUNTIME_CODE = 2;

    private List<String> permissions;
    private OnPermission callback;

    static void request(Activity activity, List<String> permissions, OnPermission callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        // Kept across a configuration change, so the answer still reaches the callback.
        fragment.setRetainInstance(true);
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All-files access (Android 11+) is granted on its own settings page; the runtime ones follow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)
                && !XXPermissions.isGranted(getActivity(), Permission.MANAGE_EXTERNAL_STORAGE)) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + getActivity().getPackageName())), ALL_FILES_ACCESS_CODE);
        } else {
            requestRuntime();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ALL_FILES_ACCESS_CODE) {
            requestRuntime();
        }
    }

    private void requestRuntime() {
        List<String> missing = new ArrayList<>();
        for (String permission : runtimeNames()) {
            if (!XXPermissions.isGranted(getActivity(), permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            answer();
        } else {
            requestPermissions(missing.toArray(new String[0]), RUNTIME_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        if (requestCode == RUNTIME_CODE) {
            answer();
        }
    }

    /** The requested runtime permissions; before Android 11 all-files access is asked as the legacy storage pair. */
    private List<String> runtimeNames() {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            if (!Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                names.add(permission);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                names.add(Permission.READ_EXTERNAL_STORAGE);
                names.add(Permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        return names;
    }

    private void answer() {
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (XXPermissions.isGranted(activity, permission) ? granted : denied).add(permission);
        }
        // Refused for good: a runtime permission still missing for which the system no longer shows its dialog.
        boolean quick = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : runtimeNames()) {
                if (!XXPermissions.isGranted(activity, permission) && !activity.shouldShowRequestPermissionRationale(permission)) {
                    quick = true;
                }
            }
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (denied.isEmpty()) {
            callback.hasPermission(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            callback.hasPermission(granted, false);
        }
        callback.noPermission(denied, quick);
    }
}
