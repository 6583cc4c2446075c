/*
 * Full-screen hint dialog that shows a message, a confirm button and a close image, and forwards
 * their clicks to optional callbacks. The confirm label depends on whether UserInfo has a
 * nickname. Callers set the message and listeners first. The first show() runs onCreate, which
 * looks up the views, applies the stored text and attaches the click handlers. Neither click
 * closes the dialog itself.
 */
package com.almefen.audio2Text.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.almefen.audio2Text.Bean.UserInfo;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.Utils.RenameDialog;

public class HintDialog extends Dialog {
    /**
     * The label is kept in noStr, and a null str keeps the previous label. Only the callback is
     * read at click time.
     */
    public void setNoOnclickListener(String str, RenameDialog.onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * A non-null str is not used as the label. It is replaced by a label chosen from the login
     * state at call time: no nickname gives the login label, otherwise the membership label. A
     * null str leaves yesStr unchanged.
     */
    public void setYesOnclickListener(String str, RenameDialog.onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            if(UserInfo.getNickname() == null){
                yesStr = "立即登录";
            }else{
                yesStr =  "开通会员";
            }
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    /**
     * The views do not exist until onCreate runs, which happens on the first show, so the setters
     * only store values.
     */
    public HintDialog(Context context) {
        super(context, R.style.dialog_loading);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the views must be found before initData sets their text and before
        // initEvent attaches the clicks.
        this.setContentView(R.layout.hint_dialog_layout);
        this.setCanceledOnTouchOutside(true);
        initView();
        initData();
        initEvent();

    }

    /**
     * The handlers read the listener fields when clicked, so a listener set after show still takes
     * effect. With a null listener the click does nothing.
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

    /**
     * Null fields keep the layout text, or the label that initView chose. yesStr overrides that
     * label only when setYesOnclickListener was called with a non-null str.
     */
    private void initData() {
        if (messageStr != null) {
            mHinttextView.setText(messageStr);
        }
        if (yesStr != null) {
            renameyes.setText(yesStr);
        }

    }



    private void initView() {
        renameyes = (Button)findViewById(R.id.yes);
        //未登录时显示立即登录，已登录时显示开通会员
        if(UserInfo.getNickname() == null){
            renameyes.setText("立即登录");
        }else{
            renameyes.setText("开通会员");
        }
        renameno = findViewById(R.id.no);
        mHinttextView = findViewById(R.id.hint_textView);

    }
    public void setTitle(String titleStr) {
        this.titleStr = titleStr;
    }
    public void setMessage(String messageStr){
        this.messageStr = messageStr;
    }


    @Override
    public void show() {
        super.show();
        // The attributes are changed after super.show(), once the window is shown. MATCH_PARENT in
        // both directions plus zero decor padding makes the dialog fill the screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        params.height = WindowManager.LayoutParams.MATCH_PARENT; //设置高度
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        getWindow().setAttributes(params);
    }

    public interface onYesOnclickListener {

        void onYesClick();
    }
    public interface onNoOnclickListener {
        void onNoClick();
    }

    private RenameDialog.onYesOnclickListener yesOnclickListener;
    private RenameDialog.onNoOnclickListener noOnclickListener;
    private Button renameyes;
    private ImageView renameno;
    private String yesStr;// 默认内容
    private String noStr;// 默认内容
    private String titleStr;
    private TextView mHinttextView;
    private String messageStr;

}
