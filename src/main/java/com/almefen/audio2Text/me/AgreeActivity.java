/*
 * Shows the agreement layout and closes the screen when the finish area is tapped, with
 * ButterKnife wiring the field and the click handler.
 */
package com.almefen.audio2Text.me;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almefen.audio2Text.R;

public class AgreeActivity extends Activity {

    @Bind(R.id.ll_finish)
    LinearLayout llFinish;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree);
        // Must come after setContentView, because binding looks up ll_finish in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_finish})
    public void onViewClicked(View view) {
        // Any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
        }
    }

}
