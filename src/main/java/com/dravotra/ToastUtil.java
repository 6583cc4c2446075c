/*
 * Builds toasts whose default view is replaced by an inflated layout showing the message and,
 * optionally, a status icon. Each toast is shown centred on screen for the short duration. A
 * separate helper returns the same kind of layout as a plain View, uses a different icon set, and
 * does not show it.
 */
package com.dravotra;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravotra.ui.R;

/**
 * toast提示弹框
 */
public class ToastUtil {

    /**
     * 自定义的toast
     */
    public static void showToaststyle(Context context, String title) {
        Toast toast = Toast.makeText(context, title, Toast.LENGTH_SHORT);

        // Inflating with a null parent means the root's layout parameters are not applied.
        LinearLayout view_view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_toast_bootom, null);
        TextView content = (TextView) view_view.findViewById(R.id.content);
        content.setText(title);
        // setView replaces the toast's built-in text view, so the text set by makeText is not what
        // gets displayed.
        toast.setView(view_view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }

    public static void showToaststyle(Context context, int type, String title) {
        Toast toast = Toast.makeText(context, title, Toast.LENGTH_SHORT);

        LinearLayout view_view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_toast_bootom, null);
        TextView content = (TextView) view_view.findViewById(R.id.content);
        content.setText(title);
        ImageView infoType = (ImageView) view_view.findViewById(R.id.info_type);
        // Types 0, 1 and 2 pick one of three icons; any other value keeps whatever image the
        // layout itself defines.
        if (type == 0) {
            infoType.setImageResource(R.mipmap.icon_dui_gou);
        } else if (type == 1) {
            infoType.setImageResource(R.mipmap.icon_ti_shi);
        } else if (type == 2) {
            infoType.setImageResource(R.mipmap.icon_cuo_wu);
        }
        toast.setView(view_view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }

    public static void showToast(String message, Activity activity) {

        // Always uses type 1, the second icon of the three.
        ToastUtil.showToaststyle(activity, 1, message);
    }

    public static View getToastView(Context context, int type, String title) {

        // Uses the confirm layout, not the toast layout, and nothing here shows the view, so the
        // caller must place it.
        LinearLayout view_view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_toast_bootom_confirm, null);
        TextView content = (TextView) view_view.findViewById(R.id.content);
        content.setText(title);
        ImageView infoType = (ImageView) view_view.findViewById(R.id.info_type);
        if (type == 0) {
            infoType.setImageResource(R.mipmap.icon_ok);
        } else if (type == 1) {
            infoType.setImageResource(R.mipmap.icon_info);
        } else if (type == 2) {
            infoType.setImageResource(R.mipmap.icon_error);
        }
        return view_view;

    }

}
