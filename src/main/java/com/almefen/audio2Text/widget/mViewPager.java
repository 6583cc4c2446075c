package com.almefen.audio2Text.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Plain swipeable pager used for the main tabs and the order tabs.
 */
public class mViewPager extends ViewPager {
    public mViewPager(Context context) {
        super(context);
    }

    public mViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
