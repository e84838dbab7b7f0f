package com.zensabex.shop.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView as high as it is wide: the goods pictures of the mall's lists.
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is used for both, so the height is measured like the width: a 300px-wide
        // cell is 300px high.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
