/*
 * Provides a RecyclerView adapter base where subclasses inflate item views and wrap them in
 * holders. getItemCount returns a cached count, not the list's live size. That count is refreshed
 * on construction, on list replacement and on removal, so data changes must go through these
 * methods to match RecyclerView's notifications.
 */
package com.model.cjx.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T>(var list: ArrayList<T>?, val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val inflater: LayoutInflater = LayoutInflater.from(context)
    protected open var count = 0

    init {
        initCount(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A null holder from bindViewHolder throws NullPointerException here.
        return bindViewHolder(createView(parent, inflater, viewType), viewType)!!
    }

    abstract fun createView(
        viewGroup: ViewGroup?,
        inflater: LayoutInflater,
        viewType: Int
    ): View

    abstract fun bindViewHolder(
        view: View,
        viewType: Int
    ): RecyclerView.ViewHolder?

    override fun getItemCount(): Int {
        return count
    }

    //避免出现IndexOutOfBoundsException 的错误
    fun notifyDataSetChanged(list: ArrayList<T>?) {
        this.list = list
        initCount(list)
        notifyDataSetChanged()
    }

    //初始化count
    fun initCount(list: ArrayList<T>?) {
        // A null list counts as zero items.
        count = list?.size ?: 0
    }

    fun itemRemoved(position: Int) {
        try {
            // Out-of-range positions land in the empty catch, leaving list, count and
            // notifications unchanged.
            list?.removeAt(position)
            itemRemovedWidthList(position, list!!)
        } catch (e: IndexOutOfBoundsException) {
        }

    }

    fun itemRemovedWidthList(position: Int, list: ArrayList<T>) {
        // The count drops before notifying, so RecyclerView sees one fewer item.
        initCount(list)
        notifyItemRemoved(position)
    }

}
