/*
 * Hosts the order list as a four-tab pager and opens it on the tab index passed in the arguments.
 * Each tab's OrderFragment is created on first request and cached for reuse.
 */
package com.zensabex.shop.view.fragment.order

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.zensabex.huanping.common.sharepreferemces.UserSP
import com.zensabex.shop.R
import com.model.cjx.base.fragment.BaseTabLayoutPagerFragment

class OrderListFragment: BaseTabLayoutPagerFragment() {

    /**
     * One slot per tab. The index matches the position in getTitles.
     */
    private val fragments = arrayOfNulls<OrderFragment>(4)

    override fun getTitles(): Array<String> {
        return arrayOf(getString(R.string.personal_pay),getString(R.string.personal_send),"已发货",getString(R.string.personal_all_order))
    }

    /**
     * The position must be 0 to 3, or the array lookup throws.
     */
    override fun getFragment(position: Int): Fragment {
        var fragment = fragments[position]
        if (fragment == null){
            fragment = OrderFragment.createPosition(position)
            fragments[position] = fragment
        }
        return fragment!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // When the "fromStation" flag is set, the toolbar is set up with false and null, unlike
        // the plain call below.
        if (UserSP.getBooleanData("fromStation")){
            setToolbar("我的订单",false,null)
        }else{
            setToolbar("我的订单")
        }
    }

    override fun setupView() {
        super.setupView()
        // Runs after super.setupView so the pager exists when it scrolls. The "position" argument
        // is required and set by getFragment.
        scrollTo(arguments!!.getInt("position"))
    }

    companion object{
        fun getFragment(position: Int): OrderListFragment{
            val fragment = OrderListFragment()
            val bundle = Bundle()
            bundle.putInt("position",position)
            fragment.arguments = bundle
            return fragment
        }
    }
}
