/*
 * Spaces grid cells so that each column loses the same width. A cell's column, taken from its
 * adapter position, decides its left and right insets, and every cell gets a bottom gap.
 */
package com.zensabex.huanping.common.view.recyclerview.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid of spanCount columns.
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    private static final int SPACING = 10;
    private final int spanCount;

    public RecyclerViewItemDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int column = parent.getChildAdapterPosition(view) % spanCount;
        outRect.left = column * SPACING / spanCount;
        // With spanCount 2 and SPACING 10, column 0 gets left 0 and right 5, while column 1 gets
        // left 5 and right 0, so each cell gives up 5 in total.
        outRect.right = SPACING - (column + 1) * SPACING / spanCount;
        outRect.bottom = SPACING;
    }
}
