/*
 * Lists the goods of one category, optionally sorted, through GoodsApi.getCategoryGoods using the
 * base class's page and limit. The category comes from the "id" argument. setCategoryId later
 * swaps the category and sort and reloads from the start.
 */
package com.zensabex.shop.view.fragment.goods

import android.os.Bundle
import com.zensabex.shop.view.base.PageGoodsFragment
import com.zensabex.shop.viewmodel.GoodsApi

class MainGoodsFragment : PageGoodsFragment() {
    private var categoryId: String? = null
    private var sortId: String? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // This is read before calling super, so the id is already set if the base class loads
        // during that call.
        categoryId = arguments!!.getString("id")
        super.onActivityCreated(savedInstanceState)
    }

    override fun getEmptyString(): String = "没有该类商品"

    override fun loadData() {
        // With no category yet, no request is sent.
        categoryId?:return
        GoodsApi.getCategoryGoods(this, this, categoryId!!, sortId, page, limit)
    }

    fun setCategoryId(id: String, sort: String?) {
        this.sortId = sort
        this.categoryId = id
        reloadData()
    }

}
