/*
 * Base for goods lists that can show either as a two-column grid or as a vertical list, and can
 * switch between them at runtime. The base recycler fragment asks for an adapter and a layout
 * manager, and both follow showGrid. Each adapter that gets built is kept in its field, so
 * updateLayoutManager can move the current list into the other adapter. Item views carry the goods
 * id in their tag: the add-cart button forwards it to the hosting MyFragmentActivity, and any
 * other click opens GoodsDetailFragment for that id. The host must be a MyFragmentActivity, or the
 * cast in onCreate throws.
 */
package com.zensabex.shop.view.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensabex.huanping.common.utils.StringUtils
import com.zensabex.shop.R
import com.zensabex.shop.bean.GoodsBean
import com.zensabex.shop.view.MyFragmentActivity
import com.zensabex.shop.view.fragment.goods.GoodsDetailFragment
import com.model.cjx.base.adapter.BaseRecyclerAdapter
import com.model.cjx.base.fragment.BaseRecyclerFragment
import com.model.cjx.common.ImageLoadUtil
import java.util.ArrayList

abstract class GoodsFragment<T> : BaseRecyclerFragment<GoodsBean, T>(), View.OnClickListener {

    private var linearAdapter: LinearAdapter? = null

    private var gridAdapter: GridAdapter? = null

