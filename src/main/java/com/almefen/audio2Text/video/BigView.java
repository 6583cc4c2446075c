/*
 * Lets the user pan an ImageView's picture with one finger and scale it with two by rewriting the
 * image matrix on each touch event. ACTION_DOWN copies the current image matrix and records the
 * start point. A second finger switches to ZOOM and records the spacing and midpoint. Each move
 * then rebuilds the matrix from savedMatrix plus the whole gesture's offset or scale.
 */
package com.almefen.audio2Text.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.almefen.audio2Text.R;

public class BigView extends ImageView {

    private Paint paint;
    private int widthSize;
    private int heightSize;
    private String path;
    private String Tag = "";

    public BigView(Context context) {
        super(context);
    }

    public BigView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);
        paint = new Paint();
//自己设置背景画笔的宽度
        paint.setStrokeWidth(3);
        paint.setColor(getResources().getColor(R.color.white));
        paint.setAntiAlias(true);
    }

    // These matrices will be used to scale points of the image
    private Matrix matrix = new Matrix();
    /**
     * Holds the matrix from when the current gesture began, so each move applies the full gesture
     * to it instead of adding to the previous move's result.
     */
    private Matrix savedMatrix = new Matrix();

    /** 无操作 */
    static final int NONE = 0;
    /** 单指拖动 */
    static final int DRAG = 1;
    /** 双指缩放 */
    static final int ZOOM = 2;
    /** 当前模式 */
    int mode = NONE;

     // Remember some things for zooming
    PointF start = new PointF();
    PointF mid = new PointF();
    float oldDist = 1f;

    /** 计算两指间距离 */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // Example: pointers at (0,0) and (30,40) give sqrt(900+1600) = 50.
        return (float) Math.sqrt(x * x + y * y);
    }

    /** 计算两指中点 */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if(event.getActionMasked()==MotionEvent.ACTION_POINTER_UP){
            Log.d ( "Infor" ,"多点操作" );
        }

        switch (event.getActionMasked ()) {
            case MotionEvent.ACTION_DOWN:
                // Starting from getImageMatrix means a new drag continues from the picture's
                // current position and scale.
                matrix.set(getImageMatrix());
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                Log.d ( "Infor" ,"触摸了..." );
                mode = DRAG;
                setImageMatrix ( matrix );
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any one of several fingers sets NONE, so the remaining finger does not
                // pan until the next ACTION_DOWN.
                mode = NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // When the fingers are within 10 pixels the mode is left as it was, which also
                // keeps oldDist away from tiny divisors.
                if (oldDist > 10f) {
                    Log.d ( "Infor" ,"oldDist"+oldDist );
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                setImageMatrix ( matrix );
                break;

            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    // The offset is from the touch-down point: down at (200,300) and now at
                    // (250,280) gives postTranslate(50,-20) on the saved matrix.
                    float x=event.getX() - start.x;
                    float y=event.getY() - start.y;
                    matrix.postTranslate(x,y);
                } else if (mode == ZOOM) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // Example: fingers 100 pixels apart at the second touch and 150 now give a
                        // scale of 1.5 about the midpoint recorded then.
                        float scale = newDist / oldDist;
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                }
                setImageMatrix ( matrix );
                break;
        }
        invalidate();
        // Stops parent views from intercepting the rest of the gesture, and returning true keeps
        // this view receiving it.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }
    public void setImage(String path) {
        this.path=path;
    }
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
    }
}
