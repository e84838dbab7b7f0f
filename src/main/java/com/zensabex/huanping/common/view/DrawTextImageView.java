package com.zensabex.huanping.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture of the profile screen's head.
 */
public class DrawTextImageView extends AppCompatImageView {

    /**
     * Only the layout-inflation constructor is provided.
     */
    public DrawTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
