/*
 * Shows one tab of a paged order list, choosing the tab from the "position" argument, which is
 * mapped to a status string sent to OrderApi.getOrderList. Requests only go out while the tab is
 * visible. setUserVisibleHint and loadData both go through initData, which sets isInitData so page
 * 1 is requested once until startLoad clears it. Replies reach displayData, which calls
 * init(status) on every order item before handing the list to displayList. OrderAdapter binds each
 * order and stores its sn in view tags, which the detail click and OrderButtonHelper read.
 */
package com.zensabex.shop.view.fragment.order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.zensabex.huanping.common.sharepreferemces.UserSP
import com.zensabex.shop.R
import com.zensabex.shop.bean.PageBean
import com.zensabex.shop.common.OrderButtonHelper
import com.zensabex.shop.view.fragment.goods.ShopCartFrgment
import com.zensabex.shop.viewmodel.OrderApi
import com.model.cjx.base.adapter.BaseRecyclerAdapter
import com.model.cjx.base.fragment.BaseRecyclerFragment
import com.model.cjx.common.ImageLoadUtil
import java.lang.reflect.Type
import java.util.ArrayList

/**
 * 订单列表fragment
 */
class OrderFragment : BaseRecyclerFragment<OrderFragment.OrderBean, PageBean<OrderFragment.OrderBean>>() {

    /**
     * Null until onCreate runs; positions other than 0 to 2, or missing arguments, give "", which
     * still counts as set.
     */
    private var status: String? = null
    private var isVisibleToUser = false
    /**
     * True once a request has been sent; startLoad clears it so a refresh may request page 1
     * again.
     */
    private var isInitData = false

    override fun onCreate(savedInstanceState: Bundle?) {
        openRefresh = true
        // Position 1, for example, gives "pendingShipment"; a null from missing arguments falls to
        // the else branch.
        status = when (arguments?.getInt("position")) {
            0 -> "pendingPayment"
            1 -> "pendingShipment"
            2 -> "shipped"
            else -> ""
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * OrderButtonHelper tells of an order cancelled, refunded or received: the list loads again.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        registerReceiver(IntentFilter("test_action_order_operate"))
    }

    override fun onBroadcastReceive(intent: Intent?) = reloadData()

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        // If the hint arrives before onCreate, status is still null, so the request is left to
        // loadData.
        if (isVisibleToUser && status != null && !isInitData) {
            initData()
        }
    }

    override fun getType(): Type {
        // The anonymous TypeToken subclass keeps the generic argument, so the reply can be parsed
        // as PageBean<OrderBean> rather than a raw PageBean.
        return object : TypeToken<PageBean<OrderBean>>() {}.type
    }

    override fun getMyBaseAdapter(list: ArrayList<OrderBean>?): BaseRecyclerAdapter<OrderBean> {
        // OrderButtonHelper(this) handles the row button, and the row click opens the detail page
        // with the sn stored in the row's tag.
        return OrderAdapter(list, requireContext(), OrderButtonHelper(this),View.OnClickListener { v ->
            startFragment(R.id.fragment_content, OrderDetailFragment.getFragment(v.tag as String), "orderDetail")
        })
    }

    override fun loadData() {
        // Hidden tabs never request, so the tabs do not all load at once.
        if (!isVisibleToUser) {
            return
        }
        // Example: the first visible call at page 1 sends a request, a second call at page 1 is
        // skipped, and any call at page 2 or later always requests.
        if (!isInitData || page != 1) {
            initData()
        }
    }

    override fun startLoad() {
        isInitData = false
        super.startLoad()
    }

    override fun displayData(data: PageBean<OrderBean>?, vararg tag: Any?) {
        val d = data?.list
        // The first tag must be a String or the cast throws; every item of every order gets it
        // through init.
        val status = tag[0] as String
        if (d != null) {
            for (i in d) {
                if (i.order_items != null && i.order_items.size > 0) {
                    for (j in i.order_items) {
                        j.init(status)
                    }
                }
            }
        }
        // A null reply shows the empty message and counts as the last page, so paging stops.
        displayList(data?.list, "亲还没有这类订单哦", lastPage = data?.lastPage ?: true)
    }

    private fun initData() {
        isInitData = true
        // Throws if status is still null, so this must not run before onCreate.
        OrderApi.getOrderList(this, this, status!!, page, UserSP.getUserId())
    }

    class OrderAdapter(
            list: ArrayList<OrderFragment.OrderBean>?, context: Context,
            /*button*/private val buttonListener: View.OnClickListener,
            private val itemClickListener: View.OnClickListener
    ) : BaseRecyclerAdapter<OrderBean>(list, context) {


        override fun createView(viewGroup: ViewGroup?, inflater: LayoutInflater, viewType: Int): View {
            val view = inflater.inflate(R.layout.item_order, viewGroup, false)
            view.setOnClickListener(itemClickListener)
            return view
        }

        override fun bindViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(view, context!!, buttonListener)
        }

