/*
 * A home category whose init adds the URL prefix to its own image and passes the same prefix to
 * each child's init.
 */
package com.zensabex.shop.bean

import android.text.TextUtils

class HomeCategoryBean(var image: String?, val children: ArrayList<GoodsBean>?, val id: String) {

    fun init(imageUrl: String) {
        image = if (TextUtils.isEmpty(image)) null else imageUrl + image
        children?.forEach { it.init(imageUrl) }
    }
}
