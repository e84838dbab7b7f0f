package com.zensabex.shop.view.fragment.user

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.zensabex.shop.R
import com.model.cjx.base.fragment.BaseTabLayoutPagerFragment

class CouponListFragment: BaseTabLayoutPagerFragment() {

    /**
     * One slot per tab title; the order matches getTitles.
     */
    private val fragments = arrayOfNulls<CouponFragment>(2)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbar(getString(R.string.personal_coupon))
    }

    override fun getTitles(): Array<String> = arrayOf("可用", "已用")

    override fun getFragment(position: Int): Fragment {
        // Each tab's fragment is built once and then reused; the second, 已用, lists used coupons. Any
        // position other than 0 or 1 throws ArrayIndexOutOfBoundsException.
        return fragments[position] ?: CouponFragment.getFragment(position == 1).also { fragments[position] = it }
    }
}
