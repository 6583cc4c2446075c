// Stand-in for Banner 1.4's ImageLoader (com.youth.banner, not served by any registry): fills one page's ImageView
// from an element of the banner's image list.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
