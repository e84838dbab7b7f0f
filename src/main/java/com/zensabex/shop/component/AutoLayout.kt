/*
 * Arranges single-line tag TextViews left to right, wrapping to a new row when the next tag would
 * run past the width, with autoSpace gaps around them. onMeasure measures each child and, unless a
 * spec is EXACTLY, sizes the group from the wrapped rows. onLayout then places the children from
 * their measured sizes against the actual width. Removed tags go onto a stack and getItemView
 * reuses them, and tapping a tag passes its text to `listener`.
 */
package com.zensabex.shop.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zensabex.shop.R

import java.util.Stack

class AutoLayout(context: Context, attributeSet: AttributeSet? = null) : ViewGroup(context, attributeSet),
    View.OnClickListener {

    /**
     * The gap between tags and the tags' horizontal padding come from the same dimension.
     */
    private val autoSpace: Int = resources.getDimensionPixelOffset(R.dimen.auto_margin)
    private val paddingHorizontal = resources.getDimensionPixelOffset(R.dimen.auto_margin)
    private val paddingVertical = resources.getDimensionPixelOffset(R.dimen.half_bigger_margin)

    /**
     * Detached tag views waiting to be reused by getItemView.
     */
    private val pools = Stack<TextView>()

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        var left = autoSpace
        var numTop = autoSpace

        for (index in 0 until childCount) {
            val itemView = getChildAt(index)
            val itemWidth = itemView.measuredWidth
            val itemHeight = itemView.measuredHeight
            // A tag wraps when it plus a trailing gap would pass the width: with width 300, gap
            // 10, left 200 and a tag 100 wide, 310 > 300, so the tag starts a new row at left 10.
            if (left + itemWidth + autoSpace > width) {
                left = autoSpace
                // left has just been reset to autoSpace, so the row top advances by autoSpace plus
                // the height of the tag that wraps.
                numTop += left + itemHeight
            }
            val right = left + itemWidth
            val bottom = numTop + itemHeight
            itemView.layout(left, numTop, right, bottom)
            left = right + autoSpace

        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // lineWidth starts with the leading gap, and lineHeight tracks the top of the current row.
        var lineWidth = autoSpace
        var lineHeight = autoSpace

        var layoutWidth = 0
        var layoutHeight = 0

        val childCount = childCount
        for (position in 0 until childCount) {
            val itemView = getChildAt(position)

            measureChild(itemView, widthMeasureSpec, heightMeasureSpec)

            val itemWidth = itemView.measuredWidth
            val itemHeight = itemView.measuredHeight

            // The same wrap test as onLayout, here against the spec size instead of the final
            // width.
            val totalWidth = lineWidth + itemWidth + autoSpace
            if (totalWidth > widthSize) {
                // A new row's width is the leading gap, the tag and the trailing gap.
                lineWidth = autoSpace * 2 + itemWidth
                layoutWidth = maxOf(lineWidth, layoutWidth)

                // The new row begins at the current content height, which then grows by the tag
                // height plus a gap.
                lineHeight = layoutHeight
                layoutHeight += itemHeight + autoSpace
            } else {
                layoutWidth = maxOf(layoutWidth, totalWidth)

                lineWidth = totalWidth
                // On the same row, the height covers whichever is lower: the existing bottom, or
                // this tag's bottom plus a gap.
                layoutHeight = maxOf(layoutHeight, lineHeight + itemHeight + autoSpace)
            }
        }
        setMeasuredDimension(if (widthMode == MeasureSpec.EXACTLY) widthSize else layoutWidth,
            if (heightMode == MeasureSpec.EXACTLY) heightSize else layoutHeight)
    }

    /**
     * Only new views get the text style, background, padding and click listener, since pooled
     * views keep them from their first creation.
     */
    private fun getItemView(): TextView {
        if (pools.empty()) {
            val textView = TextView(context)
            textView.setTextSize(12F)
            textView.setTextColor(ContextCompat.getColor(context, R.color.cjx_text_deep_color))
            textView.setBackgroundResource(R.drawable.tag_bg)
            textView.setLines(1)
            textView.setOnClickListener(this)
            textView.setPadding(paddingHorizontal, paddingVertical,
                paddingHorizontal, paddingVertical)
            return textView
        }
        return pools.pop()
    }

    /**
     * Tags are appended after any existing children; nothing is cleared first.
     */
    fun setItems(list: ArrayList<String>) {
        val count = list.size
        for (position in 0 until count) {
            val itemView = getItemView()
            itemView.text = list[position]
            addView(itemView)
        }
    }

    fun addItem(item: String) {
        val textView = getItemView()
        textView.text = item
        // Inserted at index 0, so the newest tag comes first.
        addView(textView, 0)
    }

    fun remove(index: Int) {
        val itemView: TextView = getChildAt(index) as TextView
        removeView(itemView)
        // The view is pooled only after removeView, so it has no parent when addView reuses it.
        pools.push(itemView)
    }

    fun clearItems() {
        // Removing from the back keeps the indices of the remaining children valid.
        for (index in childCount - 1 downTo 0) {
            remove(index)
        }
    }

    var listener: TagClickListener? = null

    interface TagClickListener {
        fun click(tag: String)
    }

    override fun onClick(view: View) {
        listener?.let {
            // Each child added through setItems or addItem is a TextView, so the tag text is read
            // straight from the clicked view.
            it.click((view as TextView).text.toString())
        }
    }
}
