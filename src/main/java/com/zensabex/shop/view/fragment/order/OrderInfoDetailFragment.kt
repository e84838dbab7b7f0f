/*
 * Shows the full detail of one order from a JSON string and an image URL passed in as fragment
 * arguments. The companion factory stores both strings in the arguments, onActivityCreated reads
 * them back, and setData parses the JSON into OrderInfoDetailBean and fills the views bound in
 * createView. The order's goods are then drawn as one inflated row per item, each followed by a
 * thin divider, inside a LinearLayout that is cleared first.
 */
package com.zensabex.shop.view.fragment.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.reflect.TypeToken
import com.zensabex.shop.R
import com.zensabex.shop.view.fragment.goods.ShopCartFrgment
import com.model.cjx.base.fragment.BaseFragment
import com.model.cjx.common.ImageLoadUtil
import com.model.cjx.common.JsonParser

class OrderInfoDetailFragment : BaseFragment() {

    private lateinit var nameView: TextView
    private lateinit var phoneView: TextView
    private lateinit var addressView: TextView
    private lateinit var goodsContentView: LinearLayout
    private lateinit var totalPriceFeeView: TextView
    private lateinit var deliveryFeeView: TextView
    private lateinit var couponView: TextView
    private lateinit var priceView: TextView
    private lateinit var snView: TextView
    private lateinit var timeView: TextView
    private lateinit var payWayView: TextView
    private lateinit var remarkView: TextView

    override fun createView(inflater: LayoutInflater): View {
        val view = View.inflate(context, R.layout.fragment_order_info_detail, null)
        nameView = view.findViewById(R.id.order_receiver_name)
        phoneView = view.findViewById(R.id.order_receiver_phone)
        addressView = view.findViewById(R.id.order_receiver_address)
        goodsContentView = view.findViewById(R.id.order_goods_content)
        totalPriceFeeView = view.findViewById(R.id.order_total_price)
        deliveryFeeView = view.findViewById(R.id.order_delivery_fee)
        couponView = view.findViewById(R.id.order_coupon)
        priceView = view.findViewById(R.id.order_price)
        snView = view.findViewById(R.id.order_sn)
        timeView = view.findViewById(R.id.order_time)
        payWayView = view.findViewById(R.id.order_payWay)
        remarkView = view.findViewById(R.id.order_remark)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both arguments are force-unwrapped, so the fragment must be built through getFragment or
        // it throws here.
        val data = arguments!!.getString("data")!!
        val imageUrl = arguments!!.getString("imageUrl")!!
        setData(data, imageUrl)
    }

    /**
     * Views must already be bound by createView before this runs. A null parse result leaves the
     * text views unfilled rather than failing, and the goods list is then left empty.
     */
    fun setData(data: String,imageUrl: String){
        val obj: OrderInfoDetailBean? = JsonParser.fromJson(data, object : TypeToken<OrderInfoDetailBean>() {}.type)
        nameView.text = obj?.consignee
        phoneView.text = obj?.phone
        addressView.text = "${obj?.area_name}  ${obj?.address}"
        totalPriceFeeView.text = String.format("￥%.2f", obj?.order_total)
        deliveryFeeView.text = String.format("￥%.2f", obj?.freight)
        // coupon_discount and price are Strings in the base bean, so toFloat runs first and throws
        // on non-numeric text; for example "5" becomes "￥5.00".
        couponView.text = String.format("￥%.2f", obj?.coupon_discount?.toFloat())
        priceView.text = String.format("￥%.2f", obj?.price?.toFloat())
        snView.text = obj?.sn
        timeView.text = obj?.create_date
        payWayView.text = obj?.payment_method_name
        remarkView.text = obj?.memo
        // Clearing first keeps repeated setData calls from stacking duplicate goods rows.
        goodsContentView.removeAllViews()
        obj?.order_items?.let { setGoodsView(it,imageUrl) }
    }

    /**
     * Each bean gets init(imageUrl) before its thumbnail, name, price and unit are read. Every
     * row, including the last, is followed by a divider.
     */
    private fun setGoodsView(list: ArrayList<ShopCartFrgment.ShopCartBean>,imageUrl: String){
        for (bean in list){
            bean.init(imageUrl)
            val itemView = View.inflate(context, R.layout.item_order_goods, null)
            val imageView: ImageView = itemView.findViewById(R.id.order_goods_image)
            val nameView: TextView = itemView.findViewById(R.id.order_goods_name)
            val utilView: TextView = itemView.findViewById(R.id.order_goods_util)
            val countView: TextView = itemView.findViewById(R.id.order_goods_count)
            val priceView:TextView = itemView.findViewById(R.id.order_goods_price)
            // activity is force-unwrapped, so this must only run while the fragment is attached.
            ImageLoadUtil.setImage(activity!!,imageView,bean.thumbnail)
            nameView.text = bean.goodsName
            priceView.text = bean.goodsPrice
            utilView.text = bean.unit
            // A quantity of 3 shows as "×3".
            countView.text = String.format("×%d",bean.quantity)
            goodsContentView.addView(itemView)
            val divider = View(context)
            divider.setBackgroundResource(R.color.cjx_divider_color)
            // The width matches the parent, and a height of 1 pixel draws a hairline between rows.
            goodsContentView.addView(divider,LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1))
        }
    }

    /**
     * Adds the receiver, fee and payment fields on top of OrderFragment.OrderBean. Field names
     * match the JSON keys that setData parses.
     */
    class OrderInfoDetailBean(
        amount: String,
        coupon_discount: String,
        price: String,
        create_date: String,
        status_name: String,
        order_items: ArrayList<ShopCartFrgment.ShopCartBean>,
        sn: String,
        status: Int,
        csName: String
    ) : OrderFragment.OrderBean(amount, coupon_discount, price, create_date, status_name, order_items, sn, status, csName) {
        val address: String? = null
        val consignee: String? = null //收货人
        val memo: String? = null
        /**
         * freight and order_total are Floats, so setData formats them with no conversion.
         */
        val freight: Float = 0f
        val payment_method_name: String? = null
        val order_total: Float = 0f
        val area_name: String? = null
        val phone: String? = null
    }

    companion object{
        /**
         * Use this instead of the constructor so onActivityCreated finds both arguments.
         */
        fun getFragment(data: String,imageUrl: String): OrderInfoDetailFragment{
            val fragment = OrderInfoDetailFragment()
            val bundle = Bundle()
            bundle.putString("data",data)
            bundle.putString("imageUrl",imageUrl)
            fragment.arguments = bundle
            return fragment
        }
    }
}
