package com.zensabex.shop.view.fragment.goods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zensabex.shop.viewmodel.GoodsApi

/**
 * Lists the recommended goods under a "推荐" toolbar, as HomeNewsFragment lists the new ones.
 */
class HomeRecommendFragment : HomeNewsFragment() {

    /**
     * Runs the parent's setup first, then sets this title on the view it built.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        super.onCreateView(inflater, container, savedInstanceState).also { setToolbar("推荐") }

    override fun getEmptyString(): String = "暂无推荐商品"

    override fun loadData() {
        // Uses the parent's page and limit, so paging works as in HomeNewsFragment; only the
        // endpoint differs.
        GoodsApi.getRecommendGoods(this, this, page, limit)
    }
}
