/*
 * Sets up the main screen's four bottom tabs: home, category, shopping cart and personal. It
 * supplies each tab's icon and label, builds each tab's page the first time it is requested and
 * caches it by tab position, and once the activity exists it passes the cart tab's badge to the
 * hosting activity.
 */
package com.zensabex.shop.view.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zensabex.shop.R
import com.zensabex.shop.view.MyFragmentActivity
import com.zensabex.shop.view.fragment.goods.CategoryFragment
import com.zensabex.shop.view.fragment.goods.HomeFragment
import com.zensabex.shop.view.fragment.goods.ShopCartFrgment
import com.zensabex.shop.view.fragment.user.PersonalFragment
import com.model.cjx.base.bean.TabBean
import com.model.cjx.base.fragment.BaseBottomTabFragment
import com.model.cjx.base.fragment.BaseFragment

class MainFragment : BaseBottomTabFragment() {

    /**
     * Holds one cached page per tab, indexed by position, so its size must match the four tabs
     * from getTabs.
     */
    private val fragments = arrayOfNulls<BaseFragment>(4)

    override fun getTabs(): Array<TabBean?> {
        return arrayOf(
            TabBean(R.drawable.tab_home, getString(R.string.main_tab_home)),
            TabBean(R.drawable.tab_category, getString(R.string.main_tab_category)),
            TabBean(R.drawable.tab_shop_cart, getString(R.string.main_tab_shopCart)),
            TabBean(R.drawable.tab_personal, getString(R.string.main_tab_personal))
        )
    }

    /**
     * Later calls for a position reuse the stored page. A position outside 0..3 throws on the
     * array access.
     */
    override fun getFragment(position: Int): Fragment? {
        var fragment: BaseFragment? = fragments[position]
        if (fragment == null) {
            fragment = createFragment(position)
            fragments[position] = fragment
        }
        return fragment
    }

    private fun createFragment(position: Int): BaseFragment? {
        var baseFragment: BaseFragment
        // Any position other than 0, 1 or 2 falls to PersonalFragment, so position 3 gets the
        // personal page.
        baseFragment = when (position) {
            0 -> HomeFragment()
            1 -> CategoryFragment()
            2 -> ShopCartFrgment.getInstance()
            else -> PersonalFragment()
        }
        return baseFragment
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Below, the cast throws ClassCastException unless the host activity is a
        // MyFragmentActivity. Index 2 matches the cart entry in getTabs.
        super.onActivityCreated(savedInstanceState)
        // badge of the shopping cart tab shows the cart count
        val addNum = getBadgeView(2)
        (activity as MyFragmentActivity).initAddCartutil(addNum)
    }
}
