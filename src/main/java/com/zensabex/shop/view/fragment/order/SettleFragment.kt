/*
 * Builds a checkout screen from a JSON string in the fragment arguments, then sends the order and
 * opens the payment screen. createView inflates the layout and calls parserInfo, which reads the
 * cart token, payment methods and order and adds the payment chips and goods rows. A coupon chosen
 * in ValidCouponFragment arrives through onResultReceive and is kept as the tag of mstationLly. A
 * reservation chosen in the order list activity arrives through onActivityResult under request
 * code 100 and sets relationOrderNo. createOrder needs relationOrderNo and cartToken, and on
 * success replaces this screen with PayFragment.
 */
package com.zensabex.shop.view.fragment.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.reflect.TypeToken
import com.zensabex.huanping.common.network.RetrofitManager
import com.zensabex.huanping.common.sharepreferemces.UserSP
import com.zensabex.shop.R
import com.zensabex.shop.view.fragment.goods.ShopCartFrgment
import com.zensabex.shop.view.fragment.user.ValidCouponFragment
import com.zensabex.shop.viewmodel.OrderApi
import com.model.cjx.base.fragment.BaseFragment
import com.model.cjx.common.ImageLoadUtil
import com.model.cjx.common.JsonParser
import com.model.cjx.http.HttpCallbackInterface

import java.lang.reflect.Type

import org.json.JSONObject

class SettleFragment : BaseFragment(), View.OnClickListener {
	companion object {
		/**
		 * parserInfo and setOrder read both values back with arguments!!, so instances must be
		 * built here or they throw on creation.
		 */
		fun getFragment(info: String, imageUrl: String): SettleFragment {
			val fragment = SettleFragment()
			val bundle = Bundle()
			bundle.putString("info", info)
			bundle.putString("imageUrl", imageUrl)
			fragment.arguments = bundle
			return fragment
		}
	}


	/**
	 * createOrder will not send while this is empty. It is first read from preferences in
	 * createView, then replaced by the orderId returned from the order list.
	 */
	private var relationOrderNo: String? = null // 关联订单编号
	private lateinit var stationName: TextView      // 门店名称
	private lateinit var stationAddress: TextView      // 门店地址
	private lateinit var carNo: TextView            // 车牌号
	private lateinit var orderTime: TextView        // 预约时间
	private lateinit var orderProject: TextView     // 预约项目
	private lateinit var mstationLly: LinearLayout   // 门店信息显示
	private lateinit var payMethodContentView: LinearLayout
	private lateinit var remarkView: EditText
	private lateinit var goodsContentView: LinearLayout
	private lateinit var priceView: TextView
	private lateinit var offerView: TextView
	private lateinit var payView: TextView
	private lateinit var payPriceView: TextView
	private var emailAddressStationId: String? = null

	private lateinit var settleCouponSelect: LinearLayout
	private lateinit var mStationSelect: LinearLayout
	/**
	 * Set only when the info JSON holds cartToken. createOrder dereferences it with !!, so it must
	 * be present when the settle button is pressed.
	 */
	private var cartToken: String? = null

	override fun createView(inflater: LayoutInflater): View? {
		val mView = View.inflate(context, R.layout.fragment_settle, null)
		payMethodContentView = mView.findViewById(R.id.settle_pay_method_content)
		remarkView = mView.findViewById(R.id.settle_remark)
		goodsContentView = mView.findViewById(R.id.settle_goods_content)
		priceView = mView.findViewById(R.id.settle_price)
		offerView = mView.findViewById(R.id.settle_offer)
		payView = mView.findViewById(R.id.settle_pay)
		payPriceView = mView.findViewById(R.id.settle_pay_price)
		stationName = mView.findViewById(R.id.tv_station_name)
		stationAddress = mView.findViewById(R.id.tv_address)
        carNo = mView.findViewById(R.id.tv_car_no)
        orderTime = mView.findViewById(R.id.tv_order_time)
        orderProject = mView.findViewById(R.id.tv_order_project)
		owerName = mView.findViewById(R.id.ower_name)
		owerPhone = mView.findViewById(R.id.ower_phone)
		mstationLly = mView.findViewById(R.id.settle_address_select)
		settleCouponSelect = mView.findViewById(R.id.settle_coupon_select)
		mStationSelect = mView.findViewById(R.id.m_station_select)

		mView.findViewById<View>(R.id.m_station_select).setOnClickListener(this)
		mView.findViewById<View>(R.id.settle_coupon_select).setOnClickListener(this)
		mView.findViewById<View>(R.id.settle_button).setOnClickListener(this)
		// Runs before relationOrderNo is read, so parsing does not depend on the preference value.
		parserInfo()
		relationOrderNo = UserSP.getStringData("stationIdStr")
		// With the fromStation flag set, both pickers are hidden, and relationOrderNo can only
		// come from the preference read above.
		if (UserSP.getBooleanData("fromStation")) {
			settleCouponSelect.visibility = View.GONE
			mStationSelect.visibility = View.GONE
		} else {
			settleCouponSelect.visibility = View.VISIBLE
			mStationSelect.visibility = View.VISIBLE
		}
		return mView
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		setToolbar("结算")
	}
	private lateinit var owerName: TextView         // 车主姓名
	private lateinit var owerPhone: TextView        // 车主手机号码

