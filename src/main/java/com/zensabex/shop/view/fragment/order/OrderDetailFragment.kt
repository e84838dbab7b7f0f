/*
 * Shows one order's details as two tabbed pages, loaded by the order's serial number. getFragment
 * stores the number in the fragment's arguments. loadData reads it back and requests the order
 * detail from OrderApi together with the current user id. displayData builds the content view,
 * then gives the JSON and the image URL from its first tag to DetailAdapter. The tab layout
 * mirrors the adapter's two pages: order status built from "order_log" and order info built from
 * "order".
 */
package com.zensabex.shop.view.fragment.order

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zensabex.huanping.common.base.MyApplication
import com.zensabex.huanping.common.sharepreferemces.UserSP
import com.zensabex.shop.R
import com.zensabex.shop.viewmodel.OrderApi
import com.model.cjx.base.fragment.BaseLoadFragment
import java.lang.reflect.Type
import org.json.JSONObject

class OrderDetailFragment : BaseLoadFragment<JSONObject>() {
    companion object {
        /**
         * The serial number is stored under the "sn" key, which loadData reads back.
         */
        fun getFragment(sn: String): OrderDetailFragment {
            val fragment = OrderDetailFragment()
            val bundle = Bundle()
            bundle.putString("sn", sn)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // This is set before the super call, so the value is already in place while the base class
        // runs its own onActivityCreated.
        openRefresh = false
        super.onActivityCreated(savedInstanceState)
        setToolbar("订单详情")
    }

    override fun createContentView(): View? {
        val view = View.inflate(context, R.layout.fragment_order_detail, null)
        tabLayout = view.findViewById(R.id.tab_layout)
        // One color drives both the indicator and the selected tab text, while unselected tabs use
        // the library's main text color.
        val colorPrimary = MyApplication.sInstance.getColorPrimaryDark()
        tabLayout.setSelectedTabIndicatorColor(colorPrimary)
        tabLayout.setTabTextColors(
            ContextCompat.getColor(
                requireContext(),
                com.model.cjx.R.color.cjx_text_main_color
            ), colorPrimary
        )

        viewPager = view.findViewById(R.id.view_pager)
        return view
    }

    override fun loadData() {
        // Without an "sn" argument, no request is made.
        val sn: String = arguments?.getString("sn") ?: return
        val userId: String = UserSP.getUserId()
        OrderApi.getOrderDetail(this, this, sn, userId)
    }

    override fun displayData(obj: JSONObject?, vararg tag: Any?) {
        // A null result leaves the current view as it is.
        obj ?: return
        initContentView()

        // The first tag carries the image URL passed on to the detail page
        val photoUrl: String = tag[0] as String

        // Each call installs a fresh adapter with its own empty page cache.
        viewPager.adapter = DetailAdapter(childFragmentManager, obj, photoUrl)
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun getType(): Type? {
        return null
    }

    class DetailAdapter(
        fm: FragmentManager,
        private val json: JSONObject,
        private val imageUrl: String
    ) : FragmentPagerAdapter(fm) {
        // Pages are created once and refreshed with new data afterwards
        private val fragments: Array<Fragment?> = arrayOfNulls(2)
        /**
         * Position 0 builds an OrderStatusFragment from "order_log", and any other position builds
         * an OrderInfoDetailFragment from "order" plus imageUrl. A later call for the same
         * position pushes the data into the cached page instead of creating a new one. getString
         * throws if the key is absent.
         */
        override fun getItem(position: Int): Fragment {
            var fragment = fragments[position]
            if (position == 0) {
                val data = json.getString("order_log")
                if (fragment == null) {
                    fragment = OrderStatusFragment.getFragment(data)
                    fragments[position] = fragment
                } else {
                    // The cast holds because slot 0 is only ever filled with an
                    // OrderStatusFragment.
                    val fragment1 = fragment as OrderStatusFragment
                    fragment1.setData(data)
                }
            } else {
                val data = json.getString("order")
                if (fragment == null) {
                    fragment = OrderInfoDetailFragment.getFragment(data, imageUrl)
                    fragments[position] = fragment
                } else {
                    val fragment1 = fragment as OrderInfoDetailFragment
                    fragment1.setData(data, imageUrl)
                }
            }
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // The titles read "order status" and "order details".
            return if (position == 0) "订单状态" else "订单详情"
        }

        override fun getCount(): Int {
            // This count matches the two-slot fragments array, so getItem never indexes past slot
            // 1.
            return 2
        }
    }
}
