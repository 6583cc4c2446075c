/*
 * Shows a dialog with an edit field, a label and yes/no buttons. The edit text, label, button
 * captions and listeners are stored by setters and applied once in onCreate, so they must be set
 * before the dialog is first shown. Button clicks only call the stored listeners, and show() then
 * sizes the window to its content.
 */
package com.almefen.audio2Text.Utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.almefen.audio2Text.R;

public class RenameDialog extends Dialog {
    private Button renameno, renameyes;
    private TextView mRuname_dialog_name;
    private String titleStr, messageStr, yesStr, noStr;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private EditText mRuname_dialog_edit;

    /**
     * Returns null until onCreate has run initView.
     */
    public EditText getmRuname_dialog_edit() {
        return mRuname_dialog_edit;
    }

    /**
     * A field set here is replaced by the layout's own view when the dialog is created.
     */
    public void setmRuname_dialog_edit(EditText mRuname_dialog_edit) {
        this.mRuname_dialog_edit = mRuname_dialog_edit;
    }

    /**
     * A null caption keeps the button text from the layout, but the listener is still replaced,
     * and null is allowed.
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        yesOnclickListener = onYesOnclickListener;
    }

    public RenameDialog(Context context) {
        super(context, R.style.dialog_loading);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.runame_dialog_layout);
        // A tap outside cancels the dialog without calling either listener.
        setCanceledOnTouchOutside(true);
        initView();
        initData();
        initEvent();
    }

    /**
     * Neither button dismisses the dialog, so a listener that wants it closed must dismiss it.
     */
    private void initEvent() {
        renameyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        renameno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    private void initData() {
        // The title string fills the editable field, and the cursor is moved to its end so typing
        // continues the existing name.
        if (titleStr != null) {
            mRuname_dialog_edit.setText(titleStr);
            mRuname_dialog_edit.setSelection(titleStr.length());
        }
        if (messageStr != null) {
            mRuname_dialog_name.setText(messageStr);
        }
        if (yesStr != null) {
            renameyes.setText(yesStr);
        }
        if (noStr != null) {
            renameno.setText(noStr);
        }
    }


    /**
     * These ids must exist in runame_dialog_layout, or the views stay null and the steps that
     * follow throw.
     */
    private void initView() {
        renameyes = (Button) findViewById(R.id.yes);
        renameno = (Button) findViewById(R.id.no);
        mRuname_dialog_name = (TextView) findViewById(R.id.runame_dialog_name);
        mRuname_dialog_edit = (EditText) findViewById(R.id.runame_dialog_edit);
    }

    /**
     * This overloads Dialog.setTitle for String arguments. It sets the edit field's starting text,
     * not the window title, and it has an effect only before onCreate.
     */
    public void setTitle(String str) {
        titleStr = str;
    }

    public void setMessage(String str) {
        messageStr = str;
    }

    @Override
    public void show() {
        super.show();
        // The attributes are set after super.show(), so the window gets its final size once it
        // exists. WRAP_CONTENT with zero decor padding lets the layout decide the size.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width=ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

    public interface onYesOnclickListener {
        public void onYesClick();
    }
}
