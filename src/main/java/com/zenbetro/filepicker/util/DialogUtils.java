/*
 * A Builder collects a layout, gravity, theme, window animation and touch-outside setting. build()
 * then creates the dialog, sets the inflated view as its content and applies the window settings.
 * view(int) has to come before addViewOnclick, settext and build, since they all use the inflated
 * view.
 */
package com.zenbetro.filepicker.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A Dialog built from a layout. com.dravotra.utils.DialogUtils is the same dialog under its own type.
 */
public class DialogUtils extends Dialog {

    public DialogUtils(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int gravity = Gravity.CENTER;
        /**
         * Stays 0 until style() is called, and Dialog treats theme id 0 as its default dialog
         * theme.
         */
        private int style;
        private int anim;
        /**
         * false unless set, so a tap outside the dialog doesn't close it.
         */
        private boolean cancelTouchout;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Inflated at once, so addViewOnclick and settext may follow in any order.
         */
        public Builder view(int resView) {
            view = LayoutInflater.from(context).inflate(resView, null);
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder style(int resStyle) {
            this.style = resStyle;
            return this;
        }

        public Builder anim(int resAnimStyle) {
            this.anim = resAnimStyle;
            return this;
        }

        public Builder cancelTouchout(boolean val) {
            this.cancelTouchout = val;
            return this;
        }

        public Builder addViewOnclick(int viewRes, View.OnClickListener listener) {
            // The id must exist in the inflated layout; findViewById returns null otherwise.
            view.findViewById(viewRes).setOnClickListener(listener);
            return this;
        }

        public Builder settext(String text, int viewRes) {
            ((TextView) view.findViewById(viewRes)).setText(text);
            return this;
        }

        /**
         * Subclasses can override this to build another Dialog subclass with the same settings.
         */
        protected DialogUtils create(Context context, int style) {
            return new DialogUtils(context, style);
        }

        public DialogUtils build() {
            DialogUtils dialog = create(context, style);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(cancelTouchout);
            Window window = dialog.getWindow();
            window.setGravity(gravity);
            // 0 means no animation was set, so the theme's own animation is kept.
            if (anim != 0) {
                window.setWindowAnimations(anim);
            }
            // Bottom dialogs are sheets across the whole width.
            if (gravity == Gravity.BOTTOM) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }
}
