// Stand-in for XRecyclerView's ArrowRefreshHeader (com.jcodecraeer.xrecyclerview, not served by any registry): the
// pull-to-refresh header, an arrow (or a spinner while refreshing) beside a status text, revealed as it is pulled.
// Its children carry the app's ids "listview_header_arrow" and "refresh_status_textview", looked up by name.
package com.jcodecraeer.xrecyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

public class ArrowRefreshHeader extends LinearLayout {
    static final int STATE_NORMAL = 0;
    static final int STATE_RELEASE_TO_REFRESH = 1;
    static final int STATE_REFRESHING = 2;
    static final int STATE_DONE = 3;

    private final ImageView arrow;
    private final AVLoadingIndicatorView progress;
    private final TextView status;
    /** The content's full height; a pull past it releases into a refresh. */
    private final int contentHeight;
    private int state = -1;

    public ArrowRefreshHeader(Context context) {
        this(context, null);
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        // The content sits at the bottom, so a partly pulled header shows the content's lower part.
        setGravity(Gravity.BOTTOM);

        arrow = new ImageView(context);
        // getIdentifier gives 0 when the app defines no such id, and the view then has no id to
        // find it by; the library's own header takes these ids from its own resources.
        arrow.setId(idNamed(context, "listview_header_arrow"));
        progress = new AVLoadingIndicatorView(context);
        progress.setIndicatorColor(Color.GRAY);
        FrameLayout icon = new FrameLayout(context);
        int iconSize = (int) (24 * density);
        icon.addView(arrow, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));
        icon.addView(progress, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));

        status = new TextView(context);
        status.setId(idNamed(context, "refresh_status_textview"));
        status.setTextColor(Color.GRAY);
        status.setTextSize(14);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        content.addView(icon, new LayoutParams((int) (30 * density), (int) (30 * density)));
        LayoutParams statusParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        statusParams.leftMargin = (int) (10 * density);
        content.addView(status, statusParams);

        contentHeight = (int) (60 * density);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setState(STATE_NORMAL);
    }

    private static int idNamed(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public void setArrowImageView(int resId) {
        arrow.setImageResource(resId);
    }

    int getState() {
        return state;
    }

    void setState(int newState) {
        if (newState == state) {
            return;
        }
        arrow.setVisibility(newState < STATE_REFRESHING ? VISIBLE : INVISIBLE);
        progress.setVisibility(newState == STATE_REFRESHING ? VISIBLE : GONE);
        switch (newState) {
            case STATE_RELEASE_TO_REFRESH:
                arrow.animate().rotation(180).setDuration(180).start();
                // The status texts are fixed Chinese strings in this stub, whereas the library's
                // header reads them from its string resources.
                status.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                status.setText("正在刷新...");
                break;
            case STATE_DONE:
                status.setText("刷新完成");
                break;
            default:
                arrow.animate().rotation(0).setDuration(180).start();
                status.setText("下拉刷新");
                break;
        }
        state = newState;
    }

    int getVisibleHeight() {
        return getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = Math.max(0, height);
        setLayoutParams(params);
    }

    /** A drag of delta pixels (downward positive) while the list is at its top. */
    void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight(getVisibleHeight() + (int) delta);
            if (state < STATE_REFRESHING) {
                setState(getVisibleHeight() > contentHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** The finger is lifted: returns true when this starts a refresh. */
    boolean releaseAction() {
        boolean start = false;
        if (getVisibleHeight() > contentHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            start = true;
        }
        smoothScrollTo(state == STATE_REFRESHING ? contentHeight : 0, null);
        return start;
    }

    void refreshComplete() {
        setState(STATE_DONE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setState(STATE_NORMAL);
                    }
                });
            }
        }, 200);
    }

    private void smoothScrollTo(int height, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), height).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