        /**
         * Example: price "12.5" is shown as "￥12.50"; a price that toFloat cannot parse throws.
         */
        private val priceFormat = "￥%.2f"
        private val countFormat = "共%d件商品"
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as ViewHolder
            val item = list!![position]
            holder.storeView.text = item.csName
            holder.statusView.text = item.status_name
            holder.timeView.text = item.create_date
            holder.priceView.text = String.format(priceFormat, item.price.toFloat())
            setButton(holder.buttonView, item)
            // The plain tag holds the sn, while showButton stores the status code under
            // R.id.view_tag, so one button carries both.
            holder.buttonView.tag = item.sn//将订单code传进去
            holder.itemView.tag=item.sn
            if (item.order_items != null && item.order_items.size > 0) {

                // Exactly one item is shown inline with image, name, unit and quantity; three
                // items instead show "共3件商品" with a strip of thumbnails.
                if (item.order_items.size == 1) {
                    holder.detailContent.visibility = View.GONE
                    holder.goodsContent.visibility = View.VISIBLE

                    val goods = item.order_items[0]
                    ImageLoadUtil.setImage(context as Activity, holder.imageView, goods.thumbnail)
                    holder.nameView.text = goods.goodsName
                    holder.goodsPriceView.text = goods.goodsPrice
                    //goods的utils
                    holder.utilView.text = goods.unit
                    //goods的count
                    holder.goodsCountView.text = String.format("×%d", goods.quantity)
                } else {
                    holder.detailContent.visibility = View.VISIBLE
                    holder.goodsContent.visibility = View.GONE

                    holder.countView.text = String.format(countFormat, item.order_items.size)
                    (holder.recyclerView.adapter as OrderGoodsAdapter).notifyDataSetChanged(item.order_items)
                }
            }

        }

        private fun setButton(button: TextView, item: OrderBean) {
            // Status codes 0, 1 and 2 each get a label and their own code as the keyed tag; any
            // other code hides the button.
            when (item.status) {
                //等待付款
                0 -> showButton(button, 0, "去付款")
                //代发货
                1 -> showButton(button,1,"取消订单")
                //待收货
                2 -> {
                    showButton(button,2, "申请退款")
                }
                //其他状态不显示按钮
                else -> button.visibility = View.GONE
            }
        }

        private fun showButton(button: TextView, tag: Any, text: String) {
            button.visibility = View.VISIBLE
            button.text = text
            // Uses a keyed tag so the plain tag stays free for the order sn.
            button.setTag(R.id.view_tag, tag)
        }

        class ViewHolder(
                view: View,
                context: Context,
                listener: View.OnClickListener
        ) : RecyclerView.ViewHolder(view) {
            val storeView = view.findViewById<TextView>(R.id.order_store)!!
            val statusView = view.findViewById<TextView>(R.id.order_status)!!
            val timeView = view.findViewById<TextView>(R.id.order_time)!!
            val priceView = view.findViewById<TextView>(R.id.order_price)!!
            val buttonView = view.findViewById<TextView>(R.id.order_button)!!

            //goodsItem以外的布局
            val detailContent = view.findViewById<View>(R.id.order_goods_details)!!
            val recyclerView = view.findViewById<RecyclerView>(R.id.order_goods)!!
            val countView = view.findViewById<TextView>(R.id.order_goods_item_count)!!

            //一个goods时
            val goodsContent = view.findViewById<View>(R.id.order_goods_content)!!
            val imageView = view.findViewById<ImageView>(R.id.order_goods_image)!!
            val nameView = view.findViewById<TextView>(R.id.order_goods_name)!!
            val utilView = view.findViewById<TextView>(R.id.order_goods_util)!!//规格
            val goodsCountView = view.findViewById<TextView>(R.id.order_goods_count)!!
            val goodsPriceView = view.findViewById<TextView>(R.id.order_goods_price)!!

            init {

                // The thumbnail strip is built once per holder with an empty adapter, and
                // onBindViewHolder feeds it each order's items.
                recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                recyclerView.adapter = OrderGoodsAdapter(null, context)

                // One listener is shared by all rows; it tells rows apart only through the
                // button's tags.
                buttonView.setOnClickListener(listener)
            }
        }
    }

    class OrderGoodsAdapter(
            list: ArrayList<ShopCartFrgment.ShopCartBean>?, context: Context
    ) : BaseRecyclerAdapter<ShopCartFrgment.ShopCartBean>(list, context) {
        /**
         * Each thumbnail is a square of itemSize pixels with this margin as padding on all sides.
         */
        private val margin: Int = context.resources.getDimensionPixelOffset(R.dimen.auto_margin)
        private val itemSize: Int = context.resources.getDimensionPixelSize(R.dimen.header_size)


        override fun createView(viewGroup: ViewGroup?, inflater: LayoutInflater, viewType: Int): View {
            val view = ImageView(context)
            val params = RecyclerView.LayoutParams(itemSize, itemSize)
            view.setPadding(margin, margin, margin, margin)
            view.layoutParams = params
            return view
        }

        override fun bindViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView
            // createView always makes an ImageView, so this check always passes.
            if (view is ImageView) {
                ImageLoadUtil.setImage(context as Activity, view, list!![position].thumbnail)
            }
        }
    }

    /**
     * The int status decides the row button, while status_name is only displayed.
     */
    open class OrderBean(
            val amount: String,
            val coupon_discount: String,
            val price: String,
            /*订单创建日期*/
            val create_date: String,
            /*订单状态,等于status*/
            val status_name: String,
            val order_items: ArrayList<ShopCartFrgment.ShopCartBean>,
            /*订单code,所有操作订单的东西都靠这个*/
            val sn: String,
            /*订单状态*/
            val status: Int,
            val csName: String
    )

    companion object {
        /**
         * Position 0, 1 or 2 picks pending payment, pending shipment or shipped; any other value
         * gives the "" status.
         */
        fun createPosition(position: Int): OrderFragment {
            val fragment = OrderFragment()
            val bundle = Bundle()
            bundle.putInt("position", position)
            fragment.arguments = bundle
            return fragment
        }
    }
}
