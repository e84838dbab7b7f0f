/*
 * Shows a paged list of coupons, unused or used depending on a boolean argument, as one tab of a
 * pager. Requests go through UserApi.getCouponList with the fragment, the flag and the current
 * page. displayData formats each bean and passes the list to displayList, which CouponAdapter
 * binds row by row. The first page waits until the tab is visible: loadData and setUserVisibleHint
 * both lead to initData, and isInitData stops the hint from fetching again.
 */
package com.zensabex.shop.view.fragment.user

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.reflect.TypeToken
import com.zensabex.shop.R
import com.zensabex.shop.bean.PageBean
import com.zensabex.shop.viewmodel.UserApi
import com.model.cjx.base.adapter.BaseRecyclerAdapter
import com.model.cjx.base.fragment.BaseRecyclerFragment

import java.lang.reflect.Type

class CouponFragment : BaseRecyclerFragment<CouponFragment.CouponBean, PageBean<CouponFragment.CouponBean>>() {

    private var isVisibleToUser = false
    /**
     * Set by initData and never reset here, so a later visibility hint will not fetch again.
     */
    private var isInitData = false

    companion object {
        /**
         * The flag is stored under the key that initData reads back; true lists used coupons.
         */
        fun getFragment(isUsed: Boolean): CouponFragment {
            return Bundle().let {
                it.putBoolean("isUsed", isUsed)
                CouponFragment().apply { arguments = it }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setOpenRefresh(false)
        super.onCreate(savedInstanceState)
    }

    // The first page is loaded lazily, once the tab becomes visible
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        this.isVisibleToUser = isVisibleToUser
        // The pager tells its first page before adding it: that page loads through loadData.
        if (!isInitData && isVisibleToUser && isAdded) initData()
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * The anonymous TypeToken subclass keeps the generic argument, so responses parse as
     * PageBean<CouponBean> rather than a raw PageBean.
     */
    override fun getType(): Type = object: TypeToken<PageBean<CouponBean>>(){}.type

    override fun getMyBaseAdapter(list: ArrayList<CouponBean>?): BaseRecyclerAdapter<CouponBean> {
        return CouponAdapter(list, requireContext())
    }

    override fun loadData() {
        // A tab that is not shown waits for the visibility hint.
        if (page > 1 || isVisibleToUser) initData()
    }

    override fun displayData(obj: PageBean<CouponBean>?, vararg tag: Any?) {
        // initTime prefixes ￥ to amount in place, so each bean must be formatted exactly once.
        obj?.list?.forEach { it.initTime() }
        // A missing lastPage counts as true, which stops further paging.
        displayList(obj?.list, "没有相关优惠券", lastPage = obj?.lastPage ?: true)
    }

    private fun initData() {
        isInitData = true
        // Missing arguments fall back to the unused list.
        val isUsed = arguments?.getBoolean("isUsed") ?: false
        UserApi.getCouponList(this, this, isUsed, page)
    }

    override fun getItemDecoration(orientation: Int): RecyclerView.ItemDecoration? {
        return null
    }

    class CouponBean (
        var amount: String,
        val begin_date: String,
        val end_date: String,
        val name: String
    ) {
        /**
         * Reading this before initTime throws UninitializedPropertyAccessException, and the
         * adapter reads it.
         */
        lateinit var validTime: String

        fun initTime() {
            amount = String.format("￥%s", amount)

            // Keeps the first ten characters, the date part of a value shaped like yyyy-MM-dd
            // HH:mm:ss. Shorter strings throw StringIndexOutOfBoundsException.
            val beginTime = begin_date.substring(0, 10)
            val endTime = end_date.substring(0, 10)
            validTime = String.format("有效期:%s - %s", beginTime, endTime)
        }
    }

    class CouponAdapter(list: ArrayList<CouponBean>?, context: Context): BaseRecyclerAdapter<CouponBean>(list, context) {

        override fun createView(viewGroup: ViewGroup?, inflater: LayoutInflater, viewType: Int): View {
            return inflater.inflate(R.layout.item_coupon, viewGroup, false)
        }

        override fun bindViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val h = holder as ViewHolder
            // Assumes the list is non-null whenever rows are bound.
            val bean = list!![position]
            h.amountView.text = bean.amount
            h.nameView.text = bean.name
            h.timeView.text = bean.validTime
            h.titleView.text = "自营门店专用"
        }

        class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
            val titleView: TextView = view.findViewById(R.id.coupon_title)
            val amountView: TextView = view.findViewById(R.id.coupon_amount)
            val nameView: TextView = view.findViewById(R.id.coupon_name)
            val timeView: TextView = view.findViewById(R.id.coupon_time)
        }
    }
}
