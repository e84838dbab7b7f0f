/*
 * Pads every side of each cell by half the spacing, so neighbouring cells sit a full spacing apart
 * while the grid's outer edge gets only half.
 */
package com.zensabex.shop.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing around the cells of a grid of goods.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public GridItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer halving: a spacing of 10 gives 5 a side and cells 10 apart, while an odd 9 gives
        // 4 a side and cells only 8 apart.
        outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
    }
}
