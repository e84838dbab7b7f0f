/*
 * Shows one product's detail screen and lays out its recommended goods in a three-column grid.
 * loadData asks GoodsApi.getDetail for a GoodsDetail using the "goodsId" argument, and displayData
 * fills the views. displayData also stores the goods id in nameView.tag, where the collect,
 * add-to-cart and buy-now actions read it back. Buy now runs three requests in a row: addCart
 * returns a cart_key, getCartList for that key gives a product_id, and settleShopCart opens
 * SettleFragment. The load dialog stays open across that chain, and every failure callback closes
 * it with a toast. util is assigned only in displayData, which is also where the cart broadcast
 * receiver is registered.
 */
package com.zensabex.shop.view.fragment.goods

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.reflect.TypeToken
import com.zensabex.huanping.common.base.BaseApplication
import com.zensabex.huanping.common.sharepreferemces.UserSP
import com.zensabex.shop.R
import com.zensabex.shop.bean.GoodsBean
import com.zensabex.shop.common.AddCartUtil
import com.zensabex.shop.view.base.GoodsFragment
import com.zensabex.shop.view.fragment.order.SettleFragment
import com.zensabex.shop.viewmodel.GoodsApi
import com.zensabex.shop.viewmodel.OrderApi
import com.zensabex.shop.viewmodel.UserApi
import com.model.cjx.base.fragment.BaseLoadFragment
import com.model.cjx.common.ImageLoadUtil
import com.model.cjx.http.HttpCallbackInterface

import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap

class GoodsDetailFragment : BaseLoadFragment<GoodsDetailFragment.GoodsDetail>(), View.OnClickListener {

