/*
 * Draws a translucent black mask over the whole view with a rectangular hole that marks a crop
 * region, and records that region's edges for callers to read through the getClip methods. The
 * flag chooses the hole's shape: 1 leaves a one-fifth margin, 2 makes a square sized by the
 * orientation set through setBitmapWidth and setBitmapHeight, and 3, 5 and 6 make a box with a
 * fixed aspect ratio. The edges are updated only in onDraw.
 */
package com.almefen.audio2Text.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.almefen.audio2Text.R;

public class CropView extends View {

    private Paint paint;
    private Path path;
    private String imgPath;
    private Bitmap bitmap;
    private Rect rect;
    private Paint paint1;

    /**
     * Defaults to 0. With 0, the path is just the outer outline, so the whole view is dimmed.
     */
    private int flag = 0;//切割比例标记
    private int left;
    private int top;
    private int right;
    private int bottom = 0;

    private int bitmapWidth;
    private int bitmapHeight;

    public CropView(Context context) {
        super(context);
        initPaint();
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public CropView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.black));
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL);
        // setAlpha comes after setColor because setColor also sets alpha. In the other order the
        // colour's full alpha would make the mask opaque.
        paint.setAlpha(100);


        paint1 = new Paint();
        paint1.setStyle(Paint.Style.FILL);
        paint1.setStrokeWidth(3);
        paint1.setAntiAlias(true);
        paint1.setAlpha(0);
    }

    public void setImgPath(String path) {
        imgPath = path;
        bitmap = BitmapFactory.decodeFile(path);
        invalidate();
    }

    /**
     * These two sizes, not the decoded bitmap, decide the flag 2 shape and whether anything is
     * drawn. Setting them does not redraw, so set them before setFlag or another invalidate.
     */
    public void setBitmapHeight(int bitmapHeight) {
        this.bitmapHeight = bitmapHeight;


    }

    public void setBitmapWidth(int bitmapWidth) {
        this.bitmapWidth = bitmapWidth;

    }


    public void setFlag(int flag) {
        this.flag = flag;
        invalidate();

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While either size is zero, no mask is drawn and the crop edges keep their old values.
        if (bitmapHeight == 0 || bitmapWidth == 0) {

            return;
        }
        // Outline the whole view, then trace the crop rectangle so the area around it is dimmed
        path = new Path();
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth(), getHeight());
        path.lineTo(0, getHeight());
        // For flags 3, 5 and 6 the box is about three-fifths of the width wide, and its height is
        // that width times 2/3, 3/4 or 9/16; dis is the leftover height, split above and below.
        // Example, a 1000 by 1500 view with flag 5: 1000/5*3 gives 600, /4*3 gives 450, dis is
        // 1050, top 525, bottom 975, left 200, right 800.
        if (flag == 3 || flag == 5 || flag == 6) {

            int dis;
            if (flag == 3) {
                dis = getHeight() - getWidth() / 5 * 3 / 3 * 2;
            } else if (flag == 5) {
                dis = getHeight() - getWidth() / 5 * 3 / 4 * 3;
            } else {
                dis = getHeight() - getWidth() / 5 * 3 / 16 * 9;
            }
            // The hole is traced in the opposite direction to the outer outline. Under the path's
            // default winding fill this cancels the fill inside it, leaving the crop area clear.
            path.lineTo(getWidth() / 5, getHeight() - dis / 2);
            path.lineTo(getWidth() - getWidth() / 5, getHeight() - dis / 2);
            path.lineTo(getWidth() - getWidth() / 5, dis / 2);
            path.lineTo(getWidth() / 5, dis / 2);
            path.lineTo(getWidth() / 5, getHeight() - dis / 2);
            path.lineTo(0, getHeight());
            path.lineTo(0, 0);

            left = getWidth() / 5;
            top = dis / 2;
            right = getWidth() - getWidth() / 5;
            bottom = getHeight() - dis / 2;

        }

        // Example for flag 1 on a 1000 by 1500 view: left 200, top 300, right 800, bottom 1200.
        if (flag == 1) {

            path.lineTo(getWidth() / 5, getHeight() - getHeight() / 5);
            path.lineTo(getWidth() - getWidth() / 5, getHeight() - getHeight() / 5);
            path.lineTo(getWidth() - getWidth() / 5, getHeight() / 5);
            path.lineTo(getWidth() / 5, getHeight() / 5);
            path.lineTo(getWidth() / 5, getHeight() - getHeight() / 5);
            path.lineTo(0, getHeight());
            path.lineTo(0, 0);

            left = getWidth() / 5;
            top = getHeight() / 5;
            right = getWidth() - getWidth() / 5;
            bottom = getHeight() - getHeight() / 5;
        } else if (flag == 2) {
            // Flag 2 gives a square. For a wide or square bitmap, its side is about three-fifths
            // of the view height, centred horizontally. Otherwise its side is about three-fifths
            // of the view width, centred vertically. Example on 1000 by 1500: a wide bitmap gives
            // dis 100 and edges 50, 300, 950, 1200. A tall one gives dis 900 and edges 200, 450,
            // 800, 1050.
            if (bitmapWidth >= bitmapHeight) {

                int dis = getWidth() - getHeight() / 5 * 3;
                path.lineTo(dis / 2, getHeight() - getHeight() / 5);
                path.lineTo(getWidth() - dis / 2, getHeight() - getHeight() / 5);
                path.lineTo(getWidth() - dis / 2, getHeight() / 5);
                path.lineTo(dis / 2, getHeight() / 5);
                path.lineTo(dis / 2, getHeight() - getHeight() / 5);
                path.lineTo(0, getHeight());
                path.lineTo(0, 0);

                left = dis / 2;
                top = getHeight() / 5;
                right = getWidth() - dis / 2;
                bottom = getHeight() - getHeight() / 5;

            } else {
                int dis = getHeight() - getWidth() / 5 * 3;
                path.lineTo(getWidth() / 5, getHeight() - dis / 2);
                path.lineTo(getWidth() - getWidth() / 5, getHeight() - dis / 2);
                path.lineTo(getWidth() - getWidth() / 5, dis / 2);
                path.lineTo(getWidth() / 5, dis / 2);
                path.lineTo(getWidth() / 5, getHeight() - dis / 2);
                path.lineTo(0, getHeight());
                path.lineTo(0, 0);

                left = getWidth() / 5;
                top = dis / 2;
                right = getWidth() - getWidth() / 5;
                bottom = getHeight() - dis / 2;
            }

        }

        // For an unrecognised flag, the path is only the outer outline, so the whole view is
        // dimmed and the edges stay as they were.
        canvas.drawPath(path, paint);

    }


    /**
     * The edges are in view pixels, as last computed by onDraw. They stay 0 until a draw with a
     * recognised flag sets them.
     */
    public int getClipLeft() {
        return left;
    }

    public int getClipRight() {
        return right;
    }

    public int getClipTop() {
        return top;
    }

    public int getClipBottom() {
        return bottom;
    }

}
