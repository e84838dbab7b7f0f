/*
 * Loads an image into an ImageView with Glide, adding the API base URL to relative paths and using
 * one drawable as both placeholder and error image.
 */
package com.zensabex.huanping.component.media;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zensabex.huanping.common.network.RetrofitManager;

/**
 * @describe 加载图片工具类
 */
public class AppImageDisplay {
    /**
     * The type argument is not read; random is the drawable resource id shown while loading and on
     * failure.
     */
    public static void showImg(String type, String imgUrl, Context context, int random, ImageView img) {
        if (!TextUtils.isEmpty(imgUrl)) {
            // "http" also covers "https"; any other non-empty value is treated as a path relative
            // to RetrofitManager.BASE_URL.
            if (!imgUrl.startsWith("http")) {
                imgUrl = RetrofitManager.BASE_URL + imgUrl;
            }
        }
        RequestOptions options = new RequestOptions()
                .placeholder(random)
                .error(random);
        Glide.with(context).load(imgUrl).apply(options).into(img);
    }
}