    private lateinit var imageView: ImageView
    private lateinit var nameView: TextView
    private lateinit var priceView: TextView
    private lateinit var stockView: TextView
    private lateinit var csView: TextView
    private lateinit var contentView: ConstraintLayout
    /**
     * All recommended item holders share this listener, so it tells the inner add-cart button
     * apart from a tap on the item by view id. It reads the goods id from the clicked view's tag.
     */
    private lateinit var goodsClickListener: View.OnClickListener
    private lateinit var cartCountView: TextView
    /**
     * Built in displayData around cartCountView and used later by onBroadcastReceive and by the
     * add-to-cart actions, so it must not be touched before data has been displayed.
     */
    private lateinit var util: AddCartUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        setOpenRefresh(false)
        super.onCreate(savedInstanceState)
    }

    override fun onBroadcastReceive(intent: Intent?) {
        // A null intent or a missing "count" extra sets the cart count to 0.
        util.setCartCount(intent?.getIntExtra("count", 0) ?: 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setToolbar("商品详情")
        return view
    }

    override fun createContentView(): View {
        val view = View.inflate(activity, R.layout.fragment_goods_detail, null)
        imageView = view.findViewById(R.id.goods_image)
        nameView = view.findViewById(R.id.goods_name)
        priceView = view.findViewById(R.id.goods_price)
        stockView = view.findViewById(R.id.goods_stock)
        csView = view.findViewById(R.id.goods_cs)
        contentView = view.findViewById(R.id.goods_detail_content)
        cartCountView = view.findViewById(R.id.main_cart_count)
        view.findViewById<View>(R.id.goods_collection).setOnClickListener(this)
        view.findViewById<View>(R.id.goods_add_shopCart).setOnClickListener(this)
        view.findViewById<View>(R.id.goods_buy_now).setOnClickListener(this)
        view.findViewById<View>(R.id.goods_shop_cart).setOnClickListener(this)


        goodsClickListener = View.OnClickListener {
            // Views whose tag is not a String are ignored.
            val tag = it.tag as? String ?: return@OnClickListener
            if (it.id == R.id.goods_addcart) {
                addCart(it, tag)
            } else {
                // A tapped recommendation opens a new instance of this same screen with that goods
                // id, stacked on the current one.
                val fragment = GoodsDetailFragment()
                val bundle = Bundle()
                bundle.putString("goodsId", tag)
                fragment.arguments = bundle
                startFragment(R.id.fragment_content, fragment, "detail")
            }
        }
        return view
    }

    override fun loadData() {
        // Without a "goodsId" argument no request is sent and nothing is displayed.
        GoodsApi.getDetail(this, this, arguments?.getString("goodsId") ?: return)
    }

    override fun getType(): Type {
        // Tells the base loader to parse the detail response into GoodsDetail.
        return object : TypeToken<GoodsDetail>() {}.type
    }

    override fun displayData(obj: GoodsDetail?, vararg tag: Any?) {
        obj ?: return
        // tag[0] is the image URL prefix; it is joined to the main image path here and passed to
        // each recommendation's init below.
        val imageUrl = tag[0] as? String
        initContentView()
        val goodsBean = obj.goods
        ImageLoadUtil.setImage(requireActivity(), imageView, imageUrl + goodsBean.image)
        // An empty or null unit shows the name alone; otherwise the name and unit go through the
        // format string.
        if (TextUtils.isEmpty(goodsBean.unit)) {
            nameView.text = goodsBean.name
        } else {
            nameView.text = String.format(getString(R.string.format_goods_detail_name), goodsBean.name, goodsBean.unit)
        }
        // Shows two decimals, so a price of 12.5 displays as "12.50".
        priceView.text = String.format("%.2f", goodsBean.price?.toFloat())
        stockView.text = String.format(getString(R.string.format_goods_stock), goodsBean.availableStock)
        csView.text = goodsBean.department
        // onClick and collection read the goods id from this tag, so those actions do nothing
        // until data is shown.
        nameView.tag = goodsBean.id
        // getBaseActivity() must be non-null here, or the !! throws.
        util = AddCartUtil(getBaseActivity()!!, cartCountView)
        // Broadcasts on this action reach onBroadcastReceive, which updates the cart badge through
        // util.
        registerReceiver(IntentFilter("test_action_cart_add"))
        val size = obj.recommends.size
        // Without recommendations the grid is skipped entirely.
        if (size < 1) return
        // Partial rows count as a row: 7 recommends give line = 3, so the bottom constraint is set
        // on the last row, index 6. With 1 or 2 items line is 1 and those items are tied to the
        // parent bottom.
        val line = (size + 2) / 3
        val margin = resources.getDimensionPixelOffset(R.dimen.auto_margin)
        // Three columns use four margins: one before each column and one at the right edge. With
        // screenWidth 1080 and margin 30, width is (1080 - 120) / 3 = 320.
        val width = (((requireActivity().application as BaseApplication).screenWidth - margin * 4) / 3f).toInt()
        for (i in 0 until size) {
            val goods = obj.recommends[i]
            goods.init(imageUrl)
            val view = View.inflate(activity, R.layout.item_goods, null)
            val holder = GoodsFragment.ViewHolder(view, goodsClickListener)
            holder.initData(goods, requireActivity())
            // Each item gets a distinct id counted up from category_shadow_view, so the first item
            // of each row serves as the anchor for the row below.
            view.id = R.id.category_shadow_view + i
            val layoutParams = ConstraintLayout.LayoutParams(width, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            val l = i / 3
            // Rows after the first anchor to the first item of the row above, and topMargin sets
            // the gap between rows.
            layoutParams.topToBottom = if (l == 0) R.id.goods_recommend_content else R.id.category_shadow_view + (l - 1) * 3
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            // The column sets the horizontal offset from the parent start. With width 320 and
            // margin 30, column 2 gets 2 * 350 + 30 = 730.
            layoutParams.leftMargin = (i % 3) * (width + margin) + margin
            layoutParams.topMargin = margin
            // Only items in the last row pin to the parent bottom, so the content height wraps the
            // whole grid.
            if (l == line - 1) {
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.bottomMargin = margin
            }
            contentView.addView(view, layoutParams)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.goods_collection -> {
                collection()
            }
            R.id.goods_add_shopCart -> {
                // Before data loads the tag is unset and the click is ignored.
                val id = nameView.tag as? String ?: return
                util.postAddCart(id)
            }
            R.id.goods_buy_now -> {
                settle(nameView.tag as? String ?: return)
            }
            R.id.goods_shop_cart -> {
                startFragment(R.id.fragment_content, ShopCartFrgment.getInstance(true), "shopcart")
            }
        }
    }

    // 收藏
    private fun collection() {
        // Every callback below closes the dialog opened here.
        showLoadDialog()
        UserApi.collection(this, object : HttpCallbackInterface<String> {
            override fun tokenError(error: String) {
                dismissLoadDialog()
                showToast(error)
            }

            override fun showError(error: String, icon: Int) {
                dismissLoadDialog()
                showToast(error)
            }

            override fun setContentData(obj: String?, vararg tag: Any?) {
                dismissLoadDialog()
                showToast("添加成功")
            }

            override fun getType(): Type? {
                return null
            }

        }, nameView.tag as String)
    }

    // 购物车
    private fun addCart(view: View, id: String) {
        // Adds through the shared util, the same way the bottom add-to-cart button does.
        util.postAddCart(id)
    }

    private fun settle(id: String) {
        showLoadDialog()
        // First step of buy now. The dialog opened here is closed by buy, or by whichever step
        // fails.
        GoodsApi.addCart(getBaseActivity()!!, object : HttpCallbackInterface<HashMap<String, Any?>> {
            // A token error at this step or the next closes the load dialog and shows the message.
            override fun tokenError(error: String) {
                dismissLoadDialog()
                showToast(error)
            }

            override fun showError(error: String, icon: Int) {
                dismissLoadDialog()
                showToast(error)
            }

            override fun getType(): Type {
                return object : TypeToken<HashMap<String, Any>>() {}.type
            }

            override fun setContentData(obj: HashMap<String, Any?>?, vararg tag: Any?) {
                // A missing cart_key, or one that is not a String, ends the chain with a toast.
                val key = obj?.get("cart_key") as? String
                if (key == null) {
                    dismissLoadDialog()
                    showToast("购买失败, 没有cartKey")
                    return
                }
                // The load dialog is left open so the next request continues under it.
                getShopCart(key)
            }
        }, id, "1", null, UserSP.getUserId())
    }

    private fun getShopCart(key: String) {
        GoodsApi.getCartList(this, object : HttpCallbackInterface<ArrayList<ShopCartFrgment.ShopCartBean>> {
            override fun tokenError(error: String) {
                dismissLoadDialog()
                showToast(error)
            }

            override fun showError(error: String, icon: Int) {
                dismissLoadDialog()
                showToast(error)
            }

            override fun getType(): Type {
                return object : TypeToken<ArrayList<ShopCartFrgment.ShopCartBean>>() {}.type
            }

            override fun setContentData(obj: ArrayList<ShopCartFrgment.ShopCartBean>?, vararg tag: Any?) {
                // A null or empty cart list ends the chain.
                if (obj.isNullOrEmpty()) {
                    dismissLoadDialog()
                    showToast("购买失败, 没有找到商品")
                    return
                }
                // Only the first cart entry's product_id is settled.
                buy(obj[0].product_id, key)
            }
        }, key, UserSP.getUserId())
    }

    private fun buy(pIds: String, key: String) {
        OrderApi.settleShopCart(this, pIds, object : HttpCallbackInterface<String?> {
            override fun tokenError(error: String) {
                dismissLoadDialog()
                showToast(error)
            }

            override fun showError(error: String, icon: Int) {
                dismissLoadDialog()
                showToast(error)
            }

            override fun setContentData(obj: String?, vararg tag: Any?) {
                dismissLoadDialog()
                // The dialog is closed before the null check, so it goes away even when no result
                // arrives.
                obj ?: return
                // The first callback tag must be a String; it is passed with the result to
                // SettleFragment.
                startFragmentForResult(R.id.fragment_content, SettleFragment.getFragment(obj, tag[0] as String), "settle")
            }

            override fun getType(): Type? {
                return null
            }

        }, UserSP.getUserId(), UserSP.getUserId())
    }

    /**
     * Shape of the detail response: the main goods plus its recommended goods, which are laid out
     * in the grid.
     */
    class GoodsDetail(
            val goods: GoodsBean,
            val recommends: ArrayList<GoodsBean>
    )
}
