package com.zensabex.station.main.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zensabex.huanping.component.media.AppImageDisplay;
import com.zensabex.station.main.R;

/**
 * An image view that shows the picture at a URL and keeps the URL, so that a tap can tell which
 * picture it was.
 */
public class CustomImageView extends AppCompatImageView {
    private String url;

    public CustomImageView(Context context) {
        super(context);
        // Only a view built in code crops to fill. A view inflated from a layout keeps the scale
        // type its attributes give.
        setScaleType(ScaleType.CENTER_CROP);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        this.url = url;
        // Stores the URL before loading, so getUrl matches the picture even while it is still
        // loading.
        AppImageDisplay.showImg("", url, getContext(), R.drawable.shape_home_image_placeholder, this);
    }

    public String getUrl() {
        return url;
    }
}
