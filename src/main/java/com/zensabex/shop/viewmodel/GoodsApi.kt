/*
 * Each function sends one asynchronous POST through the shared HttpUtils instance. The call names
 * a path on the shop server, followed by form fields given as alternating names and values. For
 * all but delCart, the answer comes back through a callback built by HttpCallback.getHttpCallback
 * around the caller's callback. That builder is given the calling fragment, or, for addCart and
 * getCartCount, an activity in the slot before it. Page numbers and sizes are turned into decimal
 * text, while quantities and ids already come as strings.
 */
package com.zensabex.shop.viewmodel

import com.model.cjx.base.activity.BaseActivity
import com.model.cjx.base.fragment.BaseFragment
import com.model.cjx.http.HttpCallbackInterface
import com.model.cjx.http.HttpUtils

/**
 * Goods, categories, search and cart of the shop server; each answer's "datum" goes to the
 * callback with the image base URL as its tag.
 */
object GoodsApi {
    fun <T> getHomeAdver(fragment: BaseFragment, httpCallback: HttpCallbackInterface<in T>) {
        HttpUtils.getInstance().postEnqueue(HttpCallback.getHttpCallback(httpCallback, "datum", null, fragment), "index/ad.jhtml")
    }

    fun <T> getHomeCategory(fragment: BaseFragment, httpCallback: HttpCallbackInterface<in T>) {
        HttpUtils.getInstance().postEnqueue(HttpCallback.getHttpCallback(httpCallback, "datum", null, fragment), "index/category.jhtml")
    }

    /**
     * The limit defaults to 14 rows a page; page goes as pageNumber and limit as pageSize.
     */
    fun <T> getLike(fragment: BaseFragment, httpCallback: HttpCallbackInterface<in T>, page: Int, limit: Int = 14) {
        HttpUtils.getInstance().postEnqueue(HttpCallback.getHttpCallback(httpCallback, "datum", null, fragment), "index/like.jhtml",
            "pageNumber", page.toString(),
            "pageSize", limit.toString())
    }

    /**
     * getNewGoods, getHotGoods and getRecommendGoods differ only in their path; paging is sent as
     * in getLike, but with no default size.
     */
    fun <T> getNewGoods(fragment: BaseFragment, httpCallback: HttpCallbackInterface<in T>, page: Int, limit: Int) {
        HttpUtils.getInstance().postEnqueue(HttpCallback.getHttpCallback(httpCallback, "datum", null, fragment), "index/new.jhtml",
            "pageNumber", page.toString(),
            "pageSize", limit.toString())
    }

    fun <T> getHotGoods(fragment: BaseFragment, httpCallback: HttpCallbackInterface<in T>, page: Int, limit: Int) {
        HttpUtils.getInstance().postEnqueue(HttpCallback.getHttpCallback(httpCallback, "datum", null, fragment), "index/hot.jhtml",
            "pageNumber", page.toString(),
            "pageSize", limit.toString())
    }

    fun <T> getRecommendGoods(fragment: BaseFragment, httpCallback: HttpCallbackInterface<in T>, page: Int, limit: Int) {
        HttpUtils.getInstance().postEnqueue(HttpCallback.getHttpCallback(httpCallback, "datum", null, fragment), "index/recommend.jhtml",
            "pageNumber", page.toString(),
            "pageSize", limit.toString())
    }

    /**
     * The goods of a category and of its sub-categories, in the order sortId names (null: the
     * default order).
     */
    fun <T> getCategoryGoods(fragment: BaseFragment, httpCallback: HttpCallbackInterface<in T>, categoryId: String, sortId: String?, page: Int, limit: Int) {
        HttpUtils.getInstance().postEnqueue(HttpCallback.getHttpCallback(httpCallback, "datum", null, fragment), "goods/list.jhtml",
            "productCategoryId", categoryId,
            "orderType", sortId,
            "pageNumber", page.toString(),
            "pageSize", limit.toString())
    }

    fun <T> getCategoryList(fragment: BaseFragment, httpCallback: HttpCallbackInterface<in T>) {
        HttpUtils.getInstance().postEnqueue(HttpCallback.getHttpCallback(httpCallback, "datum", null, fragment), "productCategory.jhtml")
    }

