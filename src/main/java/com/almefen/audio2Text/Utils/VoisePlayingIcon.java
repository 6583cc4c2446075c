/*
 * Draws BAR_COUNT rounded bars side by side in the padded area. While running, a self-reposting
 * Runnable bumps a frame counter every FRAME_MS and redraws, and onDraw turns that counter into
 * bar heights. start and stop switch the loop, and detaching from the window stops it.
 */
package com.almefen.audio2Text.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.almefen.audio2Text.R;

/**
 * "Voice in progress" icon: a row of bars that rise and fall while started, and rest low when
 * stopped.
 */
public class VoisePlayingIcon extends View {

    private static final int BAR_COUNT = 4;
    private static final long FRAME_MS = 60;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private boolean running;
    private int frame;

    /**
     * Each run advances one frame and redraws, and it reposts only while running is true, so
     * clearing the flag ends the loop.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            frame++;
            invalidate();
            if (running) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public VoisePlayingIcon(Context context) {
        this(context, null);
    }

    public VoisePlayingIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoisePlayingIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(getResources().getColor(R.color.themcolor));
    }

    public void start() {
        // Prevents a second tick from being posted, which would double the animation speed.
        if (running) {
            return;
        }
        running = true;
        post(tick);
    }

    public void stop() {
        running = false;
        // Drops a pending tick; the redraw shows the bars at their resting height.
        removeCallbacks(tick);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so no tick stays queued once the view leaves the window.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each bar is centred in an equal slot and takes 60% of its width; e.g. a 100-pixel area
        // gives 25-pixel slots and 15-pixel bars, with 5 pixels on each side.
        float slot = width / BAR_COUNT;
        float barWidth = slot * 0.6f;
        float bottom = getPaddingTop() + height;
        for (int i = 0; i < BAR_COUNT; i++) {
            // Each bar follows its own phase of a sine wave, between 20% and 100% of the height.
            float level = running ? (float) (0.6 + 0.4 * Math.sin(frame * 0.5 + i * 1.3)) : 0.2f;
            float left = getPaddingLeft() + i * slot + (slot - barWidth) / 2;
            bar.set(left, bottom - height * level, left + barWidth, bottom);
            // A corner radius of half the bar width rounds the ends fully.
            canvas.drawRoundRect(bar, barWidth / 2, barWidth / 2, paint);
        }
    }
}
