/*
 * Rebuilds the palette bitmap whenever the size changes by computing an HSV colour for each pixel
 * with colorAt. onDraw paints that bitmap plus a ring at the last touch. Each touch clamps the
 * point into the view and reports colorAt for it, so the reported colour is the one drawn under
 * the finger. Without a listener set through setclick, touches still move the ring.
 */
package com.almefen.audio2Text.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Full-spectrum colour picker. Hue runs from left to right; from the top to the middle the colour
 * goes from white to full strength, and from the middle to the bottom on to black. Touching or
 * dragging reports the colour under the finger to the listener.
 */
public class AllColorView extends View {
    private OnClick onClick;
    private Bitmap palette;
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means nothing has been touched yet, so onDraw draws no ring.
     */
    private float markX = -1, markY = -1;

    public interface OnClick {
        void click(int argb);
    }

    public AllColorView(Context context) {
        this(context, null);
    }

    public AllColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        markPaint.setColor(Color.WHITE);
    }

    public void setclick(OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 280 by 160 dp unless the parent fixes or limits the size.
        setMeasuredDimension(resolveSize((int) (280 * density), widthMeasureSpec),
                resolveSize((int) (160 * density), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        // One int per pixel, filled on the UI thread: at 280 by 160 dp and density 3 that is 840 ×
        // 480 = 403200 colours.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = colorAt(x, y, w, h);
            }
        }
        palette = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int colorAt(float x, float y, int w, int h) {
        float half = h / 2f;
        // Hue 0 at the left edge up to just under 360 at the right; x = w/2 gives 180.
        float hue = 360f * x / w;
        // With h = 100: y = 0 is white, y = 25 gives saturation 0.5 and value 1, and y = 75 gives
        // saturation 1 and value 0.5.
        float sat = y < half ? y / half : 1f;
        float val = y < half ? 1f : 1f - (y - half) / half;
        return Color.HSVToColor(new float[]{hue, sat, val});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (palette != null) {
            canvas.drawBitmap(palette, 0, 0, null);
        }
        if (markX >= 0) {
            canvas.drawCircle(markX, markY, 6 * getResources().getDisplayMetrics().density, markPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dragging past an edge keeps picking along that edge.
        markX = Math.max(0, Math.min(event.getX(), getWidth() - 1));
        markY = Math.max(0, Math.min(event.getY(), getHeight() - 1));
        if (onClick != null) {
            onClick.click(colorAt(markX, markY, getWidth(), getHeight()));
        }
        invalidate();
        // Returning true for every event keeps this view receiving the moves of the whole gesture.
        return true;
    }
}