    /**
     * Posts to the same path as getCategoryList, differing only by the parentId field that carries
     * id.
     */
    fun <T> getCategoryChildList(fragment: BaseFragment, httpCallback: HttpCallbackInterface<in T>, id: String) {
        HttpUtils.getInstance().postEnqueue(HttpCallback.getHttpCallback(httpCallback, "datum", null, fragment), "productCategory.jhtml",
            "parentId", id)
    }

    fun <T> getDetail(fragment: BaseFragment, httpCallback: HttpCallbackInterface<in T>, goodsId: String) {
        HttpUtils.getInstance().postEnqueue(HttpCallback.getHttpCallback(httpCallback, "datum", null, fragment), "goods/detail.jhtml",
            "id", goodsId)
    }

    /**
     * Sends the keyword alone, with no paging fields.
     */
    fun <T> getSearch(fragment: BaseFragment, httpCallback: HttpCallbackInterface<in T>, keyword: String) {
        HttpUtils.getInstance().postEnqueue(HttpCallback.getHttpCallback(httpCallback, "datum", null, fragment), "goods/search.jhtml",
            "keyword", keyword)
    }

    fun <T> getHotSearch(fragment: BaseFragment, httpCallback: HttpCallbackInterface<in T>) {
        // Like updateCart, addCart and getCartCount, this call passes an extra false to
        // getHttpCallback, which the other getHttpCallback calls leave out.
        HttpUtils.getInstance().postEnqueue(HttpCallback.getHttpCallback(httpCallback, "datum", null, fragment, false), "index/hotSearch.jhtml")
    }

    /**
     * The cart's items, of the user or else of the cart key; stationId keeps those of one station.
     */
    fun <T> getCartList(fragment: BaseFragment, httpCallback: HttpCallbackInterface<in T>, cartKey: String?, userId: String?, stationId: String = "") {
        // cartKey and userId are both listed even when null; stationId goes as mstation, and when
        // it is left out an empty string is sent in its place.
        HttpUtils.getInstance().postEnqueue(HttpCallback.getHttpCallback(httpCallback, "datum", null, fragment), "cart/list.jhtml",
            "cartKey", cartKey,
            "userId", userId,
            "mstation", stationId)
    }

    fun <T> updateCart(fragment: BaseFragment, httpCallback: HttpCallbackInterface<in T>, productId: String, quantity: String, userId: String?) {
        // quantity goes as given, with userId beside it; no cartKey is sent here, unlike in
        // getCartList and addCart.
        HttpUtils.getInstance().postEnqueue(HttpCallback.getHttpCallback(httpCallback, "datum", null, fragment, false), "cart/modify.jhtml",
            "productId", productId,
            "quantity", quantity,
            "userId", userId)
    }

    fun delCart(fragment: BaseFragment, ids: String, userId: String?) {
        // Builds its HttpCallback directly with only the fragment, so no caller's callback hears
        // the answer; ids is sent as one string.
        HttpUtils.getInstance().postEnqueue(HttpCallback<Any>(fragment = fragment), "cart/delete.jhtml",
            "ids", ids,
            "userId", userId)
    }

    /**
     * Adds quantity of the product to the cart; the answer's "cart_key" names the cart.
     */
    fun <T> addCart(activity: BaseActivity, httpCallback: HttpCallbackInterface<in T>, productId: String, quantity: String, cartKey: String?, userId: String?) {
        // Takes an activity instead of a fragment and places it in the slot before the null, the
        // mirror of the fragment calls; both cartKey and userId are sent along.
        HttpUtils.getInstance().postEnqueue(HttpCallback.getHttpCallback(httpCallback, "datum", activity, null, false), "cart/add.jhtml",
            "productId", productId,
            "quantity", quantity,
            "cartKey", cartKey,
            "userId", userId)
    }

    fun <T> getCartCount(activity: BaseActivity, httpCallback: HttpCallbackInterface<in T>, userId: String) {
        // Also tied to an activity; here userId cannot be null, unlike the nullable userId of the
        // other cart calls.
        HttpUtils.getInstance().postEnqueue(HttpCallback.getHttpCallback(httpCallback, "datum", activity, null, false), "cart/count.jhtml",
            "userId", userId)
    }
}
