/*
 * A plain AppCompatImageView created from layout attributes; it adds no behaviour of its own.
 */
package com.zensabex.huanping.common.view.ImageView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture of an UploadImageView.
 */
public class ZoomImageView extends AppCompatImageView {

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
