/*
 * Shows the consumption history as a paged pull-to-refresh list and acts as the view side of the
 * order presenter. The constructor inflates the layout, binds the views, sets up the list with an
 * empty adapter and asks the presenter for page 1. Pull-to-refresh resets the page to 1, and
 * load-more increments it. Each answer arrives in replayConsumeList, which reads the shared page
 * field to decide whether to replace rows, append them, show the empty panel or stop loading.
 */
package com.almefen.audio2Text.widget;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.almefen.audio2Text.Bean.ConsumeBean;
import com.almefen.audio2Text.Bean.TopUpBean;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.VoiceFile.XrecyclerHeader;
import com.almefen.audio2Text.contract.OrderContract;
import com.almefen.audio2Text.model.OrderModel;
import com.almefen.audio2Text.presenter.OrderPresenter;

public class ConsumeView extends LinearLayout implements OrderContract.View {
    LinearLayout recyHead;
    LinearLayout noDataLin;
    XRecyclerView consumeRv;
    private View rootView;
    private Context mContext;
    private OrderPresenter presenter;
    /**
     * Page of the latest request, shared by the loading listener and replayConsumeList, which
     * reads it to interpret each reply.
     */
    int page = 1;
    private ConsumeAdapter consumeAdapter;
    public ConsumeView(Context context) {
        super(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.consume_view, null);
        addView(rootView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding must come before initConsumeRecyclerview, which uses consumeRv and recyHead.
        ButterKnife.bind(this);
        mContext = context;
        presenter = new OrderPresenter(this, new OrderModel());
        initConsumeRecyclerview();
        presenter.presentConsumeList(context,page);
    }

    private void initConsumeRecyclerview() {
        consumeRv.setRefreshProgressStyle(9);
        consumeRv.setLoadingMoreProgressStyle(25);
        consumeRv.setPullRefreshEnabled(true);
        consumeRv.setLoadingMoreEnabled(true);

        consumeRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.presentConsumeList(mContext,page);
            }

            @Override
            public void onLoadMore() {
                page++;
                presenter.presentConsumeList(mContext,page);
            }
        });
        // A one-column vertical staggered grid lays the rows out as a plain vertical list.
        consumeRv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        // Starts with a null list so no rows show before the first reply. On page 1, updata then
        // installs the list it receives.
        consumeAdapter = new ConsumeAdapter(mContext,null);
        consumeRv.setAdapter(consumeAdapter);


        // recyHead comes from the inflated layout and so already has a parent. It is detached
        // first because a view can have only one parent.
        if(recyHead.getParent()!=null) {
            ((ViewGroup)recyHead.getParent()).removeView(recyHead);
        }
        consumeRv.addHeaderView(recyHead);

        consumeRv.setRefreshHeader(new XrecyclerHeader(mContext));

    }

    @Override
    public void replayConsumeList(ConsumeBean bean) {
        noDataLin.setVisibility(GONE);
        // An empty reply on page 1 shows the no-data panel and empties the list. On a later page
        // it only marks that no more pages exist.
        if (bean == null || bean.getData() == null || bean.getData().getItems().size() == 0) {
            if (page == 1) {
                noDataLin.setVisibility(VISIBLE);
                consumeAdapter.clearData();
                consumeRv.refreshComplete();
            } else {
                consumeRv.setNoMore(true);
            }

        } else {
            // consumeAdapter is already created in initConsumeRecyclerview, so after construction
            // the updata branch is the one taken.
            if (consumeAdapter == null) {
                consumeAdapter = new ConsumeAdapter(mContext, bean.getData().getItems());
                consumeRv.setAdapter(consumeAdapter);
            } else {
                consumeAdapter.updata(page, bean.getData().getItems());
                if (page == 1) {
                    consumeRv.refreshComplete();
                } else {
                    consumeRv.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void replyOrderList(TopUpBean bean) {

    }
}
