/*
 * Adapter for a list of TranscodBean rows. Each row shows the item's text and a check icon that
 * reflects whether the item is clicked. getView inflates a new row on every call and ignores the
 * recycled view argument.
 */
package com.almefen.audio2Text.Utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.almefen.audio2Text.Bean.TranscodBean;
import com.almefen.audio2Text.R;

import java.util.ArrayList;

public class TranFormatAdapter extends BaseAdapter {

    /**
     * Held by reference, so changes to the list appear only after notifyDataSetChanged.
     */
    private ArrayList<TranscodBean> mList;
    private Context mContext;

    public TranFormatAdapter(ArrayList<TranscodBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View inflate = View.inflate(mContext, R.layout.item_tranformat, null);
        ImageView icon_checkbox = (ImageView) inflate.findViewById(R.id.icon_checkbox);
        // A false isClick shows the normal checkmark, and true shows the selected one.
        if (!mList.get(i).isClick()) {
            icon_checkbox.setImageResource(R.drawable.pay_checkmark_normal);
        } else {
            icon_checkbox.setImageResource(R.drawable.pay_checkmark_selected);
        }
        TextView format = (TextView) inflate.findViewById(R.id.format);

        format.setText(mList.get(i).getText());

        return inflate;
    }


}
