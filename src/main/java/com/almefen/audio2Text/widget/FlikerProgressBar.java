/*
 * Draws an outlined rounded bar, a fill proportional to progress, a moving highlight band and
 * centred status text. setProgress only stores the value and asks for a redraw. While progress is
 * strictly between 0 and 100, each onDraw advances the band and schedules the next frame, so the
 * animation keeps itself going until progress leaves that range.
 */
package com.almefen.audio2Text.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.almefen.audio2Text.R;

/**
 * Horizontal download bar showing "下载中 N%". While downloading, a light band sweeps across the
 * filled part; at 100 it shows "下载完成" (the owner then wires a click to install).
 */
public class FlikerProgressBar extends View {
    /**
     * Delay between animation frames in milliseconds, about 33 frames a second.
     */
    private static final long FRAME = 30;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint flikerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private float flikerLeft;

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = getResources().getColor(R.color.themcolor);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(2);
        bgPaint.setColor(color);
        progressPaint.setColor(color);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.WHITE);
    }

    /**
     * @param progress percent, 0 to 100
     */
    public void setProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        // The outline is inset by 1 px, half of its 2 px stroke, so the view edges don't cut the
        // stroke.
        rect.set(1, 1, getWidth() - 1, getHeight() - 1);
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        // Width 300 and progress 40 give a fill 120 px wide.
        float right = getWidth() * progress / 100f;
        if (right > 0) {
            rect.set(0, 0, right, getHeight());
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
        if (progress > 0 && progress < 100) {
            // The band moves a twentieth of the width per frame and starts over past the fill.
            float band = getWidth() / 5f;
            flikerLeft += getWidth() / 20f;
            // With width 300: the band is 60 wide and steps 15, so it restarts at -60 once its
            // left edge passes a fill edge at 120.
            if (flikerLeft > right) {
                flikerLeft = -band;
            }
            flikerPaint.setShader(new LinearGradient(flikerLeft, 0, flikerLeft + band, 0,
                    new int[]{Color.TRANSPARENT, 0x80FFFFFF, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP));
            canvas.save();
            // The clip keeps the band inside the filled part.
            canvas.clipRect(0, 0, right, getHeight());
            canvas.drawRect(flikerLeft, 0, flikerLeft + band, getHeight(), flikerPaint);
            canvas.restore();
            // This self-scheduled redraw is what animates the band; it stops once progress reaches
            // 100.
            postInvalidateDelayed(FRAME);
        }
        String text = progress >= 100 ? "下载完成" : "下载中 " + (int) progress + "%";
        // The text is centred, so it turns white only once the fill reaches the middle; before
        // that it uses the theme colour on the empty background.
        textPaint.setColor(right >= getWidth() / 2f ? Color.WHITE : progressPaint.getColor());
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }
}
