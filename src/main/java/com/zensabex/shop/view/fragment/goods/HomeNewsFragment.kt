/*
 * Shows a paged list of newly listed goods under a toolbar that has a shopping-cart action. Paging
 * comes from PageGoodsFragment: loadData passes this fragment twice, plus the current page and
 * limit, to GoodsApi.getNewGoods. onCreateView calls updateLayoutManager(false) before the base
 * class builds the view, then sets the title.
 */
package com.zensabex.shop.view.fragment.goods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.zensabex.shop.R
import com.zensabex.shop.view.base.PageGoodsFragment
import com.zensabex.shop.viewmodel.GoodsApi

open class HomeNewsFragment : PageGoodsFragment() {

    override val emptyIcon: Int
        get() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, Android never invokes onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment, so the cart action would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        createMenu(menu, R.menu.shopcart)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_shopcart)
            // The cart screen opens in fragment_content under the tag "shopcart". The call then
            // falls through to super, so the base class still sees every selected item.
            startFragment(R.id.fragment_content, ShopCartFrgment.getInstance(true), "shopcart")
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        updateLayoutManager(false)
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setToolbar("新品")
        return view
    }

    override fun getEmptyString(): String = "暂无新上架商品"

    override fun loadData() {
        GoodsApi.getNewGoods(this, this, page, limit)
    }
}
