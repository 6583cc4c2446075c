/*
 * Draws four concentric filled circles in one colour, centred in the view, with the outer two
 * pulsing in opacity. The first layout pass starts an endlessly repeating animator whose value is
 * stored in anim, and onDraw turns anim into the alpha of the outer two rings. Redraws happen only
 * after starAnim(true), so until then the value changes without showing. Detaching cancels the
 * animator and clears ISAnim, so the next layout or attach starts a fresh one.
 */
package com.almefen.audio2Text.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.almefen.audio2Text.R;
import com.almefen.audio2Text.widget.Waveview.DensityUtil;

public class FindViewPro extends View {

    private Paint paint;
    private ValueAnimator valueAnimator;
    private boolean ISAnim = false;
    private int anim;
    private int color;
    private boolean nedStar = false;

    public FindViewPro(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaveView);
        // The colour comes from index 0 of the WaveView styleable, falling back to the themcolor
        // resource when the attribute is absent.
        color = typedArray.getColor(0, getResources().getColor(R.color.themcolor));
        typedArray.recycle();
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setTextSize(DensityUtil.dip2px(context, 15));
        paint.setTextAlign(Paint.Align.CENTER);


    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(color);

        // With anim in 0..255 this alpha runs 2..53; at anim 255, 255/5+2 gives 53, while the next
        // ring reaches 255/3+3, which is 88.
        paint.setAlpha(anim / 5 + 2);
        // The radius is half the height, and each inner ring is 8dp smaller.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getHeight() / 2, paint);
        paint.setAlpha(anim / 3 + 3);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getHeight() / 2 - DensityUtil.dip2px(getContext(), 8), paint);
        paint.setAlpha(105);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getHeight() / 2 - DensityUtil.dip2px(getContext(), 16), paint);
        paint.setAlpha(177);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getHeight() / 2 - DensityUtil.dip2px(getContext(), 24), paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        StarDraw();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animator exists only after an earlier layout, so a first attach leaves the start to
        // onLayout.
        if (valueAnimator != null) {
            StarDraw();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        ISAnim = false;
    }

    public void StarDraw() {
        // Runs on every layout pass, so this guard keeps a single animator alive;
        // onDetachedFromWindow clears the flag, so a re-attached view starts a new one.
        if (ISAnim) {
            return;
        }
        ISAnim = true;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // Rising to 255 and falling back within each 3000 ms cycle means RESTART repeats join
        // smoothly.
        valueAnimator = ValueAnimator.ofInt(0, 255, 0);
        valueAnimator.setDuration(3000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取改变后的值
                anim = (int) animation.getAnimatedValue();

                // Without this flag, anim keeps updating but nothing is redrawn.
                if (nedStar) {
                    invalidate();
                }
                // 通过invalidate()不停的调用View的onDraw()从而实现动画效果
            }

        });
        valueAnimator.start();


    }

    /**
     * This only sets the redraw flag; it neither starts nor stops the animator.
     */
    public void starAnim(boolean ned) {
        nedStar = ned;
    }

}