	override fun onClick(v: View?) {
		when (v?.id) {
			R.id.settle_coupon_select -> {
				// The picked coupon comes back through onResultReceive, not onActivityResult.
				startFragmentForResult(R.id.fragment_content, ValidCouponFragment(), "couponSelect")

			}
			R.id.settle_button -> createOrder()
			R.id.m_station_select -> {
				// completion resolves the route's destination class, so a plain Intent can be
				// started for a result. Request code 100 is the one onActivityResult checks.
				val interceptorService = ARouter.getInstance().build("/my/OrderListActivity")
				LogisticsCenter.completion(interceptorService)
				val intent = Intent(context, interceptorService.destination)
				intent.putExtra("title",  "已经预约")
				intent.putExtra("type", "未完成")
				intent.putExtra("mode", "select")
				startActivityForResult(intent, 100)
			}
		}
	}

	private fun parserInfo() {
		// A missing argument or malformed JSON gives null here, and the screen is left without
		// payment methods or goods.
		val data = try {
			val info = arguments!!.getString("info")
			JSONObject(info)
		} catch (e: Exception) {
			e.printStackTrace()
			null
		}
		data ?: return
		val cartToken = if (data.has("cartToken")) data.getString("cartToken") else null
		// Without a cart token nothing else is rendered, because createOrder could not send
		// anything.
		cartToken ?: return
		this.cartToken = cartToken

		// 支付方式
		val methods = if (data.has("paymentMethods")) {
			val jsonStr = data.getString("paymentMethods")
			JsonParser.fromJson<ArrayList<PayMethodBean>>(jsonStr, object : TypeToken<ArrayList<PayMethodBean>>() {}.type)
		} else null
		// Payment methods are shown even when the order key is absent and setOrder is skipped
		// below.
		setPayMethod(methods)
		val order = if (data.has("order")) {
			val jsonStr = data.getString("order")
			JsonParser.fromJson<OrderFragment.OrderBean>(jsonStr, object : TypeToken<OrderFragment.OrderBean>() {}.type)
		} else null
		order ?: return
		setOrder(order)
	}

	private var payMethodView: View? = null

	/**
	 * Keeps a single selection by hand. The shared listener clears the previous view and records
	 * the tapped one in payMethodView. If two entries have is_default true, both start selected
	 * and payMethodView is the later one.
	 */
	private fun setPayMethod(methods: ArrayList<PayMethodBean>?) {
		methods ?: return
		val listener = View.OnClickListener {
			if (it != payMethodView) {
				payMethodView?.isSelected = false
				it.isSelected = true
				payMethodView = it
			}
		}
		val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
		for (method in methods) {
			val methodView = View.inflate(context, R.layout.item_pay_method, null)
			methodView.findViewById<TextView>(R.id.pay_name).text = method.name
			methodView.isSelected = method.is_default
			methodView.setOnClickListener(listener)
			if (method.is_default) {
				payMethodView = methodView
			}
			payMethodContentView.addView(methodView, params)
		}
	}

	private fun setOrder(orderBean: OrderFragment.OrderBean) {
		// Each amount is formatted with two decimals: an amount of 12.5 becomes "￥12.50", and the
		// discount is shown with a leading minus.
		priceView.text = "￥%.2f".format(orderBean.amount.toFloat())
		offerView.text = "-￥%.2f".format(orderBean.coupon_discount.toFloat())
		payPriceView.text = "￥%.2f".format(orderBean.price.toFloat())
		payView.text = payPriceView.text
		// An empty or missing imageUrl falls back to BASE_IMG_URL, which is passed to each item's
		// init before its row is built.
		var imageUrl = arguments!!.getString("imageUrl")
		if (TextUtils.isEmpty(imageUrl)) {
			imageUrl = RetrofitManager.BASE_IMG_URL
		}
		for (goods in orderBean.order_items) {
			goods.init(imageUrl)
			goodsContentView.addView(createView(goods))
		}
	}

