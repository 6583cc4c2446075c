package com.almefen.audio2Text.Utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.almefen.audio2Text.R;

/**
 * Progress dialog of a long audio job: a heading (setText), a message line (setEssage) and the
 * percent done (setTitle, given as a number like "53"). It cannot be cancelled by the user.
 */
public class PlanDialog extends Dialog {

    private TextView tvPercent;
    private TextView tvName;
    private TextView tvInfo;

    public PlanDialog(Context context) {
        super(context, R.style.dialog_loading);
        setContentView(R.layout.dialog_progress_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tvPercent = findViewById(R.id.tv_content);
        tvName = findViewById(R.id.tvname);
        tvInfo = findViewById(R.id.tvinfo);
    }

    public void setTitle(String percent) {
        tvPercent.setText(percent + "%");
    }

    public void setText(String heading) {
        tvName.setText(heading);
    }

    public void setEssage(String message) {
        tvInfo.setText(message);
    }
}
