/*
 * Checks storage access alone, storage plus camera, or storage plus microphone before a feature
 * runs, and guides the user through dialogs when access is missing. Each public entry method looks
 * at the API level and the current grants, and calls call.call() at once when everything is held.
 * Otherwise it goes one of two ways. If the stored "permi_check" flag is set, it shows the denial
 * dialog from showNoPermission. If not, it shows an explanation dialog whose confirm button starts
 * an XXPermissions request. Both dialogs come from showInfoDialog2, which keeps the newest dialog
 * and its views in static fields, and ticking its checkbox before confirming stores that flag.
 */
package com.zenbetro.filepicker.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbetro.filepicker.R;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class TestRun {

    private static RelativeLayout rlPer;
    /**
     * Holds the dialog built most recently by showInfoDialog2. The button handlers read this field
     * when they are clicked, so they dismiss whichever dialog was built last, which need not be
     * the one that owns the button.
     */
    private static DialogUtils dialogUtils_once;
    private static TextView cancel;
    /**
     * Checkbox of the newest dialog. If it is ticked when the confirm button is pressed,
     * "permi_check" is stored, and every later entry-method call skips the explanation dialog.
     */
    private static CheckBox check;
    public static TextView du_content;
    private static TextView down;
    /**
     * Set true by either button before it dismisses the dialog. This lets the dismiss listener
     * tell a button press apart from a back press or outside tap, so the cancel action does not
     * run a second time.
     */
    private static boolean touch;
    public static long time;

    /**
     * Optional static listener shared by all requests. cunchu(true) is sent to it from the request
     * callbacks below, and setting a new one replaces the old one for every later request.
     */
    public static PermissionsClick permissionsClick1;

    public static void setPermissionsClick(PermissionsClick permissionsClick1) {
        TestRun.permissionsClick1 = permissionsClick1;
    }

    /**
     * Calls call.call() at once when storage access is held; otherwise it leads through the
     * dialogs. From API level 30 the check uses MANAGE_EXTERNAL_STORAGE, and below that both READ
     * and WRITE_EXTERNAL_STORAGE must be held. call may be null, in which case only the dialogs
     * run.
     */
    public static void EXTERNAL_STORAGE(Context baseActivity, TestCallback call) {


        // API level 30 and above use the all-files access permission instead of the legacy
        // read/write pair.
        if (SDKVersionUtil.getSDKVersionNumber() >= 30) {


            boolean storage5 = XXPermissions.hasPermission(baseActivity, "android.permission.MANAGE_EXTERNAL_STORAGE");

            if (!storage5) {

                // Once the user has confirmed with the checkbox ticked, the explanation is
                // skipped. The denial dialog is then shown with ever set to true, so it always
                // uses the wording for a permanent denial.
                if (CacheUtils.getBoolean(baseActivity, "permi_check")) {

                    boolean storage = XXPermissions.hasPermission(baseActivity, "android.permission.MANAGE_EXTERNAL_STORAGE");

                    // The label comes from the MANAGE_EXTERNAL_STORAGE check. It is empty
                    // whenever that permission is held.
                    showNoPermission(storage ? "" : "存储", true, baseActivity, call);
                    return;
                }

                // Inside this branch storage5 is false, so the storage line is always part of the
                // message. The first listener, for cancel, maps to call.noPermi().
                showInfoDialog2(baseActivity, true, "功能需要用到\n\n" + "【 " + (storage5 ? "" : "1 读取和存储权限：用于读取、存储文件。") +
                        "】\n\n需要您授权并同意后才可以使用！", "取消", "授权", view -> {
                    if (call != null)
                        call.noPermi();
                }, view -> {

                    // The cast requires baseActivity to be an Activity. A plain Context fails only
                    // when the user taps confirm, not when this method is called.
                    XXPermissions.with((Activity) baseActivity).permission(
                            "android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            // Only a full grant reaches call.call(), and the listener is told only
                            // when call is non-null.
                            if (all && call != null) {
                                call.call();
                                if (permissionsClick1 != null)
                                    permissionsClick1.cunchu(true);
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean never) {
                            // After a denial the label is rebuilt from the current grants. The
                            // never flag from the library decides whether the denial dialog
                            // describes the refusal as permanent.
                            boolean storage = XXPermissions.hasPermission(baseActivity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");

                            showNoPermission(storage ? "" : "存储", never, baseActivity, call);

                        }
                    });
                });
                return;
            }


            // Reached only when access was already held. No dialog is shown and the listener is
            // not told.
            if (call != null) {
                call.call();
            }

        } else {

            // Below API level 30 both legacy storage permissions must be held for the fast path.
            boolean storage5 = XXPermissions.hasPermission(baseActivity, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");

            if (!storage5) {

                if (CacheUtils.getBoolean(baseActivity, "permi_check")) {

                    boolean storage = XXPermissions.hasPermission(baseActivity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");

                    showNoPermission(storage ? "" : "存储", true, baseActivity, call);
                    return;
                }

                showInfoDialog2(baseActivity, true, "功能需要用到\n\n" + "【 " + (storage5 ? "" : "1 读取和存储权限：用于读取、存储文件。") +
                        "】\n\n需要您授权并同意后才可以使用！", "取消", "授权", view -> {
                    if (call != null)
                        call.noPermi();
                }, view -> {

                    // Both legacy permissions go into one request, so all is true only when READ
                    // and WRITE are both granted.
                    XXPermissions.with((Activity) baseActivity).permission(
                            "android.permission.READ_EXTERNAL_STORAGE").permission(
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                    ).request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            if (all && call != null) {
                                call.call();
                                if (permissionsClick1 != null)
                                    permissionsClick1.cunchu(true);
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean never) {
                            boolean storage = XXPermissions.hasPermission(baseActivity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                            showNoPermission(storage ? "" : "存储", never, baseActivity, call);

                        }
                    });
                });
                return;
            }


            if (call != null) {
                call.call();
            }
        }

    }


    /**
     * Same flow as EXTERNAL_STORAGE, but the fast path also needs CAMERA, and the explanation
     * lists only the items that are missing.
     */
    public static void EXTERNAL_STORAGE_CAM(Context baseActivity, TestCallback call) {


        if (SDKVersionUtil.getSDKVersionNumber() >= 30) {


            boolean storage5 = XXPermissions.hasPermission(baseActivity, "android.permission.CAMERA", "android.permission.MANAGE_EXTERNAL_STORAGE");
            boolean storage51 = XXPermissions.hasPermission(baseActivity, "android.permission.MANAGE_EXTERNAL_STORAGE");
            boolean storage52 = XXPermissions.hasPermission(baseActivity, "android.permission.CAMERA");

            if (!storage5) {

                if ((CacheUtils.getBoolean(baseActivity, "permi_check"))) {


                    boolean storage = XXPermissions.hasPermission(baseActivity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                    boolean camera = XXPermissions.hasPermission(baseActivity, "android.permission.CAMERA");
                    // The label joins the missing names. Neither held gives "存储，相机", only camera
                    // missing gives "相机", and only storage missing gives "存储". The comma appears
                    // only when both are missing.
                    showNoPermission((storage ? "" : "存储") + ((storage || camera) ? "" : "，") + (camera ? "" : "相机"), true, baseActivity, call);
                    return;


                }


                // Cancelling or dismissing reaches call.noPermi(), as in EXTERNAL_STORAGE.
                showInfoDialog2(baseActivity, true, "功能需要用到\n\n" + "【 " + (storage51 ? "" : "1 读取和存储权限：用于读取、存储文件。") +
                        (storage52 ? "" : "2 相机权限：用于拍摄需要识别的图片。") +
                        "】\n\n需要您授权并同意后才可以使用！", "取消", "授权", view -> {
                    if (call != null)
                        call.noPermi();
                }, view -> {

                    // One request covers both permissions, so all is true only when each of them
                    // was granted.
                    XXPermissions.with((Activity) baseActivity).permission(
                            "android.permission.MANAGE_EXTERNAL_STORAGE").permission(
                            "android.permission.CAMERA"
                    ).request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            if (all && call != null) {
                                call.call();
                                if (permissionsClick1 != null)
                                    permissionsClick1.cunchu(true);
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean never) {
                            boolean storage = XXPermissions.hasPermission(baseActivity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                            boolean camera = XXPermissions.hasPermission(baseActivity, "android.permission.CAMERA");
                            showNoPermission((storage ? "" : "存储") + ((storage || camera) ? "" : "，") + (camera ? "" : "相机"), never, baseActivity, call);

                        }
                    });
                });
                return;
            }


            if (call != null) {
                call.call();
            }

        } else {

            // Below API level 30 the fast-path test uses the same pair as above, while the request
            // that follows asks for the legacy storage pair plus CAMERA.
            boolean storage5 = XXPermissions.hasPermission(baseActivity, "android.permission.CAMERA", "android.permission.MANAGE_EXTERNAL_STORAGE");
            boolean storage51 = XXPermissions.hasPermission(baseActivity, "android.permission.MANAGE_EXTERNAL_STORAGE");
            boolean storage52 = XXPermissions.hasPermission(baseActivity, "android.permission.CAMERA");

            if (!storage5) {

                if ((CacheUtils.getBoolean(baseActivity, "permi_check"))) {

                    boolean storage = XXPermissions.hasPermission(baseActivity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                    boolean camera = XXPermissions.hasPermission(baseActivity, "android.permission.CAMERA");
                    showNoPermission((storage ? "" : "存储") + ((storage || camera) ? "" : "，") + (camera ? "" : "相机"), true, baseActivity, call);
                    return;


                }


                showInfoDialog2(baseActivity, true, "功能需要用到\n\n" + "【 " + (storage51 ? "" : "1 读取和存储权限：用于读取、存储文件。") +
                        (storage52 ? "" : "2 相机权限：用于拍摄需要识别的图片。") +
                        "】\n\n需要您授权并同意后才可以使用！", "取消", "授权", view -> {
                    if (call != null)
                        call.noPermi();
                }, view -> {

                    // Three permissions go into one request, and call.call() needs all three.
                    XXPermissions.with((Activity) baseActivity).permission(
                            "android.permission.READ_EXTERNAL_STORAGE").permission(
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                    ).permission(
                            "android.permission.CAMERA"
                    ).request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            if (all && call != null) {
                                call.call();
                                if (permissionsClick1 != null)
                                    permissionsClick1.cunchu(true);
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean never) {
                            boolean storage = XXPermissions.hasPermission(baseActivity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                            boolean camera = XXPermissions.hasPermission(baseActivity, "android.permission.CAMERA");
                            showNoPermission((storage ? "" : "存储") + ((storage || camera) ? "" : "，") + (camera ? "" : "相机"), never, baseActivity, call);

                        }
                    });
                });
                return;
            }


            if (call != null) {
                call.call();
            }
        }

    }


    /**
     * Same flow for storage plus RECORD_AUDIO. Unlike the other two methods, the listener's
     * cunchu(true) does not depend on a full grant or on call being non-null.
     */
    public static void EXTERNAL_STORAGE_RECORD(Context baseActivity, TestCallback call) {


        if (SDKVersionUtil.getSDKVersionNumber() >= 30) {


            boolean storage5 = XXPermissions.hasPermission(baseActivity, "android.permission.RECORD_AUDIO", "android.permission.MANAGE_EXTERNAL_STORAGE");
            boolean storage51 = XXPermissions.hasPermission(baseActivity, "android.permission.MANAGE_EXTERNAL_STORAGE");
            boolean storage52 = XXPermissions.hasPermission(baseActivity, "android.permission.RECORD_AUDIO");

            if (!storage5) {

                if (CacheUtils.getBoolean(baseActivity, "permi_check")) {

                    boolean storage53 = XXPermissions.hasPermission(baseActivity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                    boolean storage54 = XXPermissions.hasPermission(baseActivity, "android.permission.RECORD_AUDIO");

                    // Neither held gives "存储，麦克风", only audio missing gives "麦克风", and only
                    // storage missing gives "存储".
                    showNoPermission((storage53 ? "" : "存储") + ((storage53 || storage54) ? "" : "，") + (storage54 ? "" : "麦克风"), true, baseActivity, call);
                    return;
                }

                showInfoDialog2(baseActivity, true, "功能需要用到\n\n" + "【 " + (storage51 ? "" : "1 读取和存储权限：用于读取、存储文件。") +
                        (storage52 ? "" : "2 麦克风权限：用于录制音频的。 ") +
                        "】\n\n需要您授权并同意后才可以使用！", "取消", "授权", view -> {
                    if (call != null)
                        call.noPermi();
                }, view -> {

                    XXPermissions.with((Activity) baseActivity).permission(
                            "android.permission.MANAGE_EXTERNAL_STORAGE").permission(
                            "android.permission.RECORD_AUDIO"
                    ).request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            // The listener is told whenever MANAGE_EXTERNAL_STORAGE is held after
                            // the request, even if RECORD_AUDIO was refused or call is null.
                            // call.call() still needs every requested permission.
                            if (XXPermissions.hasPermission(baseActivity, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                if (permissionsClick1 != null)
                                    permissionsClick1.cunchu(true);
                            }
                            if (all) {
                                if (call != null)
                                    call.call();
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean never) {
                            boolean storage53 = XXPermissions.hasPermission(baseActivity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                            boolean storage54 = XXPermissions.hasPermission(baseActivity, "android.permission.RECORD_AUDIO");
                            showNoPermission((storage53 ? "" : "存储") + ((storage53 || storage54) ? "" : "，") + (storage54 ? "" : "麦克风"), never, baseActivity, call);

                        }
                    });
                });
                return;
            }


            if (call != null) {
                call.call();
            }

        } else {

            // Below API level 30 this method tests, requests and labels the same
            // MANAGE_EXTERNAL_STORAGE and RECORD_AUDIO pair as the branch above.
            boolean storage5 = XXPermissions.hasPermission(baseActivity, "android.permission.RECORD_AUDIO", "android.permission.MANAGE_EXTERNAL_STORAGE");
            boolean storage51 = XXPermissions.hasPermission(baseActivity, "android.permission.MANAGE_EXTERNAL_STORAGE");
            boolean storage52 = XXPermissions.hasPermission(baseActivity, "android.permission.RECORD_AUDIO");

            if (!storage5) {

                if (CacheUtils.getBoolean(baseActivity, "permi_check")) {

                    boolean storage53 = XXPermissions.hasPermission(baseActivity, "android.permission.MANAGE_EXTERNAL_STORAGE");
                    boolean storage54 = XXPermissions.hasPermission(baseActivity, "android.permission.RECORD_AUDIO");

                    showNoPermission((storage53 ? "" : "存储") + ((storage53 || storage54) ? "" : "，") + (storage54 ? "" : "麦克风"), true, baseActivity, call);
                    return;
                }

                showInfoDialog2(baseActivity, true, "功能需要用到\n\n" + "【 " + (storage51 ? "" : "1 读取和存储权限：用于读取、存储文件。") +
                        (storage52 ? "" : "2 麦克风权限：用于录制音频的。 ") +
                        "】\n\n需要您授权并同意后才可以使用！", "取消", "授权", view -> {
                    if (call != null)
                        call.noPermi();
                }, view -> {

                    XXPermissions.with((Activity) baseActivity).permission(
                            "android.permission.MANAGE_EXTERNAL_STORAGE"
                    ).permission(
                            "android.permission.RECORD_AUDIO"
                    ).request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            if (XXPermissions.hasPermission(baseActivity, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                if (permissionsClick1 != null)
                                    permissionsClick1.cunchu(true);
                            }
                            if (all) {
                                if (call != null)
                                    call.call();
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean never) {
                            boolean storage53 = XXPermissions.hasPermission(baseActivity, "android.permission.MANAGE_EXTERNAL_STORAGE");
                            boolean storage54 = XXPermissions.hasPermission(baseActivity, "android.permission.RECORD_AUDIO");
                            showNoPermission((storage53 ? "" : "存储") + ((storage53 || storage54) ? "" : "，") + (storage54 ? "" : "麦克风"), never, baseActivity, call);

                        }
                    });
                });
                return;
            }


            if (call != null) {
                call.call();
            }
        }

    }

    /**
     * Builds and shows the two-button dialog from dialog_layout_info_filep_once and stores it and
     * its views in the static fields. l is the cancel action, r is the confirm action, and
     * cancelTouchout goes straight to the builder. Each call overwrites the fields, so while two
     * dialogs are open the newest one takes over the handlers of both.
     */
    private static void showInfoDialog2(Context context, boolean cancelTouchout, String content, String cancel1, String down1, View.OnClickListener l, View.OnClickListener r) {

        // Reset before building, so a press on an earlier dialog cannot stop this dialog's dismiss
        // listener from treating a plain dismiss as cancel.
        touch = false;

        dialogUtils_once = new DialogUtils.Builder(context)
                .view(R.layout.dialog_layout_info_filep_once)
                .gravity(Gravity.CENTER)
                .style(R.style.dialog_loading)
                .cancelTouchout(cancelTouchout)
                .addViewOnclick(R.id.cancel, v -> {
                    // Order matters here. touch is set before dismiss() so that the dismiss
                    // listener, seeing true, does not run l again.
                    touch = true;
                    if (l != null) {
                        l.onClick(v);
                    }
                    dialogUtils_once.dismiss();
                })
                .addViewOnclick(R.id.down, v -> {
                    // r runs first. In the entry methods it starts the permission request, whose
                    // result arrives later, so this dialog is already dismissed by the time the
                    // result comes in.
                    touch = true;
                    if (r != null)
                        r.onClick(v);
                    dialogUtils_once.dismiss();

                    // The checkbox is read after r and dismiss(), through the static check field.
                    // Only a ticked box on confirm sets the flag; cancel never does.
                    if (check != null && check.isChecked()) {
                        CacheUtils.setBoolean(context, "permi_check", true);
                    }

                })
                .build();
        dialogUtils_once.show();
        // Dismissing without pressing a button counts as cancel
        dialogUtils_once.setOnDismissListener(dialog -> {
            // Passes the cancel TextView to l as the clicked view, so l receives the same view it
            // would get from a real cancel press.
            if (!touch)
                if (l != null)
                    l.onClick(cancel);
        });


        // Lookups run after show(). These fields are overwritten on every call, so du_content,
        // down and cancel always point at the newest dialog's views.
        du_content = (TextView) dialogUtils_once.findViewById(R.id.du_content);
        du_content.setText(content);
        down = (TextView) dialogUtils_once.findViewById(R.id.down);
        down.setText(down1);
        cancel = (TextView) dialogUtils_once.findViewById(R.id.cancel);


        rlPer = (RelativeLayout) dialogUtils_once.findViewById(R.id.rl_per);

        // The checkbox is looked up in every dialog, including the denial dialog, so confirming
        // there with the box ticked also stores the flag.
        check = (CheckBox) dialogUtils_once.findViewById(R.id.checkbox);

        cancel.setText(cancel1);


    }


    public static void showNoPermission(String permission, boolean ever, Context context, TestCallback call) {
        // Shows the denial dialog. permission goes between the brackets, ever adds the word for a
        // permanent refusal, and false is passed for cancelTouchout. Confirm opens the permission
        // settings through XXPermissions and never calls call, so nothing here checks again when
        // the user returns; cancel or dismiss calls call.noPermi().
        showInfoDialog2(context, false, "您已" + (ever ? "永久" : "") + "拒绝【" + permission + "】权限，本功能暂不能使用，请点击【去授权】按钮，到权限列表页面开启！", "取消", "去授权", v -> {
                    if (call != null)
                        call.noPermi();
                },
                v -> XXPermissions.startPermissionActivity(context));
    }

    /**
     * call() runs when the permissions are held or were all just granted. noPermi() runs when the
     * dialog is cancelled or dismissed.
     */
    public interface TestCallback {
        void call();

        void noPermi();
    }

}
