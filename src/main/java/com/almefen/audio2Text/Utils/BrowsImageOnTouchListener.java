/*
 * Works as a small state machine over mode. DOWN records the current matrix and the touch point.
 * Each MOVE rebuilds matrix from savedMatrix plus the total offset or scale since the gesture
 * began, so changes never pile up between events. matrix is applied to the view after every event.
 */
package com.almefen.audio2Text.Utils;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Set on an ImageView: one finger drags the image and two fingers pinch-zoom it about their
 * midpoint, by rewriting the image matrix. A tap (no drag) goes to the click listener given, if
 * any.
 */
public class BrowsImageOnTouchListener implements View.OnTouchListener {

    private static final int NONE = 0, DRAG = 1, ZOOM = 2;

    private final View.OnClickListener onTap;
    private final Matrix matrix = new Matrix();
    /**
     * Baseline of the current gesture; every move starts again from it.
     */
    private final Matrix savedMatrix = new Matrix();
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    /**
     * Finger spacing when the second finger landed; it is the denominator of the zoom scale.
     */
    private float oldDist = 1f;
    private int mode = NONE;
    /**
     * True once the gesture passes the touch slop or turns into a pinch; it stops the tap.
     */
    private boolean moved;

    public BrowsImageOnTouchListener(View.OnClickListener onTap) {
        this.onTap = onTap;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The listener must be set on an ImageView, or this cast throws.
        ImageView view = (ImageView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Starts from what is on screen now, so the first touch does not make the image jump.
                matrix.set(view.getImageMatrix());
                // The image matrix takes effect only while the scale type is MATRIX.
                view.setScaleType(ImageView.ScaleType.MATRIX);
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // Pinches that start less than 10 px apart are ignored, which keeps the later
                // division away from a tiny distance.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    // Midpoint of the first two pointers; the zoom stays centered on it.
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = ZOOM;
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    float dx = event.getX() - start.x;
                    float dy = event.getY() - start.y;
                    // Movement within the slop still shifts the image but still counts as a tap on
                    // release.
                    if (Math.hypot(dx, dy) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                        moved = true;
                    }
                    // The offset is the total since DOWN: from (100,100) to (130,140) translates
                    // savedMatrix by (30,40).
                    matrix.set(savedMatrix);
                    matrix.postTranslate(dx, dy);
                } else if (mode == ZOOM) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // Fingers that land 200 px apart and spread to 300 px give a scale of 1.5
                        // about mid.
                        float scale = newDist / oldDist;
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one finger of a pinch stops all movement; the finger left down does not
                // drag until a new DOWN.
                mode = NONE;
                break;
            case MotionEvent.ACTION_UP:
                mode = NONE;
                if (!moved && onTap != null) {
                    onTap.onClick(v);
                }
                break;
        }
        view.setImageMatrix(matrix);
        // Keeps a scrolling parent from taking over the gesture.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        // Consuming every event keeps the MOVE and UP events coming to this listener.
        return true;
    }

    /**
     * Straight-line distance between pointers 0 and 1; any further pointers are ignored.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
