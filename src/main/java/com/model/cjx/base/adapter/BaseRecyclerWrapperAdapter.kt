/*
 * Wraps the list of BaseRecyclerAdapter with header and footer views by encoding each extra view's
 * index into a negative view type. getItemViewType builds the type, and onCreateViewHolder decodes
 * it back to the stored view. Only list rows reach wrapperBingViewHolder and the base adapter's
 * holders.
 */
package com.model.cjx.base.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A list with header views before its rows and footer views after them; headers and footers fill
 * a whole row of a grid. List rows have the view type -1.
 */
abstract class BaseRecyclerWrapperAdapter<T>(list: ArrayList<T>?, context: Context) :
    BaseRecyclerAdapter<T>(list, context) {
    private val headers = ArrayList<View>()
    private val footers = ArrayList<View>()
    val headerCount: Int
        get() = headers.size

    fun addHeaderView(view: View) {
        headers.add(view)
    }

    fun addFooterView(view: View) {
        footers.add(view)
    }

    /**
     * Binds the list row of index position.
     */
    abstract fun wrapperBingViewHolder(holder: RecyclerView.ViewHolder?, position: Int)

    override fun getItemCount(): Int = headers.size + super.getItemCount() + footers.size

    override fun getItemViewType(position: Int): Int {
        val footer = position - headers.size - super.getItemCount()
        return when {
            // With 2 headers and 5 rows, position 1 gives -1001, position 7 is footer 0 and gives
            // -100000, and position 3 is a row and gives -1.
            position < headers.size -> HEADER - position
            footer >= 0 -> FOOTER - footer
            else -> -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when {
        // Footers are checked first because their types also lie below HEADER.
        viewType <= FOOTER -> object : RecyclerView.ViewHolder(footers[FOOTER - viewType]) {}
        viewType <= HEADER -> object : RecyclerView.ViewHolder(headers[HEADER - viewType]) {}
        else -> super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Headers and footers have nothing to bind. A row's position has the header count taken
        // off, so with 2 headers position 3 binds row 1.
        if (holder.itemViewType > HEADER) wrapperBingViewHolder(holder, position - headers.size)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Only grid managers get this lookup; headers and footers, whose types are at or below
            // HEADER, take every span.
            override fun getSpanSize(position: Int) = if (getItemViewType(position) <= HEADER) manager.spanCount else 1
        }
    }

    companion object {
        private const val HEADER = -1000
        private const val FOOTER = -100000
    }
}
