/*
 * View that strokes one rectangle from its top-left corner, sized from its own width and a ratio
 * set by setRectlenth. Each new ratio triggers a redraw. The view's height is never read, so the
 * rectangle's size depends only on the width and the ratio.
 */
package com.almefen.audio2Text.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class RectView extends View {

    private Paint paint;

    /**
     * Starts at 1, which draws a square as wide as the view.
     */
    private float rectlenth = 1;

    public RectView(Context context) {
        super(context);
        initPaint();
    }

    public RectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public RectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        // A 2-pixel black anti-aliased outline with no fill.
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
    }

    public RectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    /**
     * 设置矩形的宽高
     *
     * @param l 高除以宽或宽除以高的得到的值
     */
    public void setRectlenth(float l) {
        rectlenth = l;
        Log.e("TAG", "setRectlenth: " + l);
        // invalidate schedules onDraw so the new ratio shows.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = null;
        // With width 400, a ratio of 0.5 gives a rectangle 200 wide and 400 tall. A ratio of 2
        // takes the other branch and gives 400 wide and 200 tall.
        if (rectlenth <= 1) {
            rect = new Rect(0, 0, (int) (getWidth() * rectlenth), getWidth());
        }else{
            rect = new Rect(0, 0, getWidth(), (int) (getWidth() / rectlenth));
        }
        canvas.drawRect(rect, paint);
    }
}
