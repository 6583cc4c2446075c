/*
 * Custom view that draws one bitmap, stretched to fill the view and turned 30 degrees further on
 * every draw, so repeated redraws make it spin. Its motion comes from runnables posted to one
 * Handler. One runnable starts at construction and repeats every 200 ms. A second one is created
 * by setPorgre and repeats every 300 ms. Attaching the view to a window restarts whichever loops
 * exist, and detaching removes both, so the view stops invalidating itself while it is off screen.
 */
package com.dravotra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.dravotra.ui.R;

/**
 * 自定义一个圆形进度条view
 */
public class ProgreView extends View {

    private Paint paint;
    private int porgre;
    /**
     * The no-argument Handler binds to the constructing thread's looper, so every loop calls
     * invalidate on that thread.
     */
    private Handler handler = new Handler();
    private Runnable redraw;
    private Runnable porgreRedraw;
    private Bitmap bitmap;
    private Rect rect;
    /**
     * Grows by 30 on each onDraw and is never reset; canvas rotation wraps at 360, so 390 looks
     * the same as 30.
     */
    private int degree = 0;

    public ProgreView(Context context) {
        super(context);
        initPaint();
    }

    public ProgreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    public ProgreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);//设置抗锯齿
        paint.setStrokeWidth(30);//设置宽度
        paint.setStyle(Paint.Style.FILL);//设置为填充
        paint.setColor(Color.WHITE);//设置颜色
        paint.setTextSize(30);//设置大小
        // If decoding yields null, onDraw returns at once and nothing is drawn.
        bitmap=BitmapFactory.decodeResource(getResources(), R.mipmap.jiaz);
        // Self-reposting loop: first redraw after 100 ms, then one every 200 ms while the view is
        // attached to a window.
        redraw = new Runnable() {
            @Override
            public void run() {
                invalidate();
                handler.postDelayed(this, 200);
            }
        };
        handler.postDelayed(redraw, 100);


    }

    /**
     *
     * @param degree 角度进行设定
    */
    public void setPorgre(int degree) {
        this.porgre = degree;
        // Removing the old loop before building a new one keeps repeated calls from stacking extra
        // 300 ms loops.
        handler.removeCallbacks(porgreRedraw);
        //每个0.3秒刷新一次
        porgreRedraw = new Runnable() {
            @Override
            public void run() {
                invalidate();
                handler.postDelayed(this, 300);
            }
        };
        handler.postDelayed(porgreRedraw, 100);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // porgreRedraw stays null until setPorgre runs, hence the null checks; removing before
        // posting avoids running a loop twice.
        if (redraw != null) {
            handler.removeCallbacks(redraw);
            handler.postDelayed(redraw, 100);
        }
        if (porgreRedraw != null) {
            handler.removeCallbacks(porgreRedraw);
            handler.postDelayed(porgreRedraw, 100);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the handler would keep invalidating a view that is no longer shown.
        handler.removeCallbacks(redraw);
        handler.removeCallbacks(porgreRedraw);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth reports the last layout width, so it can be 0 during the first measure pass.
        Log.e("TAG", "onMeasure: "+getWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        // With only the 200 ms loop running, 12 draws of 30 degrees make one full turn, about 2.4
        // seconds.
        degree+=30;

        try {
            // Rotating about the centre before drawing into a full-size rect spins the stretched
            // bitmap in place.
            canvas.rotate(degree,getWidth()/2,getHeight()/2);
            rect = new Rect(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, null, rect, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
