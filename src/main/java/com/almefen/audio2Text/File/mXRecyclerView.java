/*
 * Subclasses XRecyclerView with the two-argument constructor used for layout inflation; touch
 * interception defers to XRecyclerView unchanged.
 */
package com.almefen.audio2Text.File;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class mXRecyclerView extends XRecyclerView {
    public mXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
}
