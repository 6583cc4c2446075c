/*
 * Re-types the filepicker's dialog and builder so callers get this package's DialogUtils: each
 * Builder setter calls the base setter and returns this Builder, and the dialog itself is made
 * through create.
 */
package com.dravotra.utils;

import android.content.Context;
import android.view.View;

/**
 * The filepicker's DialogUtils under this package's own type; the Builder returns this type.
 */
public class DialogUtils extends com.zenbetro.filepicker.util.DialogUtils {

    public DialogUtils(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder extends com.zenbetro.filepicker.util.DialogUtils.Builder {

        public Builder(Context context) {
            super(context);
        }

        /**
         * The narrower return type keeps chained calls on this Builder, so build() at the end
         * still returns DialogUtils.
         */
        @Override
        public Builder view(int resView) {
            super.view(resView);
            return this;
        }

        @Override
        public Builder gravity(int gravity) {
            super.gravity(gravity);
            return this;
        }

        @Override
        public Builder style(int resStyle) {
            super.style(resStyle);
            return this;
        }

        @Override
        public Builder cancelTouchout(boolean val) {
            super.cancelTouchout(val);
            return this;
        }

        @Override
        public Builder addViewOnclick(int viewRes, View.OnClickListener listener) {
            super.addViewOnclick(viewRes, listener);
            return this;
        }

        @Override
        public Builder settext(String text, int viewRes) {
            super.settext(text, viewRes);
            return this;
        }

        /**
         * Factory hook that makes the dialog as this subclass; the cast in build holds only when
         * the base build makes its dialog through create.
         */
        @Override
        protected DialogUtils create(Context context, int style) {
            return new DialogUtils(context, style);
        }

        @Override
        public DialogUtils build() {
            return (DialogUtils) super.build();
        }
    }
}
