package com.almefen.audio2Text.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.almefen.audio2Text.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Live recording waveform, drawn like newtt.AudioWaveView: one vertical bar per sample, offset px
 * apart, centred on a dashed baseline. The caller owns the sample list (getRecList) and asks for a
 * redraw with change(); redraws happen only between startView and stopView and not while paused.
 * Stopping keeps the samples, so the recorder can still tell that something was recorded.
 */
public class AudioWaveView extends View {
    private final List<Short> recList = new ArrayList<>();
    private List<Short> drawList = new ArrayList<>();
    private int offset = 1;
    private boolean isStart = false;
    private boolean isPause = false;
    private Paint mPaint;
    private Paint baseLin;

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.themcolor));
        mPaint.setStrokeWidth(1);

        baseLin = new Paint();
        baseLin.setAntiAlias(true);
        baseLin.setPathEffect(new DashPathEffect(new float[]{8, 10, 8, 10}, 1));
        baseLin.setColor(getResources().getColor(R.color.themcolor));
        baseLin.setStrokeWidth(1);
    }

    /**
     * Spacing between bars in px.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public List<Short> getRecList() {
        return recList;
    }

    /**
     * Redraws from a snapshot of the given samples.
     */
    public void change(List<Short> list) {
        if (!isStart || isPause) {
            return;
        }
        drawList = new ArrayList<>(list);
        postInvalidate();
    }

    public void startView() {
        isStart = true;
        isPause = false;
    }

    public void stopView() {
        isStart = false;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mid = getHeight() / 2;
        canvas.drawLine(0, mid, getWidth(), mid, baseLin);
        for (int i = 0; i < drawList.size(); i++) {
            // A sample's bar is as long as its value, half above and half below the baseline.
            int half = Math.abs(drawList.get(i)) / 2;
            canvas.drawLine(i * offset, mid - half, i * offset, mid + half, mPaint);
        }
    }
}
