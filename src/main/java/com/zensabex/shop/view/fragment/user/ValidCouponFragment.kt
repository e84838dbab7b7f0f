/*
 * Lists the coupons from UserApi.getValidCoupon with refresh and paging turned off. When a row
 * view is created, the fragment is set as its click listener, and binding stores the row's bean in
 * the view's tag. onClick reads that tag back, puts the coupon's code and name into a result
 * Bundle and finishes, so the calling screen must read the keys "code" and "name".
 */
package com.zensabex.shop.view.fragment.user

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.zensabex.shop.R
import com.zensabex.shop.viewmodel.UserApi
import com.model.cjx.base.adapter.BaseRecyclerAdapter
import com.model.cjx.base.fragment.BaseRecyclerNormalFragment
import java.lang.reflect.Type

/**
 * The user's coupons that the cart can use; the one tapped goes back (code and name) to the
 * screen that opened this one.
 */
class ValidCouponFragment : BaseRecyclerNormalFragment<ValidCouponFragment.ValidCouponBean>(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both flags are turned off before the base onCreate runs, and loadData sends no page
        // number, so one answer holds the whole list.
        openRefresh = false
        openLoadMore = false
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbar(getString(R.string.personal_coupon))
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type ArrayList<ValidCouponBean> at
     * runtime, which Gson needs to parse a JSON array into beans.
     */
    override fun getType(): Type = object : TypeToken<ArrayList<ValidCouponBean>>() {}.type

    override fun loadData() {
        UserApi.getValidCoupon(this, this)
    }

    override fun displayData(obj: ArrayList<ValidCouponBean>?, vararg tag: Any?) {
        displayList(obj, "没有可用的优惠券")
    }

    override fun getMyBaseAdapter(list: ArrayList<ValidCouponBean>?): BaseRecyclerAdapter<ValidCouponBean> =
        ValidCouponAdapter(list, requireContext(), this)

    override fun onClick(v: View) {
        // A view whose tag is not a coupon bean is ignored, and the screen stays open.
        val coupon = v.tag as? ValidCouponBean ?: return
        setResult(Bundle().apply {
            putString("code", coupon.code)
            putString("name", coupon.name)
        })
        finish()
    }

    /**
     * The fields are filled by name from the answer, so begin_date and end_date must keep the
     * server's field names.
     */
    class ValidCouponBean(val code: String, val name: String, val amount: String, val begin_date: String, val end_date: String)

    class ValidCouponAdapter(list: ArrayList<ValidCouponBean>?, context: Context, private val listener: View.OnClickListener) :
        BaseRecyclerAdapter<ValidCouponBean>(list, context) {

        override fun createView(viewGroup: ViewGroup?, inflater: LayoutInflater, viewType: Int): View =
            inflater.inflate(R.layout.item_coupon, viewGroup, false).apply { setOnClickListener(listener) }

        /**
         * Reuses CouponFragment's holder, so rows here bind the same amount, name and time views
         * as that screen.
         */
        override fun bindViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder = CouponFragment.CouponAdapter.ViewHolder(view)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val h = holder as CouponFragment.CouponAdapter.ViewHolder
            val bean = list!![position]
            h.amountView.text = String.format("￥%s", bean.amount)
            h.nameView.text = bean.name
            // take(10) keeps the first ten characters of each date text, cutting a longer
            // date-time down to its date part; shorter text stays whole.
            h.timeView.text = String.format("有效期:%s - %s", bean.begin_date.take(10), bean.end_date.take(10))
            h.itemView.tag = bean
        }
    }
}
