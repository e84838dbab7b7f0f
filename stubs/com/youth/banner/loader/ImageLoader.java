/*
 * Stand-in for Banner 1.4.x (com.youth.banner), which no registry serves.
 * Written from the app's callers: the app's loader subclass shows one banner image (path: what the
 * app passed to setImages) in the ImageView the banner made for that page.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
