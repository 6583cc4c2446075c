/*
 * Base activity that screens extend to get shared dialog helpers: one- and two-button message
 * boxes, a text input box, a font-size slider, a loading spinner and a progress box. Most helpers
 * build a dialog through a DialogUtils builder, show it, and only then look up its views and fill
 * in text. The dialog and some of its views are kept in fields that the next call overwrites, and
 * click handlers read those fields at click time, so they act on the dialog of that kind built
 * last. Lifecycle callbacks keep a static reference to the current activity. Font size and
 * checkbox choices are persisted through CacheUtils.
 */
package com.dravotra.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dravotra.InputDialogInterFace;
import com.dravotra.ProgreView;
import com.dravotra.ToastUtil;
import com.dravotra.utils.CacheUtils;
import com.zenbetro.filepicker.util.DialogUtils;
import com.githang.statusbar.StatusBarCompat;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The dialog helpers show at once and return without waiting; input reaches the caller only
 * through the listeners or callbacks passed in.
 */
public class baseActivity extends Activity {
    /**
     * Points to the activity that last ran onCreate or onResume. It is cleared when that activity
     * is destroyed.
     */
    public static Activity mActivity;
    /**
     * One-button dialogs from showInfoDialog1 that are still open. Used to skip a second dialog
     * with the same text, and to find the one to close when its button is clicked.
     */
    public List<com.dravotra.utils.DialogUtils> dialogUtils1list;
    /**
     * Last dialog built by showInfoDialog, the first two showInfoDialog2 overloads,
     * showFontSizeDialogutils or showUserAgreeDialog. Their click handlers dismiss through this
     * field, so if a second such dialog is opened before the first is clicked, the dismiss goes to
     * the newer one.
     */
    public com.zenbetro.filepicker.util.DialogUtils dialogUtils;
    /**
     * inputdialog is reassigned on every inputDialog call and is read by that dialog's handlers
     * when they run.
     */
    private com.dravotra.utils.DialogUtils dialogUtils1, inputdialog;
    /**
     * Dialog from the checkbox overload of showInfoDialog2; its checkbox is held in checkBox.
     */
    private com.dravotra.utils.DialogUtils dialogUtilsOnce;
    private EditText et_input;
    private TextView confirm_title, viewById, tvname, tvinfo;
    private SeekBar sb_font_size;
    private TextView du_content1;
    private changeTx changeTx;
    private TextView du_title;
    /**
     * Message view of the most recent info or agreement dialog; it is public, so code outside this
     * class can change the text after the dialog is shown.
     */
    public TextView du_content;

    /**
     * 保存的字体数值
     */
    public int[] textArrar = {14, 16, 19, 21};

    private ProgreView CompletedView;
    private CheckBox checkBox;
    /**
     * Posts the delayed keyboard hide in hintKbTwo. It is created in the field initializer, so it
     * is bound to the main thread, where Android creates activities.
     */
    public Handler handler = new Handler();

