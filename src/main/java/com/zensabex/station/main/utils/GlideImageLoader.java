package com.zensabex.station.main.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;
import com.zensabex.station.main.R;

/**
 * Loads each banner picture with Glide; the path is the URL the banner was given.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The same placeholder shows while loading and on failure, so a broken URL shows the empty
        // frame instead of a blank view.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.shape_home_image_placeholder)
                .error(R.drawable.shape_home_image_placeholder);
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(path).apply(options).into(imageView);
    }
}
