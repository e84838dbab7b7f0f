package com.zensabex.huanping.common.view.recyclerview.itemdecoration;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The layout of a list shown inside a scrolling page.
 */
public class SyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Behaves as a plain LinearLayoutManager; nothing is overridden.
     */
    public SyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
