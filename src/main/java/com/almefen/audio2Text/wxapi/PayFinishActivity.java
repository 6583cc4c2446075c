/*
 * Shows a result screen whose message comes from the launching intent's "type" extra, titled
 * either as a registration or a payment result. Both the back area and the down button close it.
 * Its fields are filled by ButterKnife.bind, which must run after setContentView.
 */
package com.almefen.audio2Text.wxapi;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravotra.ui.baseActivity;
import com.almefen.audio2Text.R;

public class PayFinishActivity extends baseActivity {

    // bound by PayFinishActivity$$ViewBinder
    LinearLayout llBack;
    TextView dialogContent;
    TextView tvTitle;
    TextView down;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_finish);
        ButterKnife.bind(this);

        // The extra is required: a missing "type" makes type null, and the equals call below then
        // throws. The title is the registration one only on an exact text match; any other text
        // gets the payment title.
        String type = getIntent().getStringExtra("type");
        dialogContent.setText(type);
        if (type.equals("注册成功!"))
            tvTitle.setText("注册结果");
        else
            tvTitle.setText("支付结果");
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.down:
                finish();
                break;
        }
    }
}
