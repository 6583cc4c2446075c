/*
 * Shows nine color cards, each with an image view used as a selection mark, and applies the chosen
 * color to a TextView supplied by the caller. Each constructor inflates view_color_select, adds it
 * to fill this layout and binds the fields. Clicks on the cards reach onViewClicked, which clears
 * all marks, shows the clicked card's mark and sets the text color. Nothing happens on click until
 * setTvColor has been called.
 */
package com.almefen.audio2Text.video;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almefen.audio2Text.R;

public class ColorSelectView extends LinearLayout {
    ImageView iv1;
    CardView cvBt1;
    ImageView iv2;
    CardView cvBt2;
    ImageView iv3;
    CardView cvBt3;
    ImageView iv4;
    CardView cvBt4;
    ImageView iv5;
    CardView cvBt5;
    ImageView iv6;
    CardView cvBt6;
    ImageView iv7;
    CardView cvBt7;
    ImageView iv8;
    CardView cvBt8;
    ImageView iv9;
    CardView cvBt9;
    LinearLayout rootViewBg;
    /**
     * Set only through setTvColor, and while it is null, clicks are ignored.
     */
    private TextView tvColor;

    public void setTvColor(TextView tvColor) {
        this.tvColor = tvColor;
    }

    public ColorSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addLayoutView(context);
    }
    private void addLayoutView(Context context) {
        // The layout is inflated with no parent and added explicitly with MATCH_PARENT, so these
        // params are used instead of any layout params on the XML root.
        View layout = LayoutInflater.from(context).inflate(R.layout.view_color_select, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(layout, layoutParams);
        // Binding must follow addView, because the views are looked up inside this layout.
        ButterKnife.bind(this);
    }

    public ColorSelectView(Context context) {
        super(context);
        addLayoutView(context);
    }

    public void onViewClicked(View view) {
        if (tvColor==null){
            return;
        }
        // All nine marks are hidden first, so at most one is visible after the switch.
        iv1.setVisibility(GONE);
        iv2.setVisibility(GONE);
        iv3.setVisibility(GONE);
        iv4.setVisibility(GONE);
        iv5.setVisibility(GONE);
        iv6.setVisibility(GONE);
        iv7.setVisibility(GONE);
        iv8.setVisibility(GONE);
        iv9.setVisibility(GONE);
        // An id outside the nine cards leaves every mark hidden and the text color unchanged.
        switch (view.getId()) {
            case R.id.cv_bt_1:
                tvColor.setTextColor ( getResources ().getColor ( R.color.iv1 ));
                iv1.setVisibility(VISIBLE);
                break;
            case R.id.cv_bt_2:
                tvColor.setTextColor ( getResources ().getColor ( R.color.iv2 ));
                iv2.setVisibility(VISIBLE);
                break;
            case R.id.cv_bt_3:
                tvColor.setTextColor ( getResources ().getColor ( R.color.iv3 ));
                iv3.setVisibility(VISIBLE);
                break;
            case R.id.cv_bt_4:
                tvColor.setTextColor ( getResources ().getColor ( R.color.iv4 ));
                iv4.setVisibility(VISIBLE);
                break;
            case R.id.cv_bt_5:
                tvColor.setTextColor ( getResources ().getColor ( R.color.iv5 ));
                iv5.setVisibility(VISIBLE);
                break;
            case R.id.cv_bt_6:
                tvColor.setTextColor ( getResources ().getColor ( R.color.iv6 ));
                iv6.setVisibility(VISIBLE);
                break;
            case R.id.cv_bt_7:
                tvColor.setTextColor ( getResources ().getColor ( R.color.iv7 ));
                iv7.setVisibility(VISIBLE);
                break;
            case R.id.cv_bt_8:
                tvColor.setTextColor ( getResources ().getColor ( R.color.iv8 ));
                iv8.setVisibility(VISIBLE);
                break;
            case R.id.cv_bt_9:
                // The ninth card uses the themcolor resource, not an iv9 color.
                tvColor.setTextColor ( getResources ().getColor ( R.color.themcolor ));
                iv9.setVisibility(VISIBLE);
                break;
        }
    }
}
