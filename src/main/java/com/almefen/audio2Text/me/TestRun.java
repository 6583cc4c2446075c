/*
 * Gates a feature behind the all-files storage permission and reports the result through a
 * TestCallback. EXTERNAL_STORAGE runs the callback at once when the permission is already held.
 * Otherwise it shows an explanatory dialog and asks XXPermissions for the permission only if the
 * user agrees. A denial saves a cached flag and opens showNoPermission, whose button leads to the
 * system permission page. Once that flag is set, later calls show only a toast.
 */
package com.almefen.audio2Text.me;

import android.content.Context;
import android.view.View;

import com.dravotra.ui.baseActivity;
import com.zenbetro.filepicker.util.CacheUtils;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.almefen.audio2Text.Home.CommonConst;
import com.almefen.audio2Text.Utils.ToastUtil;

import java.util.List;

public class TestRun {
    public static Context contex;


    /**
     * 读取内存卡权限
     */
    public static void EXTERNAL_STORAGE(baseActivity activity, TestCallback call) {
        // The last activity passed in stays referenced by this static field until the next call
        // replaces it.
        contex = activity;
        if (XXPermissions.hasPermission(activity, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            // 已经授权了跳转
            if (call != null) {
                call.call();
            }
        } else {
            // An earlier denial stored PermiOnce as true, so from then on the dialog and the
            // request are skipped.
            if (CacheUtils.getBoolean(activity,CommonConst.PermiOnce)) {
                ToastUtil.showToaststyle(activity,1, CommonConst.trong);
                return;
            }
            activity.showInfoDialog2("功能需要用到\n\n【 ① 读取和存储权限：用于读取、存储文件。】\n\n需要您授权并同意后才可以使用！", "取消", "授权", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel reports a one-time refusal through noSUcce, and call is not invoked.
                    if (call != null) {
                        call.noSUcce();
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XXPermissions.with(activity)
                            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    // 跳转
                                    if (call != null) {
                                        call.call();
                                    }
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    // Saving the denial before showing the settings dialog sends
                                    // later EXTERNAL_STORAGE calls down the toast path.
                                    CacheUtils.setBoolean(activity,CommonConst.PermiOnce,true);
                                    showNoPermission("存储", activity, quick);
                                }
                            });
                }
            });
        }
    }

    /**
     * call runs on success, and noAll and noSUcce default to no-ops so implementers override only
     * what they need.
     */
    public interface TestCallback {
        void call();

        // 完全拒绝使用权限
        default void noAll() {
        }

        // 仅仅拒绝一次
        default void noSUcce() {
        }
    }


    /**
     * quick adds the word for permanent to the message. The negative button has no listener, and
     * the positive one opens the app's permission page through XXPermissions.
     */
    public static void showNoPermission(String Text, baseActivity activity, boolean quick) {
        activity.showInfoDialog2("您已" + (quick ? "永久" : "") + "拒绝【" + Text + "】权限，本功能暂不能使用，请点击【去授权】按钮，到权限列表页面开启！", "取消", "去授权", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XXPermissions.startPermissionActivity(activity);
            }
        });
    }


}
