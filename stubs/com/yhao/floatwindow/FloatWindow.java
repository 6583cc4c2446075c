// Stand-in for FloatWindow (com.yhao.floatwindow, JitPack only, not served by any registry): builds floating views
// placed over other windows (a system overlay, which needs the SYSTEM_ALERT_WINDOW permission), kept by tag.
package com.yhao.floatwindow;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class FloatWindow {
    private static final Map<String, IFloatWindow> windows = new HashMap<>();

    public static B with(Context context) {
        return new B(context.getApplicationContext());
    }

    public static IFloatWindow get(String tag) {
        return windows.get(tag);
    }

    public static void destroy(String tag) {
        IFloatWindow window = windows.remove(tag);
        if (window != null) {
            window.dismiss();
        }
    }

    public static class B {
        private final Context context;
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int x;
        private int y;
        private String tag = "default_float_window_tag";

        private B(Context context) {
            this.context = context;
        }

        private int ofScreen(int screenType, float ratio) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return (int) ((screenType == Screen.width ? metrics.widthPixels : metrics.heightPixels) * ratio);
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        public B setWidth(int screenType, float ratio) {
            width = ofScreen(screenType, ratio);
            return this;
        }

        public B setX(int screenType, float ratio) {
            x = ofScreen(screenType, ratio);
            return this;
        }

        public B setY(int screenType, float ratio) {
            y = ofScreen(screenType, ratio);
            return this;
        }

        /** An overlay window stays shown over the desktop and other apps, which is what true asks for. */
        public B setDesktopShow(boolean show) {
            return this;
        }

        /** The window is not dragged (the app asks for a fixed one). */
        public B setMoveType(int moveType) {
            return this;
        }

        public B setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public void build() {
            destroy(tag);
            windows.put(tag, new IFloatWindow(context, view, width, x, y));
        }
    }
}
