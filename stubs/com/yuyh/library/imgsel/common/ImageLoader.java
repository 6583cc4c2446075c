// Stand-in for ImageSelector's ImageLoader (com.yuyh.library.imgsel, not served by any registry): how the picker
// draws an image path into an ImageView.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
