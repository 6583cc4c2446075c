/*
 * ScrollView whose height can be capped through a maxHeight attribute read from XML. When the cap
 * is positive, measuring lets the view shrink to its content but never grow past the cap;
 * otherwise it measures as usual.
 */
package com.almefen.audio2Text.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.almefen.audio2Text.R;

public class MaxHeightScrollView extends ScrollView {
    private int maxHeight;

    /**
     * Built from code, maxHeight stays 0, so no cap applies.
     */
    public MaxHeightScrollView(Context context) {
        super(context);
    }
    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }


    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        // Index 0 is the first attribute of the MaxHeightScrollView styleable. If it is absent,
        // the current value of 0 is kept.
        maxHeight = a.getLayoutDimension(0, maxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a cap of 300, content of 200 measures 200 and content of 500 is held at 300. The
        // parent's own spec is ignored whenever a cap is set.
        heightMeasureSpec = maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
