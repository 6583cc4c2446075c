/*
 * Feeds a RecyclerView with consumption records. Each row is inflated from consume_item, its five
 * text fields are filled from one item entity, and the status text is tinted by its status code.
 * The item list may be null, and then the adapter shows no rows. updata replaces or extends the
 * list page by page, and clearData empties it in place; both notify the view so the rows are
 * rebound.
 */
package com.almefen.audio2Text.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almefen.audio2Text.Bean.ConsumeBean;
import com.almefen.audio2Text.R;

import java.util.List;

public class ConsumeAdapter extends RecyclerView.Adapter<ConsumeAdapter.ViewHolder> {
    private Context mContext;
    /**
     * May be null until the first page arrives. The list passed in is held by reference, so
     * clearData and later pages change the caller's list too.
     */
    private List<ConsumeBean.DataEntity.ItemsEntity> itemsEntities;
    public ConsumeAdapter(Context context, List<ConsumeBean.DataEntity.ItemsEntity> itemsEntities) {
        this.mContext = context;
        this.itemsEntities = itemsEntities;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while the
        // parent still supplies the layout params.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.consume_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (itemsEntities == null) {
            return;
        }
        ConsumeBean.DataEntity.ItemsEntity entity = itemsEntities.get(position);
        holder.consumeStatus.setText(entity.getStatusZh());
        holder.consumeTitle.setText(entity.getTitle());
        holder.fileLen.setText(entity.getFileLen());
        holder.fileSize.setText(entity.getFileSize());
        holder.fileTime.setText(entity.getCreateTime());
        // Status "0", "1" and "2" each pick a colour resource. Any other value leaves the colour
        // that the recycled row last had.
        if ("0".equals(entity.getStatus())) {
            holder.consumeStatus.setTextColor(mContext.getResources().getColor(R.color.status0));

        } else if ("1".equals(entity.getStatus())) {
            holder.consumeStatus.setTextColor(mContext.getResources().getColor(R.color.status1));
        } else if ("2".equals(entity.getStatus())) {
            holder.consumeStatus.setTextColor(mContext.getResources().getColor(R.color.status2));
        }
    }

    @Override
    public int getItemCount() {
        if (itemsEntities == null) {
            return 0;
        }
        return itemsEntities.size();
    }

    /**
     * Page 1 replaces the list reference. Later pages append into the current list, so that list
     * must already be non-null and mutable. The adapter is notified at once, and a further refresh
     * is posted 500 ms later on the calling thread's Looper, which must therefore exist.
     */
    public void updata(int page, List<ConsumeBean.DataEntity.ItemsEntity> itemsEntities) {
        if (page == 1) {
            this.itemsEntities = itemsEntities ;
        } else {
            this.itemsEntities.addAll(itemsEntities);
        }
        notifyDataSetChanged();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, 500);
    }

    public void clearData() {
        // Notifies only when something was removed, so a null or already empty list triggers no
        // redraw.
        if (itemsEntities != null && itemsEntities.size() > 0) {
            itemsEntities.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * The fields are package-visible so the generated binder can assign them. ButterKnife.bind
     * fills them from the row view in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView consumeStatus;
        TextView consumeTitle;
        TextView fileLen;
        TextView fileSize;
        TextView fileTime;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
