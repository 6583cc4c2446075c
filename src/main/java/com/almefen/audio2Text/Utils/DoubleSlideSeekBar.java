package com.almefen.audio2Text.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.almefen.audio2Text.R;

/**
 * Range bar over an audio of bigRange ms: a left and a right thumb mark the selection start and
 * end, and a thin marker shows the playback position. Dragging a thumb reports the range through
 * onRange; setting it from code (on...TimetoX) does not.
 */
public class DoubleSlideSeekBar extends View {

    public interface onRangeListener {
        /**
         * The selection changed while a thumb is dragged, in ms.
         */
        void onRange(float minRule, float maxRule);

        /**
         * A drag started (true) or ended (false).
         */
        void onFlag(boolean flag);
    }

    private static final int NONE = 0, LEFT = 1, RIGHT = 2;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint planPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    private float bigRange;
    private float leftTime;
    private float rightTime;
    private float planTime;
    private int dragging = NONE;
    private onRangeListener listener;

    public DoubleSlideSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        int theme = getResources().getColor(R.color.themcolor);
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(4 * density);
        rangePaint.setColor(theme);
        rangePaint.setStrokeWidth(4 * density);
        thumbPaint.setColor(theme);
        planPaint.setColor(Color.RED);
        planPaint.setStrokeWidth(2 * density);
    }

    public void setOnRangeListener(onRangeListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the audio length in ms and selects all of it.
     */
    public void setBigRange(long duration) {
        bigRange = duration;
        leftTime = 0;
        rightTime = duration;
        planTime = 0;
        invalidate();
    }

    /**
     * Moves the start to ms; refused (false) when it would leave 0..end.
     */
    public boolean onLeftTimetoX(float ms) {
        if (ms < 0 || ms > rightTime) {
            return false;
        }
        leftTime = ms;
        invalidate();
        return true;
    }

    /**
     * Moves the end to ms; refused (false) when it would leave start..bigRange.
     */
    public boolean onRightTimetoX(float ms) {
        if (ms < leftTime || ms > bigRange) {
            return false;
        }
        rightTime = ms;
        invalidate();
        return true;
    }

    /**
     * Moves the playback marker to ms.
     */
    public void onPlanTimetoX(long ms) {
        planTime = Math.max(0, Math.min(ms, bigRange));
        invalidate();
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackLength() {
        return getWidth() - getPaddingRight() - thumbRadius - trackStart();
    }

    private float timeToX(float ms) {
        return bigRange <= 0 ? trackStart() : trackStart() + trackLength() * ms / bigRange;
    }

    private float xToTime(float x) {
        float ms = (x - trackStart()) / trackLength() * bigRange;
        return Math.max(0, Math.min(ms, bigRange));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float leftX = timeToX(leftTime);
        float rightX = timeToX(rightTime);
        canvas.drawLine(trackStart(), cy, trackStart() + trackLength(), cy, trackPaint);
        canvas.drawLine(leftX, cy, rightX, cy, rangePaint);
        float planX = timeToX(planTime);
        canvas.drawLine(planX, getPaddingTop(), planX, getHeight() - getPaddingBottom(), planPaint);
        canvas.drawCircle(leftX, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(rightX, cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bigRange <= 0) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; when both sit together, the side of the touch decides.
                float toLeft = Math.abs(x - timeToX(leftTime));
                float toRight = Math.abs(x - timeToX(rightTime));
                if (toLeft < toRight || (toLeft == toRight && x < timeToX(leftTime))) {
                    dragging = LEFT;
                } else {
                    dragging = RIGHT;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onFlag(true);
                }
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = NONE;
                if (listener != null) {
                    listener.onFlag(false);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveThumb(float x) {
        float ms = xToTime(x);
        if (dragging == LEFT) {
            leftTime = Math.min(ms, rightTime);
        } else if (dragging == RIGHT) {
            rightTime = Math.max(ms, leftTime);
        } else {
            return;
        }
        invalidate();
        if (listener != null) {
            listener.onRange(leftTime, rightTime);
        }
    }
}
