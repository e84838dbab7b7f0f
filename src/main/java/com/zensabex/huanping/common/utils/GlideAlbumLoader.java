/*
 * Album thumbnails are drawn by passing each file's path to Glide, which loads the picture into
 * the picker's ImageView.
 */
package com.zensabex.huanping.common.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

/**
 * Shows the album picker's thumbnails with Glide.
 */
public class GlideAlbumLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        // The view's own context scopes the Glide request.
        Glide.with(imageView.getContext()).load(albumFile.getPath()).into(imageView);
    }
}
