package com.zensabex.shop.view.fragment.goods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zensabex.shop.viewmodel.GoodsApi

/**
 * Lists the best-selling goods under a "热卖榜单" toolbar, as HomeNewsFragment lists the new ones.
 */
class HomeHotFragment : HomeNewsFragment() {

    /**
     * Runs the parent's setup first, then sets this title on the view it built.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        super.onCreateView(inflater, container, savedInstanceState).also { setToolbar("热卖榜单") }

    override fun getEmptyString(): String = "暂无热卖商品"

    override fun loadData() {
        // Uses the parent's page and limit, so paging works as in HomeNewsFragment.
        GoodsApi.getHotGoods(this, this, page, limit)
    }
}
