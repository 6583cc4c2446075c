/*
 * Shows the locally stored .mp4 entries in a pull-to-refresh list, with a text view for the empty
 * case. The constructor inflates the layout into this view, binds xrecyclerview and calls setRef,
 * which wires the adapter and does the first load. Each getdata call reads all entries from
 * CommonConst on a background thread, keeps those ending in .mp4, and posts the visibility change
 * and adapter update back to the UI thread. Pull-to-refresh and the adapter's delete notification
 * both reload through getdata.
 */
package com.almefen.audio2Text.video;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravotra.ui.baseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.almefen.audio2Text.Bean.FileBean;
import com.almefen.audio2Text.Home.CommonConst;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.video.ada.VideoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频导出界面
 */
public class ExportListView extends LinearLayout {
    XRecyclerView xrecyclerview;
    public VideoAdapter mAdapter;
    private TextView tvContent;
    /**
     * This starts as an empty list handed to the adapter. Loaded results reach the adapter through
     * upAdapter, not through this field.
     */
    private List<FileBean> datas = new ArrayList<FileBean>();
    private File file;

    public ExportListView(Context context) {
        super(context);
        // The layout is inflated without a parent and then added with MATCH_PARENT on both axes,
        // so it fills this view.
        View root = LayoutInflater.from(context).inflate(R.layout.view_video_export_list, null);
        addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding has to happen before setRef, which uses xrecyclerview right away.
        ButterKnife.bind(this);
        setRef();
    }

    private void setRef() {
        tvContent = findViewById(R.id.tv_content);
        LinearLayout ll_ = findViewById(R.id.ll_);
        mAdapter = new VideoAdapter(getContext(), ll_, datas);
        // A staggered grid with one vertical span lays the items out as a single column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        xrecyclerview.setLayoutManager(layoutManager);
        xrecyclerview.setAdapter(mAdapter);
        xrecyclerview.setPullRefreshEnabled(true);
        getdata();

        xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getdata();
            }

            // Paging is not supported, so a load-more request is marked complete at once.
            @Override
            public void onLoadMore() {
                xrecyclerview.loadMoreComplete();
            }
        });
        mAdapter.setDeleteNotify(new VideoAdapter.deleteNotify() {
            @Override
            public void nt() {
                try {
                    getdata();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 查询本地视频数据
     */
    public synchronized void getdata() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<FileBean> mlist = new ArrayList<>();
                // Reading the stored entries happens on this background thread, away from the UI
                // thread.
                ArrayList<FileBean> database = CommonConst.getAllFile(getContext());
                // With no entries, only the empty text is shown. The adapter is not updated on
                // this path.
                if (database == null) {
                    ((baseActivity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvContent.setVisibility(VISIBLE);
                            xrecyclerview.setVisibility(GONE);
                            xrecyclerview.refreshComplete();
                        }
                    });
                    return;
                }
                for (int i = 0; i < database.size(); i++) {
                    // The suffix check is case-sensitive, so a path ending in ".MP4" is skipped.
                    if (database.get(i).getVideoPath().endsWith(".mp4")) {
                        file = new File(database.get(i).getVideoPath());
                        mlist.add(database.get(i));
                    }
                }
                ((baseActivity) getContext()).handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mlist == null || mlist.size() == 0) {
                            tvContent.setVisibility(VISIBLE);
                            xrecyclerview.setVisibility(GONE);
                        } else {
                            tvContent.setVisibility(GONE);
                            xrecyclerview.setVisibility(VISIBLE);
                        }
                        mAdapter.upAdapter(mlist);
                        // Both result paths end with refreshComplete, which stops the
                        // pull-to-refresh indicator.
                        xrecyclerview.refreshComplete();
                    }
                });


            }
        }).start();

    }
}
