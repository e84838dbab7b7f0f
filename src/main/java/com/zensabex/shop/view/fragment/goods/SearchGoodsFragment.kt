/*
 * Shows one unpaged list of goods matching a keyword, with pull-to-refresh and load-more both
 * switched off. The keyword comes from the "keyword" argument, and loadData sends it to
 * GoodsApi.getSearch. The reply is parsed as ArrayList<GoodsBean> via getType, and each bean is
 * initialised with the first tag. search reloads only when the keyword actually changes.
 */
package com.zensabex.shop.view.fragment.goods

import android.os.Bundle
import com.google.gson.reflect.TypeToken
import com.zensabex.shop.bean.GoodsBean
import com.zensabex.shop.view.base.GoodsFragment
import com.zensabex.shop.viewmodel.GoodsApi
import java.lang.reflect.Type
import java.util.ArrayList

class SearchGoodsFragment : GoodsFragment<ArrayList<GoodsBean>>() {
    private lateinit var keyword: String

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Both switches are set before super runs, so they are in place during the base setup.
        setOpenRefresh(false)
        setOpenLoadMore(false)
        keyword = arguments!!.getString("keyword")
        super.onActivityCreated(savedInstanceState)
    }

    override fun loadData() {
        GoodsApi.getSearch(this, this, keyword)
    }

    override fun getType(): Type = object : TypeToken<ArrayList<GoodsBean>>(){}.type

    override fun displayData(obj: ArrayList<GoodsBean>?, vararg tag: Any?) {
        if (obj != null)
            for (bean in obj)
                // This assumes the first tag is a String and casts it directly. A null list skips
                // the loop, and displayList then receives null together with the no-match message.
                bean.init(tag[0] as String)
        displayList(obj, "没有找到匹配商品")
    }

    fun search(keyword: String) {
        // Repeating the current keyword triggers no new load. For example, searching "tea" twice
        // in a row loads only once.
        if (this.keyword == keyword) return
        this.keyword = keyword
        showLoadView()
        startLoad()
    }

}
