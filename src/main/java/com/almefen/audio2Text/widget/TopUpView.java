/*
 * Reuses the consume list layout, retitles it and connects its XRecyclerView to an OrderPresenter.
 * Refresh resets page to 1 and load-more increments it before each presentOrderList request. The
 * presenter answers through replyOrderList, which reads the current page to decide between
 * replacing and appending rows. Each reply is therefore treated as the answer to the latest
 * request. replayConsumeList does nothing, since this view only asks for orders.
 */
package com.almefen.audio2Text.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.almefen.audio2Text.Bean.ConsumeBean;
import com.almefen.audio2Text.Bean.TopUpBean;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.VoiceFile.XrecyclerHeader;
import com.almefen.audio2Text.contract.OrderContract;
import com.almefen.audio2Text.model.OrderModel;
import com.almefen.audio2Text.presenter.OrderPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-up (order) list with pull-to-refresh and paging, the counterpart of ConsumeView on the
 * order screen's second tab. It reuses the consume list layout, with its own header and empty
 * texts, and row layout: a row shows the order's title, status, price and time. page is the
 * number of the last page requested.
 */
public class TopUpView extends LinearLayout implements OrderContract.View {
    private LinearLayout noDataLin;
    private XRecyclerView topUpRv;
    private Context mContext;
    private OrderPresenter presenter;
    /**
     * Page 1 is also what the constructor's first request uses.
     */
    int page = 1;
    private TopUpAdapter topUpAdapter = new TopUpAdapter();

    public TopUpView(Context context) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.consume_view, null);
        // The inflated root fills this LinearLayout in both directions.
        addView(rootView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContext = context;
        noDataLin = findViewById(R.id.no_data_lin);
        topUpRv = findViewById(R.id.consume_rv);
        LinearLayout recyHead = findViewById(R.id.recy_head);
        ((TextView) findViewById(R.id.recy_head_title)).setText("充值记录");
        ((TextView) findViewById(R.id.no_data_text)).setText("暂无充值记录");
        presenter = new OrderPresenter(this, new OrderModel());

        topUpRv.setRefreshProgressStyle(9);
        topUpRv.setLoadingMoreProgressStyle(25);
        topUpRv.setPullRefreshEnabled(true);
        topUpRv.setLoadingMoreEnabled(true);
        topUpRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.presentOrderList(mContext, page);
            }

            @Override
            public void onLoadMore() {
                // page goes up before the request, so replyOrderList sees the page being loaded.
                page++;
                presenter.presentOrderList(mContext, page);
            }
        });
        // A one-column vertical staggered grid, which lays rows out as a plain list.
        topUpRv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        topUpRv.setAdapter(topUpAdapter);
        ((ViewGroup) recyHead.getParent()).removeView(recyHead);
        topUpRv.addHeaderView(recyHead);
        topUpRv.setRefreshHeader(new XrecyclerHeader(mContext));

        // The first page loads as soon as the view is built.
        presenter.presentOrderList(context, page);
    }

    /**
     * A null or empty reply on page 1 shows the no-data view and clears the rows; on a later page
     * it marks the end of the list. Page 1 replaces the rows, later pages append.
     */
    @Override
    public void replyOrderList(TopUpBean bean) {
        // Hidden first so that a non-empty reply after an empty one shows the list again.
        noDataLin.setVisibility(GONE);
        if (bean == null || bean.getData() == null || bean.getData().getItems() == null || bean.getData().getItems().size() == 0) {
            if (page == 1) {
                noDataLin.setVisibility(VISIBLE);
                topUpAdapter.items.clear();
                topUpAdapter.notifyDataSetChanged();
                topUpRv.refreshComplete();
            } else {
                topUpRv.setNoMore(true);
            }
            return;
        }
        // Page 1 replaces the old rows; later pages keep them and append.
        if (page == 1) {
            topUpAdapter.items.clear();
        }
        topUpAdapter.items.addAll(bean.getData().getItems());
        topUpAdapter.notifyDataSetChanged();
        if (page == 1) {
            topUpRv.refreshComplete();
        } else {
            topUpRv.loadMoreComplete();
        }
    }

    @Override
    public void replayConsumeList(ConsumeBean bean) {

    }

    private class TopUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<TopUpBean.DataEntity.ItemsEntity> items = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.consume_item, parent, false);
            // Order rows have no file size, so that field is hidden once per created row, and
            // recycled holders keep it hidden.
            view.findViewById(R.id.file_size).setVisibility(GONE);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // position counts adapter rows; the header added to the XRecyclerView is not part of
            // items.
            TopUpBean.DataEntity.ItemsEntity entity = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.consume_title)).setText(entity.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.consume_status)).setText(entity.getStatusZh());
            ((TextView) holder.itemView.findViewById(R.id.file_len)).setText(entity.getPrice());
            ((TextView) holder.itemView.findViewById(R.id.file_time)).setText(entity.getCreateTime());
        }

        @Override
        public int getItemCount() {
            // Counts only order rows, so an empty list shows just the header.
            return items.size();
        }
    }
}
