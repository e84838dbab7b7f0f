package com.zensabex.huanping.common.view.recyclerview.itemdecoration;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A divider between the rows of a list (its drawable set with setDrawable).
 */
public class RecycleViewDivider extends DividerItemDecoration {

    /**
     * orientation is DividerItemDecoration.VERTICAL or HORIZONTAL; other values throw.
     */
    public RecycleViewDivider(Context context, int orientation) {
        super(context, orientation);
    }
}
