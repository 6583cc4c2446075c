package com.almefen.audio2Text.widget.Waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.almefen.audio2Text.R;

/**
 * Waveform of a decoded SoundFile, one bar per pixel column scaled to the loudest frame. Until
 * the sound file is set it shows the decoding status text instead. Both setters may be called
 * from a worker thread.
 */
public class WaveformView extends View {
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile SoundFile soundFile;
    private volatile String upmsg = "";

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(getResources().getColor(R.color.themcolor));
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setUpmsg(String upmsg) {
        this.upmsg = upmsg;
        postInvalidate();
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mid = getHeight() / 2f;
        SoundFile sf = soundFile;
        if (sf == null || sf.getNumFrames() == 0) {
            canvas.drawText(upmsg, getWidth() / 2f, mid - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            return;
        }
        int[] gains = sf.getFrameGains();
        int max = 1;
        for (int g : gains) {
            max = Math.max(max, g);
        }
        int width = getWidth();
        for (int x = 0; x < width; x++) {
            // Each column shows the loudest of the frames that fall into it.
            int from = (int) ((long) x * gains.length / width);
            int to = Math.max(from + 1, (int) ((long) (x + 1) * gains.length / width));
            int g = 0;
            for (int i = from; i < to && i < gains.length; i++) {
                g = Math.max(g, gains[i]);
            }
            float half = mid * g / max;
            canvas.drawLine(x, mid - half, x, mid + half, wavePaint);
        }
    }
}