    /**
     * Set by showProgressDialog; showProgres writes to the views found in it.
     */
    public com.dravotra.utils.DialogUtils progressDialog;
    public com.dravotra.utils.DialogUtils loadingDialog, loadingDialog1;
    private TextView down;
    private TextView tvprogress;
    private TextView cancel;
    private TextView down1;
    /**
     * Last value passed to showProgres, stored even when it is outside 0..100.
     */
    private float progres = 00;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first. Each of its reflective steps catches its own exception, so where those
        // hidden members are missing it only prints a stack trace and onCreate goes on.
        closeAndroidPDialog();
        // Logs the heap limit in megabytes, e.g. 268435456 bytes / 1048576 = 256.
        Log.e("MaxMemory:", Long.toString(Runtime.getRuntime().maxMemory() / (1024 * 1024)));
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.themcolor), false);

        // Built here with the dialog style. initLoadingDialog, which uses dialog_loading,
        // therefore only runs if this field is later set to null.
        loadingDialog = new com.dravotra.utils.DialogUtils.Builder(this)
                .view(R.layout.dialog_wait)
                .gravity(Gravity.CENTER)
                .cancelTouchout(false)
                .style(R.style.dialog)
                .build();
        // Not cancelable, so the spinner stays up until closeLoading dismisses it.
        loadingDialog.setCancelable(false);
        // Set here and again in onResume, so mActivity follows whichever activity was created or
        // resumed last.
        mActivity = this;
    }

    @Override
    protected void onResume() {
        mActivity = this;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clears the reference only while it still points here. Destroying an older activity after
        // a newer one has resumed therefore leaves the newer reference in place.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    //android 9.0 黑名单弹框关闭
    private void closeAndroidPDialog() {
        // First block only loads PackageParser$Package and makes its String constructor
        // accessible. A missing class or constructor is caught and printed without affecting the
        // second block.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Gets the process's ActivityThread from its static currentActivityThread method,
            // invoked with a null receiver, then sets that object's mHiddenApiWarningShown flag to
            // true.
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread", new Class[0]);
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null, new Object[0]);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 输入弹框
     */
    public void inputDialog(String title, String content, InputDialogInterFace dialogInterFace) {
        // Delegates with check = true, so confirming with empty input is refused.
        inputDialog(title, content, true, dialogInterFace);

    }

    /**
     * 输入弹框
     */
    public void inputDialog(String title, String content, boolean check, InputDialogInterFace dialogInterFace) {
        inputdialog = new com.dravotra.utils.DialogUtils.Builder(this)
                .view(R.layout.dialog_input_layout)
                .gravity(Gravity.CENTER)
                .cancelTouchout(true)
                .style(R.style.dialog)
                .addViewOnclick(R.id.tv_qd, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String etcontent = et_input.getText().toString().trim();
                        // Rejects only when check is set and et_input is visible. Input of only
                        // spaces trims to empty and is rejected, while a hidden input lets empty
                        // text through.
                        if (check && et_input.getVisibility() == View.VISIBLE && (etcontent == null || etcontent.length() == 0)) {
                            ToastUtil.showToast("请正确输入信息", baseActivity.this);
                            return;
                        }
                        // Dismisses before the callback, which gets the trimmed text, e.g. "  abc
                        // " arrives as "abc"; then hintKbTwo hides the keyboard 200 ms later.
                        inputdialog.dismiss();
                        if (dialogInterFace != null) {
                            dialogInterFace.call(etcontent);
                        }
                        hintKbTwo();
                    }
                })
                .addViewOnclick(R.id.tv_qx, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes without calling dialogInterFace.
                        inputdialog.dismiss();
                        hintKbTwo();
                    }
                })
                .addViewOnclick(R.id.tv_remove, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing the text fires the watcher below, which hides tv_remove again.
                        if (et_input != null) {
                            et_input.setText("");
                        }
                    }
                })
                .build();
        inputdialog.show();
        // Views are looked up after show(). These fields are shared, so handlers of an input
        // dialog opened earlier read the input of the latest one.
        et_input = inputdialog.findViewById(R.id.et_input);
        confirm_title = inputdialog.findViewById(R.id.confirm_title);

        confirm_title.setText(title);
        // Shows tv_remove only while the field has text, and hides it with INVISIBLE so the layout
        // keeps its space.
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (et_input.getText().toString().length() > 0) {
                    inputdialog.findViewById(R.id.tv_remove).setVisibility(View.VISIBLE);
                } else {
                    inputdialog.findViewById(R.id.tv_remove).setVisibility(View.INVISIBLE);

                }
            }
        });
        // Set after the watcher is attached, so tv_remove starts visible when content is
        // non-empty.
        et_input.setText(content);
    }

    /**
     * Hides the soft keyboard after 200 ms on handler. If peekDecorView returns null because the
     * window has no decor yet, nothing happens.
     */
    public void hintKbTwo() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                View v = getWindow().peekDecorView();
                if (null != v) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }, 200);


    }

    /**
     * Two-button dialog that closes on outside touch. Each button runs its listener, if any, and
     * then dismisses through the dialogUtils field; button labels are set after show.
     */
    public void showInfoDialog(String content, String canel, String down, View.OnClickListener leftlistener, View.OnClickListener rightlistener) {
        dialogUtils = new DialogUtils.Builder(this)
                .view(R.layout.dialog_layout_info)
                .gravity(Gravity.CENTER)
                .style(R.style.dialog)
                .cancelTouchout(true)
                .addViewOnclick(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (leftlistener != null) {
                            leftlistener.onClick(v);
                        }
                        dialogUtils.dismiss();

                    }
                })
                .addViewOnclick(R.id.down, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rightlistener != null) {
                            rightlistener.onClick(v);
                        }
                        dialogUtils.dismiss();

                    }
                })
                .build();
        dialogUtils.show();
        du_content = dialogUtils.findViewById(R.id.du_content);
        du_content.setText(content);
        ((TextView) dialogUtils.findViewById(R.id.down)).setText(down);
        ((TextView) dialogUtils.findViewById(R.id.cancel)).setText(canel);

    }

    /**
     * Same dialog as the overload without ca, except that each button dismisses first and then
     * runs its listener.
     */
    public void showInfoDialog(boolean ca, String content, String canel, String down, View.OnClickListener leftlistener, View.OnClickListener rightlistener) {
        dialogUtils = new DialogUtils.Builder(this)
                .view(R.layout.dialog_layout_info)
                .gravity(Gravity.CENTER)
                .style(R.style.dialog)
                .cancelTouchout(true)
                .addViewOnclick(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                        if (leftlistener != null) {
                            leftlistener.onClick(v);
                        }
                    }
                })
                .addViewOnclick(R.id.down, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                        if (rightlistener != null) {
                            rightlistener.onClick(v);
                        }
                    }
                })
                .build();
        dialogUtils.show();
        du_content = dialogUtils.findViewById(R.id.du_content);
        du_content.setText(content);
        ((TextView) dialogUtils.findViewById(R.id.down)).setText(down);
        ((TextView) dialogUtils.findViewById(R.id.cancel)).setText(canel);

    }

    /**
     * Like showInfoDialog, but an outside touch does not close it, and the first 【...】 part of
     * content is colored green.
     */
    public void showInfoDialog2(String content, String canel, String down, View.OnClickListener leftlistener, View.OnClickListener rightlistener) {
        dialogUtils = new DialogUtils.Builder(this)
                .view(R.layout.dialog_layout_info)
                .gravity(Gravity.CENTER)
                .style(R.style.dialog)
                .cancelTouchout(false)
                .addViewOnclick(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (leftlistener != null) {
                            leftlistener.onClick(v);
                        }
                        dialogUtils.dismiss();
                    }
                })
                .addViewOnclick(R.id.down, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rightlistener != null) {
                            rightlistener.onClick(v);
                        }
                        dialogUtils.dismiss();
                    }
                })
                .build();
        dialogUtils.show();
        du_content = dialogUtils.findViewById(R.id.du_content);

        // Only the first 【 and the first 】 count. For "拒绝【相机】", start is 2 and end is 5, and
        // setSpan's exclusive end of 6 covers both brackets. If either bracket is missing, the
        // text is set unstyled.
        int start = content.indexOf("【");
        int end = content.indexOf("】");
        if (start != -1 && end != -1) {
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置文字的颜色
            du_content.setText(style);
        } else {
            du_content.setText(content);
        }

        // The down and cancel fields are overwritten with this dialog's buttons.
        this.down = dialogUtils.findViewById(R.id.down);
        this.down.setText(down);
        cancel = dialogUtils.findViewById(R.id.cancel);
        cancel.setText(canel);

    }

    /**
     * Same as the previous overload, except that each button dismisses first and then runs its
     * listener.
     */
    public void showInfoDialog2(boolean ca, String content, String canel, String down, View.OnClickListener leftlistener, View.OnClickListener rightlistener) {
        // Builds a new dialog on every call, so leftlistener and rightlistener always apply.
        dialogUtils = new DialogUtils.Builder(this)
                .view(R.layout.dialog_layout_info)
                .gravity(Gravity.CENTER)
                .style(R.style.dialog)
                .cancelTouchout(false)
                .addViewOnclick(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                        if (leftlistener != null) {
                            leftlistener.onClick(v);
                        }
                    }
                })
                .addViewOnclick(R.id.down, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                        if (rightlistener != null) {
                            rightlistener.onClick(v);
                        }
                    }
                })
                .build();
        dialogUtils.show();
        du_content = dialogUtils.findViewById(R.id.du_content);

        // Same highlighting rule as above: first 【 through first 】 inclusive, or plain text when
        // either is absent.
        int start = content.indexOf("【");
        int end = content.indexOf("】");
        if (start != -1 && end != -1) {
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置文字的颜色
            du_content.setText(style);
        } else {
            du_content.setText(content);
        }

        this.down = dialogUtils.findViewById(R.id.down);
        this.down.setText(down);
        cancel = dialogUtils.findViewById(R.id.cancel);
        cancel.setText(canel);

    }

    /**
     * Checkbox variant. If the box is ticked when the dialog closes, CacheUtils stores true under
     * the key type for context. The dialog goes into dialogUtilsOnce, so dialogUtils is left
     * untouched.
     */
    public void showInfoDialog2(Context context, String type, String content, String canel, String down, View.OnClickListener leftlistener, View.OnClickListener rightlistener) {
        dialogUtilsOnce = new com.dravotra.utils.DialogUtils.Builder(this)
                .view(R.layout.dialog_layout_info_once)
                .gravity(Gravity.CENTER)
                .style(R.style.dialog)
                .cancelTouchout(false)
                .addViewOnclick(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // checkBox is assigned only after show, but this runs on click, by which
                        // point the field holds this dialog's checkbox.
                        if (checkBox.isChecked()) {
                            CacheUtils.setBoolean(context, type, true);
                        }
                        dialogUtilsOnce.dismiss();
                        if (leftlistener != null) {
                            leftlistener.onClick(v);
                        }
                    }
                })
                .addViewOnclick(R.id.down, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rightlistener != null) {
                            rightlistener.onClick(v);
                        }
                        // The down handler does not write the flag itself; the dismiss listener
                        // below does it for either button.
                        dialogUtilsOnce.dismiss();
                    }
                })
                .build();
        dialogUtilsOnce.show();
        du_content = dialogUtilsOnce.findViewById(R.id.du_content);

        int start = content.indexOf("【");
        int end = content.indexOf("】");
        if (start != -1 && end != -1) {
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置文字的颜色
            du_content.setText(style);
        } else {
            du_content.setText(content);
        }
        // Not cancelable and not closed by outside touch, so only one of its two buttons ends it.
        dialogUtilsOnce.setCancelable(false);
        // Runs on every dismiss, so a ticked box is saved whichever button closes the dialog. For
        // cancel it repeats the write already made, with the same value.
        dialogUtilsOnce.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (checkBox.isChecked()) {
                    CacheUtils.setBoolean(context, type, true);
                }
            }
        });
        checkBox = dialogUtilsOnce.findViewById(R.id.checkbox);
        this.down = dialogUtilsOnce.findViewById(R.id.down);
        this.down.setText(down);
        cancel = dialogUtilsOnce.findViewById(R.id.cancel);
        cancel.setText(canel);

    }

    /**
     * Shows the permission-denied text via showInfoDialog2, adding an extra word when isforever is
     * true. The left button only closes; the right one starts PermissionActivity. The text has two
     * 【】 pairs, and only the first, around permissionName, turns green.
     */
    public void showNoPermission(String permissionName, boolean isforever, Class PermissionActivity) {
        showInfoDialog2(
                "您已" + (isforever ? "永久" : "") + "拒绝【" + permissionName + "】权限，本功能暂不能使用，请点击【去授权】按钮，到权限列表页面开启！", "取消", "去授权", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(baseActivity.this, PermissionActivity);
                        startActivity(intent);
                    }
                });


    }

    /**
     * Shows a dialog from the caller's layout with no handlers of its own, then hands it to
     * changeTx so the caller can find and wire its views. A null changeTx leaves the dialog bare.
     */
    public void changeTxtLengthDialog(int layout, changeTx changeTx) {
        dialogUtils1 = new com.dravotra.utils.DialogUtils.Builder(this)
                .view(layout)
                .gravity(Gravity.CENTER)
                .style(R.style.dialog_anim)
                .cancelTouchout(true)
                .build();
        dialogUtils1.show();
        if (changeTx != null) {
            changeTx.change(dialogUtils1);
        }
    }

    /**
     * Callback that receives the dialog from changeTxtLengthDialog after it is shown.
     */
    public interface changeTx {
        void change(com.dravotra.utils.DialogUtils dialog);

    }


    /**
     * Font-size picker. Seek bar positions 0..3 are indices into textArrar, saved under textLen in
     * CacheUtils, and every move resizes each EditText in etContent.
     */
    public void showFontSizeDialogutils(List<EditText> etContent) {


        // Both buttons only dismiss. Sizes are saved and applied while the slider moves, so
        // closing does not revert them.
        dialogUtils = new com.zenbetro.filepicker.util.DialogUtils.Builder(this)
                .view(R.layout.dialog_font_size2)
                .gravity(Gravity.CENTER)
                .cancelTouchout(true)
                .style(R.style.dialog)
                .addViewOnclick(R.id.ll_qx, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                    }
                })
                .addViewOnclick(R.id.bt_qd, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                    }
                })
                .build();
        dialogUtils.show();
        sb_font_size = dialogUtils.findViewById(R.id.sb_font_size);
        // The stored index defaults to 1, i.e. 16. A stored 2 gives 19 and puts the bar at
        // position 2, so the chain below maps each size back to its own index.
        int font = CacheUtils.getInt(this, "textLen", 1);
        font = textArrar[font];
        if (font == 14) {
            sb_font_size.setProgress(0);
        } else if (font == 16) {
            sb_font_size.setProgress(1);
        } else if (font == 19) {
            sb_font_size.setProgress(2);
        } else if (font == 21) {
            sb_font_size.setProgress(3);
        }


        sb_font_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (i == 0) {
                    CacheUtils.setInt(baseActivity.this, "textLen", 0);

                } else if (i == 1) {
                    CacheUtils.setInt(baseActivity.this, "textLen", 1);

                } else if (i == 2) {
                    CacheUtils.setInt(baseActivity.this, "textLen", 2);

                } else if (i == 3) {
                    CacheUtils.setInt(baseActivity.this, "textLen", 3);

                }
                // The loop reads the index just saved back from CacheUtils, so each field gets
                // textArrar at that index, e.g. position 3 gives 21. A null list only saves the
                // setting.
                if (etContent != null) {
                    for (int index = 0; index < etContent.size(); index++) {
                        etContent.get(index).setTextSize(textArrar[CacheUtils.getInt(baseActivity.this, "textLen", 1)]);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Builds the spinner with the dialog_loading style, and only when loadingDialog is null.
     */
    private void initLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new com.dravotra.utils.DialogUtils.Builder(this)
                    .view(R.layout.dialog_wait)
                    .gravity(Gravity.CENTER)
                    .cancelTouchout(false)
                    .style(R.style.dialog_loading)
                    .build();
            loadingDialog.setCancelable(false);
        }
    }

    /**
     * Shows the spinner unless it is already showing, so repeated calls leave a single spinner.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            initLoadingDialog();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * With no spinner showing, this does nothing beyond building the dialog when the field is
     * null.
     */
    public void closeLoading() {
        if (loadingDialog == null) {
            initLoadingDialog();
        }

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * One-button dialog. A call whose content matches a dialog still in dialogUtils1list returns
     * without showing anything.
     */
    public void showInfoDialog1(String content, String down, View.OnClickListener listener) {
        if (dialogUtils1list == null) {
            dialogUtils1list = new ArrayList<>();
        }
        // skip if a dialog with the same content is already shown
        for (int index = 0; index < dialogUtils1list.size(); index++) {

            // Compares each listed dialog's message text with content.
            TextView content_one = dialogUtils1list.get(index).findViewById(R.id.dialog_content);
            if (content_one.getText().equals(content)) {
                return;
            }

        }
        com.dravotra.utils.DialogUtils dialogUtils = new com.dravotra.utils.DialogUtils.Builder(this)
                .view(R.layout.dialog_layout_one)
                .gravity(Gravity.CENTER)
                .style(R.style.dialog_loading)
                .cancelTouchout(true)
                .addViewOnclick(R.id.down, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs the listener, then dismisses and unlists the first listed dialog
                        // whose text equals content, so a later call with that text can show
                        // again.
                        if (listener != null) {
                            listener.onClick(v);
                        }
                        for (int index = 0; index < dialogUtils1list.size(); index++) {
                            TextView content_one = dialogUtils1list.get(index).findViewById(R.id.dialog_content);
                            if (content_one.getText().equals(content)) {
                                dialogUtils1list.get(index).dismiss();
                                dialogUtils1list.remove(index);
                                return;
                            }

                        }
                    }
                })


                .build();
        // Listed and made not cancelable after show; the down handler is what takes it off the
        // list.
        dialogUtils.show();
        dialogUtils1list.add(dialogUtils);
        dialogUtils.setCancelable(false);
        du_content1 = dialogUtils.findViewById(R.id.dialog_content);
        du_content1.setText(content);
        down1 = dialogUtils.findViewById(R.id.down);
        down1.setText(down);

    }

    /**
     * 显示用户协议（法律声明的弹框）
     */
    public void showUserAgreeDialog(String title, SpannableStringBuilder content, String canel, String down, View.OnClickListener leftlistener, View.OnClickListener rightlistener) {
        // Cancel runs leftlistener but leaves the dialog open; only the down button dismisses it.
        dialogUtils = new DialogUtils.Builder(this)
                .view(R.layout.dialog_layout_info2)
                .gravity(Gravity.CENTER)
                .style(R.style.dialog_loading)
                .cancelTouchout(false)
                .addViewOnclick(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (leftlistener != null) {
                            leftlistener.onClick(v);
                        }

                    }
                })
                .addViewOnclick(R.id.down, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rightlistener != null) {
                            rightlistener.onClick(v);
                        }
                        dialogUtils.dismiss();
                    }
                })
                .build();
        dialogUtils.show();
        du_content = dialogUtils.findViewById(R.id.du_content);
        // LinkMovementMethod lets clickable spans in content respond to taps.
        du_content.setMovementMethod(LinkMovementMethod.getInstance());
        du_content.setText(content);
        this.down = dialogUtils.findViewById(R.id.down);
        this.down.setText(down);
        cancel = dialogUtils.findViewById(R.id.cancel);
        cancel.setText(canel);
        du_title = dialogUtils.findViewById(R.id.du_title);
        // Returning true consumes every key event, including back, so no key can close this
        // dialog.
        dialogUtils.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });

    }

    /**
     * Stores the new dialog in progressDialog and its views in the fields that showProgres writes
     * to; name and content fill tvname and tvinfo.
     */
    public void showProgressDialog(String name, String content) {
        progressDialog = new com.dravotra.utils.DialogUtils.Builder(this)
                .view(R.layout.dialog_progress_layout)
                .gravity(Gravity.CENTER)
                .style(R.style.dialog_loading)
                .cancelTouchout(false)
                .build();
        progressDialog.show();
        CompletedView = progressDialog.findViewById(R.id.percent);
        tvprogress = progressDialog.findViewById(R.id.plan_dialog_text);
        viewById = progressDialog.findViewById(R.id.tv_content);
        tvname = progressDialog.findViewById(R.id.tvname);
        tvinfo = progressDialog.findViewById(R.id.tvinfo);
        tvname.setText(name);
        tvinfo.setText(content);
    }

    /**
     * Views change only for values from 0 to 100, and only after showProgressDialog has set them.
     * tv_content shows the float and plan_dialog_text the truncated int, e.g. 42.7 gives "42.7%"
     * and "42%".
     */
    public void showProgres(float progressD) {
        progres = progressD;
        if (progressD >= 0 && progressD <= 100) {
            if (viewById != null) {
                viewById.setText(progressD + "%");
            }
            if (tvprogress != null) {
                tvprogress.setText((int) progres + "%");
            }
        }
    }
}
