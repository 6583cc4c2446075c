/*
 * Shows a dialog whose content is the dialog_view layout inflated from dialog_voice_inputting,
 * with a tip text that callers set and reveal through setMessage.
 */
package com.almefen.audio2Text._VoiceXF;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almefen.audio2Text.R;

public class VoiceInputtingDialog extends Dialog {

    private TextView tipTextView;

    public VoiceInputtingDialog(Context context) {
        super(context, R.style.LoadingDialog);// 设置style
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_voice_inputting, null);// 得到加载view
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);// 加载布局
        tipTextView = (TextView) view.findViewById(R.id.TextView_dlg_loading_msg);// 提示文字
        setCancelable(false);// 按返回键能否取消
        // 设置布局
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER; // 设置内容显示的模式  
        setContentView(layout, layoutParams);// 设置
        // Runs after the earlier false setting and replaces it, so the dialog ends up cancelable.
        setCancelable(true);// 按返回键是否取消
    }

    public void setMessage(String message) {
        tipTextView.setText(message);
        // Made visible on every call, so the tip shows once any message is set, whatever its
        // starting visibility.
        tipTextView.setVisibility(View.VISIBLE);
    }

}
