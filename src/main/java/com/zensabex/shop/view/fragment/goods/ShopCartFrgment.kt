/*
 * Shows the shopping cart as a list with a bottom bar for select-all, total price and checkout,
 * and keeps the shared cart state in ShopCartHelper. loadData either fetches the cart through
 * GoodsApi or redisplays the cached ShopCartHelper.list. displayData caches the result, hands each
 * item to ShopCartHelper.selectGoods and pushes the summed quantity to the hosting activity's
 * badge. Quantity changes, swipe deletion and menu deletion update ShopCartHelper and that badge
 * as well as sending a request. Broadcasts and fragment results clear the cache so the next load
 * refetches.
 */
package com.zensabex.shop.view.fragment.goods

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.reflect.TypeToken
import com.zensabex.huanping.common.sharepreferemces.UserSP
import com.zensabex.shop.R
import com.zensabex.shop.bean.BaseGoodsBean
import com.zensabex.shop.common.ShopCartHelper
import com.zensabex.shop.view.MyFragmentActivity
import com.zensabex.shop.view.fragment.order.SettleFragment
import com.zensabex.shop.viewmodel.GoodsApi
import com.zensabex.shop.viewmodel.OrderApi
import com.model.cjx.base.adapter.BaseRecyclerAdapter
import com.model.cjx.base.fragment.BaseRecyclerNormalFragment
import com.model.cjx.common.ImageLoadUtil
import com.model.cjx.http.HttpCallbackInterface

import java.lang.reflect.Type
import java.util.ArrayList
import java.util.LinkedList

/**
 * Acts as the single click listener for the bottom bar, the +/- buttons and whole item rows, and
 * as the callback handed to ShopCartHelper.Observer.
 */
class ShopCartFrgment : BaseRecyclerNormalFragment<ShopCartFrgment.ShopCartBean>(), View.OnClickListener, ShopCartHelper.UpdateViewCallback {

