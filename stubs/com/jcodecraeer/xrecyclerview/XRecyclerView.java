// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview, not served by any registry): a RecyclerView whose
// adapter is wrapped with the refresh header (position 0), the added header views, the items and a load-more
// footer. A downward drag at the top past the header's height calls LoadingListener.onRefresh; coming to rest with
// the last item shown calls onLoadMore, unless loading more is off or there is no more.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XRecyclerView extends RecyclerView {
    private static final float DRAG_RATE = 3;
    /** View types of the header and footer views; the app's own adapters use smaller ones. */
    private static final int FIRST_FIXED_TYPE = 10000;

    private final List<View> headerViews = new ArrayList<>();
    private final Map<View, Integer> fixedTypes = new HashMap<>();
    private int nextFixedType = FIRST_FIXED_TYPE;
    private ArrowRefreshHeader refreshHeader;
    private final LoadingMoreFooter footer;
    private WrapAdapter wrapAdapter;
    private final AdapterDataObserver dataObserver = new DataObserver();
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean loadingData;
    private boolean noMore;
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new ArrowRefreshHeader(context);
        footer = new LoadingMoreFooter(context);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            footer.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
    }

    /** The library offers many spinner styles; this stand-in draws one. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The library offers many spinner styles; this stand-in draws one. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        refreshHeader.setArrowImageView(resId);
    }

    public void setRefreshHeader(ArrowRefreshHeader header) {
        fixedTypes.remove(refreshHeader);
        refreshHeader = header;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void refreshComplete() {
        refreshHeader.refreshComplete();
        setNoMore(false);
    }

    public void loadMoreComplete() {
        loadingData = false;
        footer.setState(LoadingMoreFooter.STATE_COMPLETE);
    }

    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
        footer.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.inner.unregisterAdapterDataObserver(dataObserver);
        }
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
    }

    private boolean isOnTop() {
        return refreshHeader.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && isOnTop() && refreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
                    refreshHeader.onMove(delta / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0) {
                        // The drag opens the header instead of scrolling the list.
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (pullRefreshEnabled && isOnTop() && refreshHeader.releaseAction() && loadingListener != null) {
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingData || !loadingMoreEnabled || noMore
                || wrapAdapter == null || refreshHeader.getState() >= ArrowRefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int last;
        if (layoutManager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            last = -1;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
        } else {
            return;
        }
        int lastItem = headerViews.size() + wrapAdapter.inner.getItemCount();
        // Only a list longer than the screen, scrolled to its last item.
        if (layoutManager.getChildCount() > 0 && last >= lastItem && layoutManager.getItemCount() > layoutManager.getChildCount()) {
            loadingData = true;
            footer.setState(LoadingMoreFooter.STATE_LOADING);
            loadingListener.onLoadMore();
        }
    }

    private int fixedType(View view) {
        Integer type = fixedTypes.get(view);
        if (type == null) {
            type = nextFixedType++;
            fixedTypes.put(view, type);
        }
        return type;
    }

    /** Positions: 0 the refresh header, then the header views, the items, and last the footer. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
        }

        private View fixedView(int position) {
            if (position == 0) {
                return refreshHeader;
            }
            if (position <= headerViews.size()) {
                return headerViews.get(position - 1);
            }
            return position == getItemCount() - 1 ? footer : null;
        }

        private int innerPosition(int position) {
            return position - 1 - headerViews.size();
        }

        @Override
        public int getItemCount() {
            return 1 + headerViews.size() + inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            View fixed = fixedView(position);
            return fixed != null ? fixedType(fixed) : inner.getItemViewType(innerPosition(position));
        }

        @Override
        public long getItemId(int position) {
            return fixedView(position) != null ? NO_ID : inner.getItemId(innerPosition(position));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            for (Map.Entry<View, Integer> fixed : fixedTypes.entrySet()) {
                if (fixed.getValue() == viewType) {
                    return new ViewHolder(fixed.getKey()) {
                    };
                }
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (fixedView(position) == null) {
                inner.onBindViewHolder(holder, innerPosition(position));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (fixedView(position) == null) {
                inner.onBindViewHolder(holder, innerPosition(position), payloads);
            }
        }

        private boolean isItem(ViewHolder holder) {
            return !fixedTypes.containsValue(holder.getItemViewType());
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (isItem(holder)) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (isItem(holder)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (isItem(holder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }
    }

    /**
     * Passes the app adapter's changes on with their positions unchanged, as the library does: the app's item-move
     * code already counts the refresh header in the positions it reports.
     */
    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    /** The last row: a spinner with "loading" while more is loaded, "no more" at the end, else hidden. */
    private static class LoadingMoreFooter extends LinearLayout {
        static final int STATE_LOADING = 0;
        static final int STATE_COMPLETE = 1;
        static final int STATE_NOMORE = 2;

        private final AVLoadingIndicatorView progress;
        private final TextView text;

        LoadingMoreFooter(Context context) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            setGravity(Gravity.CENTER);
            int padding = (int) (12 * density);
            setPadding(0, padding, 0, padding);
            progress = new AVLoadingIndicatorView(context);
            progress.setIndicatorColor(Color.GRAY);
            int size = (int) (20 * density);
            addView(progress, new LayoutParams(size, size));
            text = new TextView(context);
            text.setTextColor(Color.GRAY);
            LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = (int) (10 * density);
            addView(text, textParams);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setState(STATE_COMPLETE);
        }

        void setState(int state) {
            setVisibility(state == STATE_COMPLETE ? GONE : VISIBLE);
            progress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
            text.setText(state == STATE_LOADING ? "正在加载..." : "没有了");
        }
    }
}
