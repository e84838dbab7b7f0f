/*
 * Stand-in for Album (com.yanzhenjie.album, 2.0.x calls), whose served builds don't fit the app.
 * Written from the app's callers: what shows an image's thumbnail in the picker; the app gives
 * one in AlbumConfig.
 */
package com.yanzhenjie.album;

import android.widget.ImageView;

public interface AlbumLoader {
    void load(ImageView imageView, AlbumFile albumFile);
}
