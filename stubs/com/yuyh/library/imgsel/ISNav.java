// Stand-in for ImageSelector's ISNav (com.yuyh.library.imgsel, not served by any registry): keeps the app's image
// loader (the system picker that ISListActivity opens draws its own thumbnails).
package com.yuyh.library.imgsel;

import com.yuyh.library.imgsel.common.ImageLoader;

public class ISNav {
    private static final ISNav INSTANCE = new ISNav();
    private ImageLoader imageLoader;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