	/**
	 * Overload of createView for one goods row, separate from the fragment's createView(inflater).
	 * activity!! below requires the fragment to be attached.
	 */
	private fun createView(goods: ShopCartFrgment.ShopCartBean): View {
		val goodsView = View.inflate(context, R.layout.item_order_goods, null)
		val imageView = goodsView.findViewById<ImageView>(R.id.order_goods_image)
		val name = goodsView.findViewById<TextView>(R.id.order_goods_name)
		val unit = goodsView.findViewById<TextView>(R.id.order_goods_util)
		val count = goodsView.findViewById<TextView>(R.id.order_goods_count)
		val price = goodsView.findViewById<TextView>(R.id.order_goods_price)

		ImageLoadUtil.setImage(activity!!, imageView, goods.thumbnail)
		name.text = goods.goodsName
		price.text = goods.goodsPrice
		unit.text = goods.unit
		// A quantity of 3 shows as "×3".
		count.text = "×%d".format(goods.quantity)


		return goodsView
	}

	private fun createOrder() {
		// The only guard before the request. cartToken is not checked here.
		if (TextUtils.isEmpty(relationOrderNo)) {
			showToast("请选择配送到哪个M站")
			return
		}
		showLoadDialog()
		val h = object : HttpCallbackInterface<String?> {
			override fun showError(error: String, icon: Int) {
				showToast(error)
				dismissLoadDialog()
			}

			override fun tokenError(error: String) {
				showToast(error)
				dismissLoadDialog()
			}

			override fun setContentData(obj: String?, vararg tag: Any?) {
				dismissLoadDialog()
				// The result is cleared before navigating. A null response just closes the dialog
				// and stays on this screen.
				setResult(null)
				obj ?: return
				startFragment(R.id.fragment_content, PayFragment.getFragment(obj, "settle"), "pay")
			}

			override fun getType(): Type {
				return object : TypeToken<String>() {}.type
			}
		}
		// Arguments in order are the cart token, the related order number, the user id, two fixed
		// "1" values, the coupon code (null when none was picked, through as? String) and the
		// remark text.
		OrderApi.orderCreate(this, h, cartToken!!, relationOrderNo!!, UserSP.getUserId(),
				"1", "1", mstationLly.tag as? String, remarkView.text.toString())

	}
	/**
	 * Filled by Gson from the paymentMethods array, so property names must match the JSON keys,
	 * including is_default.
	 */
	class PayMethodBean(val name: String, val id: String, val is_default: Boolean)

	/**
	 * The coupon picked in ValidCouponFragment: its code is what createOrder sends.
	 */
	override fun onResultReceive(bundle: Bundle?) {
		/**
		 * Returns without touching the label when the bundle is null or holds no code. Otherwise
		 * the code stays on the tag until the next pick.
		 */
		mstationLly.tag = bundle?.getString("code") ?: return
		view?.findViewById<TextView>(R.id.settle_coupon)?.text = bundle.getString("name")
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only a RESULT_OK return from the order list picked in onClick is handled. Missing extras
		// show as "null" after the time and project prefixes, while contact fields fall back to
		// empty text.
		if (requestCode == 100) {
					if (resultCode == Activity.RESULT_OK) {
						data?.let {
							stationName.text = data.getStringExtra("mStationName")
							stationAddress.text = data.getStringExtra("mStationAddress")
                            carNo.text = data.getStringExtra("mCarNo")
                            orderTime.text = "预约时间:${data.getStringExtra("mOrderTime")}"
                            orderProject.text = "预约项目:${data.getStringExtra("mOrderProject")}"
                            owerName.text=data.getStringExtra("contactName")?:""
                            owerPhone.text=data.getStringExtra("contactPhone")?:""
							// The reservation block is shown only after a pick, and the orderId
							// that follows is what lets createOrder proceed.
							mstationLly.visibility = View.VISIBLE
							emailAddressStationId = data.getStringExtra("mStationId")
							relationOrderNo = data.getStringExtra("orderId")
						}

					}

			}
	}
}
