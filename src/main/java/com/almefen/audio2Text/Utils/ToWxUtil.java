/*
 * Shows a single floating prompt window, tagged "tint", over other apps, from any thread. The work
 * is posted to the main looper. The first call builds the window from ToastUtil.getToastView and
 * caches its view; later calls reshow that view with new text. The window closes either through
 * its confirm button, when a listener is given, or through a timer set by millis.
 */
package com.almefen.audio2Text.Utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenbetro.filepicker.util.CacheUtils;
import com.almefen.audio2Text.MApplication;
import com.almefen.audio2Text.R;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.Screen;

public class ToWxUtil {
    /**
     * View of the one "tint" window. Null means no window is built. Every path that destroys the
     * window resets this field, so the next call rebuilds it.
     */
    private static View floatWindowView;

    /**
     * Main-thread handler, which is why showToast can be called from any thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Token for the pending auto-destroy, so a new timed call can cancel the previous timer
     * without removing other posted work.
     */
    private static final Object DESTROY_TOKEN = new Object();

    /**
     * 全局提示
     *
     * @param txt
     */
    public static void showToast(final String txt, final int style, final long millis, final View.OnClickListener listener) {
        // A null txt returns before any UI work is posted.
        if (txt == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The first build places the window at 80% of screen width, 10% from the left and
                // 35% from the top. style is read only here, so a reused view keeps its first
                // icon.
                if (floatWindowView == null) {
                    floatWindowView = ToastUtil.getToastView(MApplication.getInstance(), style, txt);
                    FloatWindow.with(MApplication.getInstance())
                            .setView(floatWindowView)
                            .setWidth(Screen.width, 0.8f)  //设置控件宽度
                            .setX(Screen.width, 0.1f)
                            .setY(Screen.height, 0.35f)
                            .setDesktopShow(true)                        //桌面显示
                            .setMoveType(1)
                            .setTag("tint")  //设置浮窗的标签，用于区分多个浮窗
                            .build();
                    FloatWindow.get("tint").show();
                } else {
                    // On reuse the window is reshown with the new text. Without a listener, the
                    // confirm button is hidden and its old handler is cleared.
                    FloatWindow.get("tint").show();
                    TextView content = floatWindowView.findViewById(R.id.content);
                    content.setText(txt);
                    if (listener == null) {
                        floatWindowView.findViewById(R.id.confirm).setVisibility(View.GONE);
                        floatWindowView.findViewById(R.id.confirm).setOnClickListener(null);
                    }
                }
                // Clicking confirm runs the listener and saves NoPromptHoverWindow = "true" if the
                // checkbox is ticked. It then destroys the window and clears the cached view.
                if (listener != null) {
                    floatWindowView.findViewById(R.id.confirm).setVisibility(View.VISIBLE);
                    floatWindowView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onClick(v);
                            CheckBox cb_select = floatWindowView.findViewById(R.id.cb_select);
                            if (cb_select.isChecked()) {
                                CacheUtils.setString(MApplication.getInstance(), "NoPromptHoverWindow", "true");
                            }
                            floatWindowView = null;
                            FloatWindow.destroy("tint");
                        }
                    });
                }
                // With millis at 0 or less no timer is set, and the window stays until confirm or
                // a later timed call. Otherwise the earlier pending destroy is cancelled first, so
                // only the newest deadline counts. For example, a 3000 ms call followed one second
                // later by a 5000 ms call closes the window six seconds after the first.
                if (millis > 0) {
                    handler.removeCallbacksAndMessages(DESTROY_TOKEN);
                    handler.postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            floatWindowView = null;
                            FloatWindow.destroy("tint");

                        }
                    }, DESTROY_TOKEN, SystemClock.uptimeMillis() + millis);
                }

            }
        });

    }
}
