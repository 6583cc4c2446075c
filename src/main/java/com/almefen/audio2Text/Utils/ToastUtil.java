/*
 * Builds centered toasts from a custom layout, choosing a status icon by an int style where 0, 1
 * and 2 each pick their own image. Two methods show a short toast at once. getToastView only
 * builds a view from the confirm variant of the layout, with its own icon set, and returns it for
 * ToWxUtil's floating window.
 */
package com.almefen.audio2Text.Utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.almefen.audio2Text.R;

public class ToastUtil {

    /**
     * Shows the text with the layout's default icon, since no style is applied.
     */
    public static void showToaststyle(Context context, String toastText) {
        Toast toast = Toast.makeText(context, toastText, Toast.LENGTH_SHORT);
        LayoutInflater inflate = LayoutInflater.from(context);

        LinearLayout linearLayout = (LinearLayout) inflate.inflate(R.layout.view_toast_bootom, null);

        TextView mTextView = (TextView) linearLayout.findViewById(R.id.content);
        mTextView.setText(toastText);
        // setView replaces the standard toast view that makeText created, so only this layout is
        // shown.
        toast.setView(linearLayout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToaststyle(Context context, int style, String toastText) {
        Toast toast = Toast.makeText(context, toastText, Toast.LENGTH_SHORT);
        LayoutInflater inflate = LayoutInflater.from(context);

        LinearLayout linearLayout = (LinearLayout) inflate.inflate(R.layout.view_toast_bootom, null);

        TextView mTextView = (TextView) linearLayout.findViewById(R.id.content);
        mTextView.setText(toastText);
        ImageView info_type = linearLayout.findViewById(R.id.info_type);
        // Any style other than 0, 1 or 2 leaves the icon defined in the layout.
        if (style==0){
            info_type.setImageResource(R.mipmap.icon_dui_gou);
        }else if (style==1){
            info_type.setImageResource(R.mipmap.icon_ti_shi);
        }else if (style==2){
            info_type.setImageResource(R.mipmap.icon_cuo_wu);
        }


        toast.setView(linearLayout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Always uses style 1.
     */
    public static void showToast(String txt, Activity context) {
         ToastUtil.showToaststyle(context, 1,txt);
    }

    /**
     * Returns the view without showing it. Styles 0, 1 and 2 map to a different icon set than the
     * toast methods use.
     */
    public static View getToastView(Context context, int style, String toastText) {
        LayoutInflater inflate = LayoutInflater.from(context);

        LinearLayout linearLayout = (LinearLayout) inflate.inflate(R.layout.view_toast_bootom_confirm, null);

        TextView mTextView = (TextView) linearLayout.findViewById(R.id.content);
        mTextView.setText(toastText);
        ImageView info_type = linearLayout.findViewById(R.id.info_type);
        if (style==0){
            info_type.setImageResource(R.mipmap.icon_ok);
        }else if (style==1){
            info_type.setImageResource(R.mipmap.icon_info);
        }else if (style==2){
            info_type.setImageResource(R.mipmap.icon_error);
        }

        return linearLayout;
    }
}
