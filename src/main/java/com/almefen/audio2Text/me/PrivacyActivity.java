/*
 * Privacy screen whose only action is closing itself when the back row is clicked.
 */
package com.almefen.audio2Text.me;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dravotra.ui.baseActivity;
import com.almefen.audio2Text.R;

public class PrivacyActivity extends baseActivity {

    LinearLayout llFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
    }

    /**
     * Reached through the binder's listener; ids other than ll_finish are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            default:
                break;
        }
    }
}
