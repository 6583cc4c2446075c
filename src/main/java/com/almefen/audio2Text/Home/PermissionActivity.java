/*
 * Shows whether the app holds storage, audio-recording, phone-state and camera permissions, and
 * lets the user open the system settings to change them. ButterKnife binds the views in onCreate.
 * The status texts are worked out again in every onResume, so coming back from the settings page
 * shows the new state without reopening the screen. Taps on the rows go to onViewClicked, which
 * hands off to XXPermissions.
 */
package com.almefen.audio2Text.Home;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravotra.ui.baseActivity;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.almefen.audio2Text.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionActivity extends baseActivity {
    LinearLayout llFinish;
    TextView titleStr;
    TextView service;
    TextView permissionTitle2;
    TextView permissionContext2;
    TextView permissionTitle3;
    TextView permissionContext3;
    RelativeLayout permissionLl2;
    RelativeLayout permissionLl3;
    TextView permissionText2;
    TextView permissionText3;
    TextView mPermissionTitle4;
    TextView mPermissionText4;
    TextView mPermissionContext4;
    RelativeLayout mPermissionLl4;
    TextView mPermissionTitle5;
    TextView mPermissionText5;
    TextView mPermissionContext5;
    RelativeLayout mPermissionLl5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        // Must come after setContentView, because the binder looks the views up in the inflated
        // layout; before this, every view field is null.
        ButterKnife.bind(this);
    }

    /**
     * Relies on the fields bound in onCreate, which is why it is called only from onResume, which
     * always runs after onCreate.
     */
    private void initView() {
        PackageManager pm = getPackageManager();
        boolean manageGranted = XXPermissions.hasPermission(this, Permission.MANAGE_EXTERNAL_STORAGE);
        boolean storageGranted = XXPermissions.hasPermission(this, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE);
        // Storage counts as granted when either all-files access or the legacy read and write
        // check passes, so each Android version is judged by the permission it actually uses.
        if (manageGranted || storageGranted) {
            permissionText2.setText("已授权");
            permissionText2.setTextColor(getResources().getColor(R.color.green));
        } else {
            permissionText2.setText("未授权");
            permissionText2.setTextColor(Color.RED);
        }
        boolean permission1 = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.RECORD_AUDIO", getPackageName()));
        if (permission1) {
            permissionText3.setText("已授权");
            permissionText3.setTextColor(getResources().getColor(R.color.green));
        } else {
            permissionText3.setText("未授权");
            permissionText3.setTextColor(Color.RED);
        }
        // The phone-state result goes in row 5, and the camera result below goes in row 4, which
        // matches how the rows are bound.
        boolean permission2 = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.READ_PHONE_STATE", getPackageName()));
        if (permission2) {
            mPermissionText5.setText("已授权");
            mPermissionText5.setTextColor(getResources().getColor(R.color.green));
        } else {
            mPermissionText5.setText("未授权");
            mPermissionText5.setTextColor(Color.RED);
        }
        boolean permission3 = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.CAMERA", getPackageName()));
        if (permission3) {
            mPermissionText4.setText("已授权");
            mPermissionText4.setTextColor(getResources().getColor(R.color.green));
        } else {
            mPermissionText4.setText("未授权");
            mPermissionText4.setTextColor(Color.RED);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    /**
     * With no permission list given, XXPermissions opens the app's general permission settings
     * page.
     */
    private void start() {
        XXPermissions.startPermissionActivity(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            // The recording, camera and phone-state rows share one generic settings page. Only the
            // storage row names the exact permissions to show.
            case R.id.permission_ll3:
            case R.id.permission_ll4:
            case R.id.permission_ll5:
                start();
                break;
            case R.id.permission_ll2:
                List<String> permissionList = new ArrayList<>();
                // Above Android 10 the storage row asks for all-files access; on 10 and below it
                // asks for the legacy read and write pair. This matches the two checks made in
                // initView.
                if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    permissionList.add(Permission.MANAGE_EXTERNAL_STORAGE);
                } else {
                    permissionList.add(Permission.WRITE_EXTERNAL_STORAGE);
                    permissionList.add(Permission.READ_EXTERNAL_STORAGE);
                }
                XXPermissions.startPermissionActivity(PermissionActivity.this, permissionList);
                break;
            default:
                break;
        }
    }
}
