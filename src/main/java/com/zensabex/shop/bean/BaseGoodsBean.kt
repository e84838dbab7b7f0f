/*
 * Holds one product's raw fields and, once init is called, derives display values from them: a
 * full image URL, a name with the brand in bold, and a price string with two decimals.
 */
package com.zensabex.shop.bean

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan

open class BaseGoodsBean(var name: String, var id: String) {
    var image: String? = null
    var price: String? = null
    var cs_id: String? = null
    var department: String? = null
    var brand: String? = null
    var unit: String? = null
    var goodsName: SpannableString? = null
    var goodsPrice: String? = null

    open fun init(imageUrl: String?) {
        // A blank image stays null instead of becoming the bare URL prefix.
        image = if (TextUtils.isEmpty(image)) null else imageUrl + image

        if (TextUtils.isEmpty(brand)) {
            goodsName = SpannableString(name)
        } else {
            goodsName = SpannableString("$brand $name").apply {
                // Only the brand characters are bold: brand "Acme" and name "Tea" give "Acme Tea"
                // with characters 0 to 4 bold.
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    brand!!.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }
        // price must parse as a float; "12.5" becomes "￥12.50".
        this.goodsPrice = String.format("￥%.2f", price?.toFloat())
    }
}
