/*
 * Shows an order's status log as a vertical timeline in a RecyclerView. getFragment stores a JSON
 * string under the "data" argument; onActivityCreated reads it back, and setData parses it into
 * OrderLogBean items and hands them to StatusAdapter. The adapter fills in each row's title and
 * time. It also sets the connector line's margins and the selected state of the point and content
 * views, so the first entry stands out and the line is cut short at both ends.
 */
package com.zensabex.shop.view.fragment.order

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.reflect.TypeToken
import com.zensabex.shop.R
import com.model.cjx.base.adapter.BaseRecyclerAdapter
import com.model.cjx.base.fragment.BaseFragment
import com.model.cjx.common.JsonParser

//订单状态

class OrderStatusFragment : BaseFragment() {
    /**
     * Created in createView, so setData only works after the view exists.
     */
    private lateinit var recyclerView: RecyclerView

    override fun createView(inflater: LayoutInflater): View {
        recyclerView = RecyclerView(requireContext())
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setBackgroundResource(R.color.cjx_background_color)
        return recyclerView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val data = requireArguments().getString("data")
        // A fragment created without getFragment has no "data" argument and fails at this unwrap.
        setData(data!!)
    }

    fun setData(data: String) {
        // The TypeToken keeps the generic element type, so the parser produces OrderLogBean items
        // rather than raw maps.
        val type = object : TypeToken<ArrayList<OrderLogBean>>() {}.type
        val list = JsonParser.fromJson<ArrayList<OrderLogBean>>(data, type)
        val context = requireContext()
        recyclerView.adapter = StatusAdapter(list, context)
    }


    companion object {
        fun getFragment(data: String): OrderStatusFragment {
            val fragment = OrderStatusFragment()
            val bundle = Bundle()
            bundle.putString("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    class OrderLogBean(
            val create_date: String, //创建时间
            val typeName: String //标题
    )

    class StatusAdapter(list: ArrayList<OrderLogBean>?, context: Context) : BaseRecyclerAdapter<OrderLogBean>(list, context) {
        /**
         * Used as the top margin of the first row's line and the bottom margin of the last row's
         * line, so the line starts and ends inside those rows.
         */
        private val halfHeight: Int = context.resources.getDimensionPixelOffset(R.dimen.search_bar_height)

        override fun createView(parent: ViewGroup?, inflater: LayoutInflater, viewType: Int): View {
            return inflater.inflate(R.layout.item_order_status, parent, false)
        }

        override fun bindViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as ViewHolder
            val bean = list!![position]
            holder.titleView.text = bean.typeName
            holder.timeView.text = bean.create_date
            // With a single entry no line is drawn at all, and that entry is shown as selected.
            if (count == 1) {
                //只有1条数据，布局如下
                holder.lineView.visibility = View.GONE
                holder.pointView.isSelected = true
                holder.contentView.isSelected = true
            } else {
                //不止一条数据
                holder.lineView.visibility = View.VISIBLE
                // The cast requires status_line's parent to be a FrameLayout. Every branch below
                // sets both margins because a recycled holder keeps the values from its previous
                // row.
                val params = holder.lineView.layoutParams as FrameLayout.LayoutParams
                // With two entries, position 0 takes the first branch and position 1 equals count
                // - 1, so no row reaches the else branch.
                when (position) {
                    0 -> { //第一条
                        params.topMargin = halfHeight
                        params.bottomMargin = 0
                        holder.pointView.isSelected = true
                        holder.contentView.isSelected = true
                    }
                    count - 1 -> { //最后一条
                        params.topMargin = 0
                        params.bottomMargin = halfHeight
                        holder.pointView.isSelected = false
                        holder.contentView.isSelected = false
                    }
                    else -> { //其他
                        params.topMargin = 0
                        params.bottomMargin = 0
                        holder.pointView.isSelected = false
                        holder.contentView.isSelected = false
                    }
                }
            }
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Each findViewById is unwrapped, so the item layout must contain all five ids or
             * creating the holder throws.
             */
            val lineView: View = itemView.findViewById<View>(R.id.status_line)!!
            val pointView: View = itemView.findViewById<View>(R.id.status_point)!!
            val contentView: View = itemView.findViewById<View>(R.id.status_content)!!
            val titleView: TextView = itemView.findViewById<TextView>(R.id.status_title)!!
            val timeView: TextView = itemView.findViewById<TextView>(R.id.status_time)!!
        }
    }
}
