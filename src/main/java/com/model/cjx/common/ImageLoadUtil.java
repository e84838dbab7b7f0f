package com.model.cjx.common;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoadUtil {

    /**
     * Loads url into imageView for as long as activity lives; a null url clears the image.
     */
    public static void setImage(Activity activity, ImageView imageView, String url) {
        // Glide throws when a load is started for a destroyed activity, so such a call is dropped.
        if (activity.isDestroyed()) {
            return;
        }
        Glide.with(activity).load(url).into(imageView);
    }
}
