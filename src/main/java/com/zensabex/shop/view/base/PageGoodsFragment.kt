/*
 * Shows one page of goods in the shared list. Each bean is initialised with the first tag before
 * the page's items, empty text, icon and lastPage flag go to displayList.
 */
package com.zensabex.shop.view.base

import com.google.gson.reflect.TypeToken
import com.zensabex.shop.bean.GoodsBean
import com.zensabex.shop.bean.PageBean
import com.model.cjx.base.fragment.BaseRecyclerFragment
import java.lang.reflect.Type

abstract class PageGoodsFragment : GoodsFragment<PageBean<GoodsBean>>() {
    override fun displayData( obj: PageBean<GoodsBean>?, vararg tag: Any?) {
        // tag[0] must be a String. A null page skips this step, and displayList then gets a null
        // list with lastPage false.
        obj?.list?.forEach { it.init(tag[0] as String) }
        displayList(obj?.list, getEmptyString(), emptyIcon, obj?.lastPage ?: false)
    }

    override fun getType(): Type = object : TypeToken<PageBean<GoodsBean>>() {}.type


    abstract fun getEmptyString(): String

    open val emptyIcon: Int
        get() = 0
}
