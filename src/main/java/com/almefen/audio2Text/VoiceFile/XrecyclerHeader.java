/*
 * Customizes the XRecyclerView arrow refresh header: after the library builds it, the status text
 * and arrow icon are tinted black and the arrow uses the app's R.mipmap.xl image.
 */
package com.almefen.audio2Text.VoiceFile;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;
import com.almefen.audio2Text.R;

public class XrecyclerHeader  extends ArrowRefreshHeader{

    public XrecyclerHeader(Context context) {
        super(context);
        TextView t=findViewById(R.id.refresh_status_textview);
        t.setTextColor(Color.BLACK);
        setArrowImageView(R.mipmap.xl);
        ((ImageView)findViewById(R.id.listview_header_arrow)).setColorFilter(Color.BLACK);

    }
}
