/*
 * Holds a copied string list, the selected index and a drag offset. onTouchEvent turns vertical
 * movement into index steps plus a leftover offset of at most half a row. onDraw paints the rows
 * around the index, shifted by that offset and scaled and faded by their distance from the centre.
 * setData resets the selection to the first entry, and getSelectString reads the entry at the
 * current index.
 */
package com.almefen.audio2Text.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.almefen.audio2Text.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker of strings. The selected entry sits in the middle row; dragging up or down moves
 * the selection one entry per row height, and releasing settles on the middle row. Without loop
 * the wheel stops at the first and last entry. Entries may carry HTML (e.g. "<sup>Beta</sup>"),
 * which is drawn as plain text; getSelectString returns the entry as given.
 */
public class DatePickerView extends View {
    /**
     * The view height is split into five rows; the middle one holds the selection.
     */
    private static final int VISIBLE_ROWS = 5;
    private List<String> data = new ArrayList<>();
    private int selected;
    private boolean isLoop = true;
    private float moveOffset;
    private float lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int selectColor;
    private final float maxTextSize;
    private final float minTextSize;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        selectColor = getResources().getColor(R.color.themcolor);
        float sp = getResources().getDisplayMetrics().scaledDensity;
        maxTextSize = 18 * sp;
        minTextSize = 13 * sp;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void setData(List<String> data) {
        this.data = new ArrayList<>(data);
        selected = 0;
        invalidate();
    }

    public void setSelected(int index) {
        selected = index;
        invalidate();
    }

    public String getSelectString() {
        return data.get(selected);
    }

    private float itemHeight() {
        return getHeight() / (float) VISIBLE_ROWS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = data.size();
        if (size == 0) {
            return;
        }
        float center = getHeight() / 2f;
        // i runs from -3 to 3, one row past each visible edge, so a row sliding in during a drag
        // is already painted.
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = selected + i;
            if (isLoop) {
                // The double modulo wraps negative indexes into range: size 10 and index -2 give
                // (-2 + 10) % 10 = 8.
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = center + i * itemHeight() + moveOffset;
            // Rows shrink and fade with their distance from the middle.
            float d = Math.min(1f, Math.abs(y - center) / center);
            paint.setTextSize(maxTextSize - (maxTextSize - minTextSize) * d);
            paint.setColor(i == 0 ? selectColor : Color.GRAY);
            paint.setAlpha((int) (255 * (1 - 0.7f * d)));
            // Shifts the baseline so the text's vertical centre lands on y.
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(Html.fromHtml(data.get(index)).toString(), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.size() == 0) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Movements add up across ACTION_MOVE events; lastY follows the finger so each
                // step adds only the new distance.
                moveOffset += event.getY() - lastY;
                lastY = event.getY();
                float half = itemHeight() / 2;
                // Dragging down brings earlier entries to the middle, dragging up later ones.
                while (moveOffset > half) {
                    // Without loop, the offset is held at half a row at the first entry, so the
                    // wheel cannot pass it; e.g. with a row height of 40 and an offset of 50 in
                    // loop mode, the index drops by one and 10 is left.
                    if (!isLoop && selected == 0) {
                        moveOffset = half;
                        break;
                    }
                    // Adding size keeps the result non-negative when stepping back from index 0 in
                    // loop mode.
                    selected = (selected - 1 + data.size()) % data.size();
                    moveOffset -= itemHeight();
                }
                while (moveOffset < -half) {
                    if (!isLoop && selected == data.size() - 1) {
                        moveOffset = -half;
                        break;
                    }
                    selected = (selected + 1) % data.size();
                    moveOffset += itemHeight();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing snaps straight to the row now in the middle, with no animation.
                moveOffset = 0;
                break;
        }
        invalidate();
        return true;
    }
}
