/*
 * Implements HorizontalRebounView.HorizontalScrollView, and isScrollEnd returns true once the
 * visible extent plus the offset reaches the full horizontal scroll range.
 */
package com.zensabex.shop.component

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class HorizontaiRecyclerView: RecyclerView , HorizontalRebounView.HorizontalScrollView{

    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    override fun isScrollEnd(): Boolean {
        return computeHorizontalScrollExtent() + computeHorizontalScrollOffset() >= computeHorizontalScrollRange()
    }
}
