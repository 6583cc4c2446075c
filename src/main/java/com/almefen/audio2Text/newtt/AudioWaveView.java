/*
 * Draws a scrolling amplitude strip. Each value passed to upVolume becomes a vertical bar centred
 * on a dashed middle line, and bars sit barSpacing pixels apart starting from the left edge. The
 * list keeps only as many bars as fit the width measured at the first draw, dropping the oldest
 * value first. Each new value triggers a redraw.
 */
package com.almefen.audio2Text.newtt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.almefen.audio2Text.R;

import java.util.ArrayList;

public class AudioWaveView extends View {


    private int mWaveColor;
    private Paint mPaint;

    // 声音数据集合
    private final ArrayList<Integer> mRecDataList = new ArrayList<>();
    private int barSpacing=5;
    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    private Paint baseLin;


    /**
     * Number of bars that fit, width / barSpacing. It is 0 until the first onDraw, which holds the
     * list to a single entry before then.
     */
    private int MaxSize = 0;
    private   int MeasuredHeight=0;
    public void init(Context context, AttributeSet attrs) {
        if (isInEditMode()){
            return;
        }
        if(attrs != null){
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.waveView);
            // The colour is read from index 1 of the waveView styleable and defaults to white.
            // With no attrs, mWaveColor stays 0.
            mWaveColor = typedArray.getColor(1, Color.WHITE);
            typedArray.recycle();
        }

        //创建画笔
        mPaint = new Paint();
        mPaint.setColor(mWaveColor);
        mPaint.setStrokeWidth(1);



        baseLin = new Paint();
        // Dashes are 8 px on and 10 px off, with the pattern starting 1 px in.
        float[] intervals = {8, 10, 8, 10};
        DashPathEffect dashPathEffect = new DashPathEffect(intervals, 1);
        baseLin.setAntiAlias(true);
        baseLin.setPathEffect(dashPathEffect);
        baseLin.setColor(getResources().getColor(R.color.themcolor));
        baseLin.setStrokeWidth(1);

    }

    public int getMaxSize() {
        return MaxSize;
    }

    public void setStrokeWidth(int size) {
        mPaint.setStrokeWidth(size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Computed once: a width of 1000 gives MaxSize 200, and later size changes leave both
        // values as they are.
        if (MeasuredHeight == 0) {
            MaxSize = getMeasuredWidth() / barSpacing;
            MeasuredHeight = getMeasuredHeight();
        }


        canvas.drawLine(0, MeasuredHeight/2, getMeasuredWidth(),MeasuredHeight/2,baseLin);
        for (int i = 0; i < mRecDataList.size(); i++) {
            // Bar i sits at x = i*5 and spans v/2 above and below the middle. A height of 200 with
            // v 60 draws from y 70 to y 130.
            canvas.drawLine(i * barSpacing,  (MeasuredHeight/2)-(int) mRecDataList.get(i) /2, i * barSpacing,MeasuredHeight/2 + (int) mRecDataList.get(i) /2, mPaint);
        }

    }
    /**
     * 更改颜色
     */
    public void setWaveColor(int waveColor) {
        mWaveColor = waveColor;
        if(mPaint != null)
            mPaint.setColor(mWaveColor);
    }
    private int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 28
        // px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * 传入错作数据，更新显示
     *
     * @param volume 振幅大小
     */
    public synchronized void upVolume(int volume) {
        // Removal happens before the add, so the list can reach MaxSize + 1 entries.
        if (mRecDataList.size() > getMaxSize()) {
            mRecDataList.remove(0);
        }

        mRecDataList.add(volume);
        invalidate();
    }
}