    private var showBack = false
    /**
     * When true, every path below skips updating the MyFragmentActivity badge count.
     */
    private var fromStationDetail = false
    private var mStationIdStr = ""
    /**
     * Stays null until getMyBaseAdapter runs, so the menu and select-all handlers return early
     * before the list is built.
     */
    private var cartAdapter: ShopCartAdapter? = null
    private var bottomView: View? = null
    /**
     * Built and registered in createContentView; getMyBaseAdapter and select-all dereference it
     * with !!, so createContentView must run first.
     */
    private var observer: ShopCartHelper.Observer? = null
    companion object {
        fun getInstance(showBack:Boolean = false) =ShopCartFrgment().apply {
            // The argument is only written when true; without it onCreate falls back to false.
            if(showBack) arguments = Bundle().apply {
                putBoolean("showBack",showBack)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The cart arrives as one list, so load-more and pull-to-refresh are turned off before the
        // base setup runs.
        isOpenLoadMore = false
        isOpenRefresh = false
        super.onCreate(savedInstanceState)
        showBack = arguments?.getBoolean("showBack")?:false
        fromStationDetail = UserSP.getBooleanData("fromStation")
        mStationIdStr = UserSP.getStringData("stationIdStr")
        // The delete menu only exists in back-button mode.
        if(showBack)  {
            setHasOptionsMenu(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)
        if (showBack) {
            setToolbar(getString(R.string.main_tab_shopCart))
        } else {
            // In tab mode a custom toolbar is inflated into parentView, and only this mode listens
            // for the cart-update broadcast.
            View.inflate(context, R.layout.view_shopcart_toolbar, parentView).findViewById<View>(R.id.shopcart_edit).setOnClickListener { }
            registerReceiver(IntentFilter("test_action_cart_update"))
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the observer so ShopCartHelper stops touching views of a destroyed layout.
        observer?.also {
            ShopCartHelper.removeObserver(it)
        }

    }


    override fun onBroadcastReceive(intent: Intent?) {
        //重新请求
        ShopCartHelper.list = null
        reloadData()
    }

    override fun onResultReceive(bundle: Bundle?) {
        //重新请求
        ShopCartHelper.list = null
        reloadData()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        createMenu(menu, R.menu.edit)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (cartAdapter == null) return super.onOptionsItemSelected(item)

        // Deletion uses cart row ids, comma joined; two selected rows with ids 3 and 7 give "3,7".
        val deleteStr = ShopCartHelper.buyList.map { it.id }.joinToString(",")
        if (TextUtils.isEmpty(deleteStr)) {
            showToast("请选择要删除的商品")
            return super.onOptionsItemSelected(item)
        }

        showDeleteTip(deleteStr)
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.shopcart_all_select->{
                if(cartAdapter == null) return
                //全选
                ShopCartHelper.selectAll(observer!!)
            }
            R.id.shopcart_settle->{
                //结算界面
                settle()
            }
            R.id.shopcart_decrease->{
                val goods  = v.tag as? ShopCartBean ?: return
                // A quantity of 1 cannot go lower, so no request is sent.
                if (goods.quantity == 1) {
                    showToast("购买商品数量不能小于1")
                    return
                }
                // The tagged TextView is the row's count view, set in onBindViewHolder.
                updateCount(goods, false, v.getTag(R.id.view_tag) as TextView)
            }
            R.id.shopcart_increase->{
                val goods  = v.tag as? ShopCartBean ?: return
                updateCount(goods, true, v.getTag(R.id.view_tag) as TextView)
            }
            else->{
                // Any other view here is an item row; its view_tag holds the row's select icon.
                val goods  = v?.tag as? ShopCartBean ?: return
                ShopCartHelper.selectGoods(goods, v!!.getTag(R.id.view_tag) as View)
            }
        }
    }

    /**
     * On confirm, the badge drops by ShopCartHelper.selectCount, the helper removes the selection
     * locally, and then the ids captured before the dialog are sent for deletion.
     */
    private fun showDeleteTip(deleteStr: String) {
        AlertDialog.Builder(context).setTitle("提示").setMessage("是否从购物车移除选中商品?")
                .setPositiveButton("确定") { _, _ ->
                    if (!fromStationDetail) {
                        (activity as MyFragmentActivity).updateCount(-ShopCartHelper.selectCount)
                    }
                    ShopCartHelper.deleteArrayGoods()
                    deleteGoods(deleteStr)
                }
                .setNegativeButton("再考虑下", null).show()
    }


    private fun settle() {
        if (ShopCartHelper.buyList.isEmpty()) {
            showToast("请选择要结算的商品")
            return
        }
        // Settling sends product_id values, while deletion sends cart id values.
        val buyIds = ShopCartHelper.buyList.map { it.product_id }.joinToString(",")
        //结算请求
        showLoadDialog()
        OrderApi.settleShopCart(this, buyIds
                , object : HttpCallbackInterface<String?> {
            override fun showError(error: String?, code: Int) {
                dismissLoadDialog()
                showToast(error)
            }

            override fun tokenError(error: String?) {
                dismissLoadDialog()
                showToast(error)
            }

            override fun setContentData(obj: String?, vararg tag: Any?) {
                dismissLoadDialog()
                // A null response closes the loading dialog without opening the settle screen; the
                // "settle" result later reaches onResultReceive and forces a reload.
                startFragmentForResult(R.id.fragment_content, SettleFragment.getFragment(obj ?: return, tag[0] as String), "settle")
            }

            override fun getType(): Type? = null
        }, UserSP.getUserId(), UserSP.getUserId())
    }


    /**
     * With a cached list the bottom bar is refreshed without a request.
     */
    override fun loadData() {
        if(ShopCartHelper.list == null) {
            GoodsApi.getCartList(this, this, UserSP.getUserId(), UserSP.getUserId(),mStationIdStr)
        } else {
            endLoad()
            displayList(ShopCartHelper.list,"购物车里面没商品了哦")
            ShopCartHelper.updateBottomData()
        }

    }

    override fun getType(): Type = object : TypeToken<ArrayList<ShopCartBean>>() {}.type

    /**
     * The adapter shares ShopCartHelper.buyList, so row selection icons always reflect the
     * helper's selection.
     */
    override fun getMyBaseAdapter(list: ArrayList<ShopCartBean>?): BaseRecyclerAdapter<ShopCartBean> {
        cartAdapter = ShopCartAdapter(list, requireContext(), this,ShopCartHelper.buyList)
        observer!!.adapter = cartAdapter
        return cartAdapter!!
    }

    private fun updateCount(goods: ShopCartBean, inCrease: Boolean, countView: TextView) {
        // A signed delta, not a list position; decreasing a quantity of 3 gives newCount 2 and
        // countStr "2".
        val position = if (inCrease) 1 else -1

        //更新购物车数量
        val newCount = goods.quantity + position
        val countStr = newCount.toString()
        showLoadDialog()
        GoodsApi.updateCart(this, object : HttpCallbackInterface<String?> {
            override fun showError(error: String?, code: Int) {
                dismissLoadDialog()
                showToast(error)
            }

            override fun tokenError(error: String?) {
                dismissLoadDialog()
                showToast(error)
            }

            // The text, bean, badge and helper are changed only after the server accepts the new
            // count.
            override fun setContentData(obj: String?, vararg tag: Any?) {
                dismissLoadDialog()
                countView.text = countStr
                //同步
                if (!fromStationDetail) {
                    (activity as MyFragmentActivity).updateCount(position)
                }
                goods.quantity = newCount
                ShopCartHelper.updateCount(goods, position)
            }

            override fun getType(): Type = object : TypeToken<String?>() {}.type
        }, goods.product_id, countStr, UserSP.getUserId())
    }

    private fun deleteGoods(deleteStr: String? = null,goods:ShopCartBean?= null) {
        // A single swiped item sends its own id; otherwise the joined id string is required.
        GoodsApi.delCart(this,goods?.id?:deleteStr!!,UserSP.getUserId())
    }

    override fun createContentView(): View {
        bottomView = View.inflate(context, R.layout.view_shopcart_bottom, null)
        val allSelectView = bottomView!!.findViewById<View>(R.id.shopcart_all_select)
        val priceView = bottomView!!.findViewById<TextView>(R.id.shopcart_all_price)
        val settleView = bottomView!!.findViewById<TextView>(R.id.shopcart_settle)
        observer = ShopCartHelper.Observer(allSelectView,priceView,settleView,this)
        ShopCartHelper.addObserver(observer!!)
        //全选
        allSelectView.setOnClickListener(this)
        settleView.setOnClickListener(this)
        // -1 is MATCH_PARENT; the bar is one item_height tall, matching the list's bottomMargin so
        // no row is covered.
        val params = FrameLayout.LayoutParams(-1, resources.getDimensionPixelOffset(R.dimen.item_height))
        params.gravity = Gravity.BOTTOM
        parentView.addView(bottomView, params)

        val callback = object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // Swipes either way remove an item; UP is a drag flag, but onMove returns false so
                // nothing reorders.
                return makeMovementFlags(ItemTouchHelper.UP, ItemTouchHelper.START or ItemTouchHelper.END)
            }

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return false
            }
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                //找到删除的商品
                //本地更新
                val goods = viewHolder.itemView?.tag as? ShopCartBean ?: return
                // The layout position is the index ShopCartHelper removes from its list.
                val deletePosition = viewHolder.layoutPosition

                //同步单例
                if (!fromStationDetail) {
                    (activity as MyFragmentActivity).updateCount(-goods.quantity)
                }
                ShopCartHelper.deleteSingleGoods(deletePosition, goods)

                //删除购物车请求
                deleteGoods(goods = goods)
            }
        }
        val helper = ItemTouchHelper(callback)
        // The base view is created after the observer exists, and the touch helper attaches to the
        // recyclerView it produces.
        super.createContentView()
        helper.attachToRecyclerView(recyclerView)
        return recyclerView!!
    }

    override fun getFullLayoutParams(): FrameLayout.LayoutParams = super.getFullLayoutParams().apply {
        //有导航和工具栏
        bottomMargin = resources.getDimensionPixelOffset(R.dimen.item_height)
        topMargin = resources.getDimensionPixelOffset(R.dimen.toolbar_height)
    }

    //宽度适应
    override fun getCenterLayoutParams(width: Int, height: Int): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(width, height).apply {
            gravity = Gravity.CENTER
            // Centered status views sit half a toolbar height lower to balance the toolbar.
            topMargin = resources.getDimensionPixelOffset(R.dimen.toolbar_height) / 2
        }
    }

    override fun displayData(obj: ArrayList<ShopCartBean>?, vararg tag: Any?) {
        ShopCartHelper.list = obj
        //更新底部
        bottomView?.also {
            // The bar shows only when the list has items.
            ShopCartHelper.initData()
            it.visibility = if ((obj?.size ?: 0) > 0) View.VISIBLE else View.GONE
        }
        var count = 0
        // showEmptyStatus passes null with no tags, so this loop is skipped and tag[0] is never
        // read; quantities 2 and 3 give setCount(5).
        obj?.forEach {
            // tag[0] is the image base path prefixed onto each thumbnail.
            it.init(tag[0] as? String)
            ShopCartHelper.selectGoods(it)
            count += it.quantity
        }
        if (!fromStationDetail) {
            (activity as MyFragmentActivity).setCount(count)
        }

        displayList(obj, "购物车里面没商品了哦")
        //更新数量
        if(cartAdapter !=null&& (obj?.size ?: 0) > 0){
            ShopCartHelper.updateBottomData()
        }
    }

    override fun showEmptyStatus() {
        displayData(null)
    }


    /**
     * quantity starts at 1 and is overwritten by the parsed response.
     */
    class ShopCartBean(name: String, id: String, var product_id: String,var thumbnail:String?):BaseGoodsBean(name, id){
        var quantity = 1

        override fun init(imageUrl: String?) {
            // An empty thumbnail stays empty; otherwise the base path is prefixed.
            thumbnail = if(TextUtils.isEmpty(thumbnail)) "" else imageUrl+thumbnail
            super.init(imageUrl)

        }

    }

    class ShopCartAdapter(list: ArrayList<ShopCartBean>?, context: Context, private val listener: View.OnClickListener,selectList:LinkedList<ShopCartBean>) : BaseRecyclerAdapter<ShopCartBean>(list, context) {

        /**
         * Holds the same LinkedList passed in, so selection changes made through ShopCartHelper
         * show on the next bind.
         */
        var adapterSelectList = selectList
        override fun createView(viewGroup: ViewGroup?, inflater: LayoutInflater, viewType: Int): View {
            return inflater.inflate(R.layout.item_shop_cart, viewGroup, false).apply {
                setOnClickListener(listener)
            }
        }

        override fun bindViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(view,listener)
        }

        /**
         * Tags carry the bean and the related view to onClick: the +/- buttons point at the count
         * view, the row at its select icon.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val goods = list!![position]
            with(holder as ViewHolder){
                ImageLoadUtil.setImage(context as Activity,imageView,goods.image)
                nameView.text = goods.goodsName
                utilView.text = goods.unit
                priceView.text = goods.goodsPrice
                countView.text = goods.quantity.toString()
                increaseView.tag = goods
                decreaseView.tag = goods
                increaseView.setTag(R.id.view_tag,countView)
                decreaseView.setTag(R.id.view_tag,countView)
                selectView.isSelected = adapterSelectList.contains(goods)
                itemView.tag = goods
                itemView.setTag(R.id.view_tag,selectView)
            }
        }

        /**
         * The +/- listeners are set once per holder; the row listener is set in createView.
         */
        class ViewHolder(view: View,listener: View.OnClickListener) : RecyclerView.ViewHolder(view) {
            val selectView: ImageView = view.findViewById(R.id.shopcart_select)
            val imageView: ImageView = view.findViewById(R.id.shopcart_image)
            val nameView: TextView = view.findViewById(R.id.shopcart_name)
            val utilView: TextView = view.findViewById(R.id.shopcart_util)
            val priceView: TextView = view.findViewById(R.id.shopcart_price)
            val countView: TextView = view.findViewById(R.id.shopcart_count)
            val decreaseView: View = view.findViewById(R.id.shopcart_decrease)
            val increaseView: View = view.findViewById(R.id.shopcart_increase)
            init {
                decreaseView.setOnClickListener(listener)
                increaseView.setOnClickListener(listener)
            }
        }

    }

}