    lateinit var fragmentActivity: MyFragmentActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity as MyFragmentActivity
    }

    /**
     * Records the adapter it builds in the matching field, and needs a non-null context. Only one
     * of the two adapters exists until the first toggle.
     */
    override fun getMyBaseAdapter(list: ArrayList<GoodsBean>?): BaseRecyclerAdapter<GoodsBean> =
            if (showGrid) GridAdapter(list, context!!, this).apply { gridAdapter = this } else
                LinearAdapter(list, context!!, this).apply { linearAdapter = this }

    private var linearLayoutManager: LinearLayoutManager? = null

    private var gridLayoutManager: GridLayoutManager? = null

    override fun setLayoutManagerAndDivider(recyclerView: RecyclerView) {
        recyclerView.setLayoutManager(if (showGrid) getGridLayoutManager() else getLinearLayoutManager())
    }

    /**
     * Defaults to grid. updateLayoutManager can change it before any adapter exists, and the next
     * adapter and layout manager will follow the new value.
     */
    private var showGrid = true

    override fun onClick(v: View) {
        // Views without a String tag are ignored. ViewHolder.initData sets the goods id on both
        // the item view and its add button.
        val id = v.tag as? String ?: return
        // The item and its add button share this listener, so the view id tells them apart.
        if (v.id == R.id.goods_addcart) {
            fragmentActivity.addCart(v, id)
        } else {
            val fragment = GoodsDetailFragment()
            fragment.arguments = Bundle().apply {
                putString("goodsId", id)
            }
            startFragment(R.id.fragment_content, fragment, "detail")
        }
    }

    fun updateLayoutManager(grid: Boolean) {

        showGrid = grid

        // Before the first adapter is built, only the flag is stored.
        if (linearAdapter == null && gridAdapter == null) {
            return
        }

        if (grid) {
            recyclerView?.layoutManager = getGridLayoutManager()
            // At least one adapter exists at this point. If the grid one is missing, the list
            // adapter must be set, and its list seeds the new grid adapter.
            if (gridAdapter == null) {
                gridAdapter = GridAdapter(linearAdapter!!.list, context!!, this)
            } else {
                // Otherwise the grid adapter is refreshed with the list adapter's current items,
                // so both views show the same data.
                linearAdapter?.let { gridAdapter!!.notifyDataSetChanged(it.list) }
            }
            recyclerView?.adapter = gridAdapter
            setAdapter(gridAdapter)
        } else {
            recyclerView?.layoutManager = getLinearLayoutManager()
            if (linearAdapter == null) {
                linearAdapter = LinearAdapter(gridAdapter!!.list, context!!, this)
            } else {
                gridAdapter?.let { linearAdapter!!.notifyDataSetChanged(it.list) }
            }
            recyclerView?.adapter = linearAdapter
            setAdapter(linearAdapter)
        }
    }

    /**
     * Layout managers are created once and reused, so toggling back and forth keeps the same
     * instances.
     */
    private fun getGridLayoutManager(): RecyclerView.LayoutManager {
        if (gridLayoutManager == null) {
            gridLayoutManager = GridLayoutManager(context, 2)
        }
        return gridLayoutManager!!
    }

    private fun getLinearLayoutManager(): RecyclerView.LayoutManager {
        if (linearLayoutManager == null) {
            linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        return linearLayoutManager!!
    }


    /**
     * Grid cells whose margins depend on their column and are set when each view is created.
     */
    class GridAdapter(list: ArrayList<GoodsBean>?, context: Context, private val onClickListener: View.OnClickListener) : BaseRecyclerAdapter<GoodsBean>(list, context) {
        private val padding: Int

        init {
            padding = context.resources.getDimensionPixelSize(R.dimen.auto_margin)
        }


        override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
            val currentBean = list!![p1]
            (p0 as? ViewHolder)?.initData(currentBean,context)
        }

        override fun bindViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(view, onClickListener)
        }

        override fun createView(parent: ViewGroup?, inflater: LayoutInflater, viewType: Int): View {
            val view = inflater.inflate(R.layout.item_goods, parent, false)
            val params = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            // View types equal positions, so items 0 and 1 form the first row and get a top
            // margin.
            if (viewType < 2) {
                params.topMargin = padding
            }

            // Even positions are the left column. With a padding of 16px, item 0 gets left 16 and
            // right 8, and item 1 gets left 8 and right 16, so the gap between columns is 8+8=16,
            // equal to the outer edges.
            if (viewType % 2 == 0) {
                params.leftMargin = padding
                params.rightMargin = padding / 2
            } else {
                params.leftMargin = padding / 2
                params.rightMargin = padding
            }
            params.bottomMargin = padding
            view.layoutParams = params
            return view
        }

        /**
         * Returning the position makes every item its own view type, so createView receives the
         * position and a view made for one column is not reused for the other.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }
    }

    /**
     * Full-width rows, each with a bottom margin of block_line_height to separate it from the
     * next.
     */
    class LinearAdapter(list: ArrayList<GoodsBean>?, context: Context, private val onClickListener: View.OnClickListener) : BaseRecyclerAdapter<GoodsBean>(list, context) {
        override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
            (p0 as? ViewHolder)?.initData(list!![p1],context)
        }

        override fun bindViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(view, onClickListener)
        }

        override fun createView(parent: ViewGroup?, inflater: LayoutInflater, viewType: Int): View {
            val itemView = inflater.inflate(R.layout.item_goods_horization, parent, false)
            val layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            layoutParams.bottomMargin = context.resources.getDimensionPixelOffset(R.dimen.block_line_height)
            itemView.layoutParams = layoutParams
            return itemView
        }

    }

    /**
     * Both adapters use this holder, so item_goods and item_goods_horization must each contain all
     * six ids looked up below.
     */
    class ViewHolder(view: View, onClickListener: View.OnClickListener) : RecyclerView.ViewHolder(view) {
        private val imageView: ImageView = view.findViewById(R.id.goods_image)
        private val nameView: TextView = view.findViewById(R.id.goods_name)
        private val priceView: TextView = view.findViewById(R.id.goods_price)
        private val unitView: TextView = view.findViewById(R.id.goods_unit)
        private val addView: View = view.findViewById(R.id.goods_addcart)
        private val csView: TextView = view.findViewById(R.id.goods_cs)

        init {
            addView.setOnClickListener(onClickListener)
            view.setOnClickListener(onClickListener)
        }

        fun initData(goods: GoodsBean,context: Context) {
            // The adapter's context is cast to Activity, so it must be one.
            ImageLoadUtil.setImage(context as Activity, imageView, goods.image)
            nameView.text = goods.goodsName
            if (StringUtils.isEmpty(goods.unit)) {
                unitView.text = ""
            } else {
                unitView.text = goods.unit
            }
            priceView.text = goods.goodsPrice
            csView.text = goods.department
            // These tags are the ids that onClick reads.
            itemView.tag = goods.id
            addView.tag = goods.id
        }
    }
}
