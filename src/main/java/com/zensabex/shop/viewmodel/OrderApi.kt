/*
 * Wraps the shop's order and payment endpoints as asynchronous POST requests. Each function passes
 * HttpUtils.postEnqueue an HttpCallback, a relative path and the form fields as alternating name
 * and value strings. The HttpCallback wraps the caller's HttpCallbackInterface and turns the JSON
 * reply into the value handed to setContentData. Most calls read the login token from the
 * BaseApplication at call time. The three "New" payment calls send a fixed type field and no
 * token. orderCreate hands back the order sn, the same kind of value that the payment, detail and
 * operate calls send as sn.
 */
package com.zensabex.shop.viewmodel

import android.app.Activity
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.zensabex.huanping.common.base.BaseApplication
import com.zensabex.huanping.common.network.RetrofitManager
import com.zensabex.shop.view.fragment.order.PayFragment
import com.zensabex.shop.view.fragment.order.PayFragmentNew
import com.model.cjx.base.activity.BaseActivity
import com.model.cjx.base.fragment.BaseFragment
import com.model.cjx.common.JsonParser
import com.model.cjx.http.HttpCallbackInterface
import com.model.cjx.http.HttpUtils
import org.json.JSONObject

/**
 * Holds no state of its own, so every request reads the current token from the application when it
 * is built, never a cached copy.
 */
object OrderApi {
    /**
     * 购物车结算
     */
    fun settleShopCart(fragment: BaseFragment, productIds:String, httpCallbackInterface: HttpCallbackInterface<in String?>, cartKey:String?, userId:String ) {
        // Returns at once. The reply arrives later through the HttpCallback, which calls the
        // ParserJson below with the activity and the top-level reply object.
        HttpUtils.getInstance().postEnqueue(
            HttpCallback(httpCallbackInterface, object : HttpCallback.ParserJson {
                override fun parser(activity: Activity, json: JSONObject) {
                    var imgUrl: String? = null
                    // There are three outcomes for the image base. If imageUrl is absent, imgUrl
                    // stays null. If it is present but empty, it becomes
                    // RetrofitManager.BASE_IMG_URL. Otherwise it keeps the server's value. For
                    // example, {"imageUrl":""} yields BASE_IMG_URL, while a reply with no imageUrl
                    // key yields null.
                    if (json.has("imageUrl")) {
                        //获取图片地址
                        imgUrl = json.getString("imageUrl")
                        if (TextUtils.isEmpty(imgUrl)) {
                            imgUrl = RetrofitManager.BASE_IMG_URL
                        }
                    }
                    // This is called directly inside the parser rather than through runOnUiThread,
                    // so it runs on whatever thread HttpCallback runs the parser on. getString
                    // throws a JSONException if the reply has no datum.
                    httpCallbackInterface.setContentData(
                        json.getString("datum"),
                        imgUrl
                    )
                }
            }, fragment = fragment),
            "order/checkout.jhtml",
            "token",
            (fragment.requireActivity().application as BaseApplication).token,
            "cartKey",
            cartKey,
            "productIds",
            productIds,
            "userId",
            userId
        )
    }

    /**
     * 创建订单
     * @param fragment fragment
     * @param httpCallbackInterface HttpCallbackInterface<in String?>
     * @param cartToken String
     * @param receiverId String
     * @param userId String
     * @param paymentMethodId String?
     * @param shippingMethodId String?
     * @param code String?
     * @param memo String?
     */
    fun orderCreate(
        fragment: BaseFragment,
        httpCallbackInterface: HttpCallbackInterface<in String?>,
        cartToken: String,
        receiverId: String,
        userId: String,
        paymentMethodId: String?,
        shippingMethodId: String?,
        code: String?,
        memo: String?
    ) {
        // The last four parameters are nullable and go into the form unchanged. "source" is always
        // sent with the fixed value "android".
        HttpUtils.getInstance().postEnqueue(
            HttpCallback(httpCallbackInterface, object : HttpCallback.ParserJson {
                override fun parser(activity: Activity, json: JSONObject) {
                    // The sn comes from datum.sn, and any missing level gives null. For example,
                    // {"datum":{"sn":"A1"}} gives "A1", {"datum":{}} gives null, and a reply
                    // without datum gives null. getJSONObject throws if datum exists but is not an
                    // object.
                    val sn = if (json.has("datum"))
                        json.getJSONObject("datum").let {
                            if (it.has("sn")) {
                                it.getString("sn")
                            } else null
                        }

                    else null
                    // Posted to the UI thread, so the receiver may touch views. It may be handed
                    // null when the reply has no sn, and it must handle that case.
                    activity.runOnUiThread {
                        httpCallbackInterface.setContentData(sn)
                    }
                }
            }, fragment = fragment),
            "order/create.jhtml",
            "token",
            (fragment.requireActivity().application as BaseApplication).token,
            "cartToken",
            cartToken,
            "receiverId",
            receiverId,
            "userId",
            userId,
            "paymentMethodId",
            paymentMethodId,
            "shippingMethodId",
            shippingMethodId,
            "code",
            code,
            "memo",
            memo,
            "source",
            "android"
        )
    }

    /**
     * 获取支付信息
     * @param fragment BaseFragment
     * @param httpCallbackInterface HttpCallbackInterface<in T>
     * @param sn String
     * @param useId String
     */
    fun <T> getPayInfo(
        fragment: BaseFragment,
        httpCallbackInterface: HttpCallbackInterface<in T>,
        sn: String,
        useId: String,
    ) {
        // Parsing of the reply into T is left entirely to HttpCallback.getHttpCallback. It gets
        // the same arguments as in getOrderList except the last flag, which is false here and true
        // there.
        HttpUtils.getInstance().postEnqueue(
            HttpCallback.getHttpCallback<T>(
                httpCallbackInterface,
                "datum",
                null,
                fragment,
                false
            ),
            "order/payment.jhtml",
            "token",
            (fragment.requireActivity().application as BaseApplication).token,
            "sn",
            sn,
            "userId",
            useId,
        )
    }

    /**
     * 获取订单列表
     * @param fragment BaseFragment
     * @param httpCallbackInterface HttpCallbackInterface<in T>
     * @param status String
     * @param page Int
     * @param useId String
     * @param limit Int
     */
    fun <T> getOrderList(
        fragment: BaseFragment,
        httpCallbackInterface: HttpCallbackInterface<in T>,
        status: String,
        page: Int,
        useId: String,
        limit: Int = 14
    ) {
        // Paging values are sent as strings. For example, page 2 with the default limit sends
        // pageNumber "2" and pageSize "14". The user id goes out as memberId here, whereas the
        // other calls name it userId.
        HttpUtils.getInstance().postEnqueue(
            HttpCallback.getHttpCallback(
                httpCallbackInterface,
                "datum",
                null,
                fragment,
                true
            ),
            "member/order/list.jhtml",
            "token",
            (fragment.requireActivity().application as BaseApplication).token,
            "status",
            status,
            "pageNumber",
            page.toString(),
            "pageSize",
            limit.toString(),
            "memberId",
            useId
        )
    }

    /**
     * 获取订单详情
     * @param fragment BaseFragment
     * @param httpCallbackInterface HttpCallbackInterface<in JSONObject?>
     * @param sn String
     * @param useId String
     */
    fun  getOrderDetail(
        fragment: BaseFragment,
        httpCallbackInterface: HttpCallbackInterface<in JSONObject?>,
        sn: String,
        useId: String
    ) {
        // The detail is delivered as a JSONObject together with the image base URL, so the
        // receiver reads the fields itself.
        HttpUtils.getInstance().postEnqueue(
            HttpCallback(httpCallbackInterface, object : HttpCallback.ParserJson {
                override fun parser(activity: Activity, json: JSONObject) {
                    // Unlike settleShopCart, imageUrl is read without a has() check, so the reply
                    // must contain the key or getString throws. Only an empty value falls back to
                    // BASE_IMG_URL.
                    var imgUrl: String? = json.getString("imageUrl")
                    if (TextUtils.isEmpty(imgUrl)) {
                        imgUrl = RetrofitManager.BASE_IMG_URL
                    }
                    // The UI-thread delivery passes datum as a JSONObject. getJSONObject throws if
                    // datum is missing or not an object, and in that case the receiver is never
                    // called.
                    activity.runOnUiThread {
                        httpCallbackInterface.setContentData(
                            json.getJSONObject("datum"),
                            imgUrl
                        )
                    }
                }
            }, fragment = fragment),
            "member/order/view.jhtml",
            "token",
            (fragment.requireActivity().application as BaseApplication).token,
            "sn",
            sn,
            "userId",
            useId
        )
    }

    /**
     * 获取支付信息
     * @param fragment BaseFragment
     * @param httpCallbackInterface HttpCallbackInterface<in PayFragment.PayBean>
     * @param sn String
     * @param amount String
     * @param paymentPluginId String 支付方式
     */
    fun payMent(
        fragment: BaseFragment,
        httpCallbackInterface: HttpCallbackInterface<in PayFragment.PayBean>,
        sn: String,
        amount:String,
        paymentPluginId:String,
    ) {
        // Submits a payment for order sn with the given amount and paymentPluginId. The reply is
        // turned into a PayFragment.PayBean.
        HttpUtils.getInstance().postEnqueue(
            HttpCallback(httpCallbackInterface, object : HttpCallback.ParserJson {
                override fun parser(activity: Activity, json: JSONObject) {
                    // Same image-base rule as getOrderDetail: the key is required, and an empty
                    // value is replaced by BASE_IMG_URL.
                    var imgUrl: String? = json.getString("imageUrl")
                    if (TextUtils.isEmpty(imgUrl)) {
                        imgUrl = RetrofitManager.BASE_IMG_URL
                    }
                    // datum is read as a string and parsed by JsonParser. The anonymous TypeToken
                    // subclass keeps the full PayBean type so the generic parse knows its target.
                    activity.runOnUiThread {
                        httpCallbackInterface.setContentData(
                            JsonParser.fromJson<PayFragment.PayBean>(json.getString("datum"), object : TypeToken<PayFragment.PayBean>() {}.type),
                            imgUrl
                        )
                    }
                }
            }, fragment = fragment),
            "payment/submit.jhtml",
            "token",
            (fragment.requireActivity().application as BaseApplication).token,
            "sn",
            sn,
            "amount",
            amount,
            "paymentPluginId",
            paymentPluginId
        )
    }

    /**
     * 获取支付信息
     * @param fragment BaseFragment
     * @param httpCallbackInterface HttpCallbackInterface<in PayFragment.WxPayResult>
     * @param sn String
     * @param amount String
     * @param paymentPluginId String 支付方式
     */
    fun payMentWeiXin(
        fragment: BaseFragment,
        httpCallbackInterface: HttpCallbackInterface<in PayFragment.WxPayResult>,
        sn: String,
        amount:String,
        paymentPluginId:String,
    ) {
        // Posts exactly the same endpoint and form as payMent. Only the target type of the datum
        // parse differs, here PayFragment.WxPayResult.
        HttpUtils.getInstance().postEnqueue(
            HttpCallback(httpCallbackInterface, object : HttpCallback.ParserJson {
                override fun parser(activity: Activity, json: JSONObject) {
                    // imageUrl must be present in the reply. An empty value falls back to
                    // BASE_IMG_URL.
                    var imgUrl: String? = json.getString("imageUrl")
                    if (TextUtils.isEmpty(imgUrl)) {
                        imgUrl = RetrofitManager.BASE_IMG_URL
                    }
                    // The parsed WxPayResult and the image base are handed over on the UI thread.
                    activity.runOnUiThread {
                        httpCallbackInterface.setContentData(
                            JsonParser.fromJson<PayFragment.WxPayResult>(json.getString("datum"), object : TypeToken<PayFragment.WxPayResult>() {}.type),
                            imgUrl
                        )
                    }
                }
            }, fragment = fragment),
            "payment/submit.jhtml",
            "token",
            (fragment.requireActivity().application as BaseApplication).token,
            "sn",
            sn,
            "amount",
            amount,
            "paymentPluginId",
            paymentPluginId
        )
    }


    /**
     * 获取订单操作
     * @param activity activity
     * @param httpCallbackInterface HttpCallbackInterface<in String?>
     * @param actionType Int 操作码
     * @param sn String
     * @param useId String
     */
    fun orderOperate(
        activity: BaseActivity,
        httpCallbackInterface: HttpCallbackInterface<in String?>,
        actionType: Int,
        sn: String,
        useId: String
    ) {
        // Maps the action code to an endpoint. 0 cancels, 1 requests a refund and 2 confirms
        // receipt, so actionType 2 posts to member/order/receive.jhtml. Any other value leaves url
        // as an empty string, which is still posted.
        val url: String = when (actionType) {
            0 -> {
                "member/order/cancel.jhtml"
            }
            1 -> {
                "member/order/refunds.jhtml"
            }
            2 -> {
                "member/order/receive.jhtml"
            }
            else -> {
                ""
            }
        }
        // This is the only call driven by an activity instead of a fragment. Both the token and
        // the callback's context come from the activity passed in. The reply handling is left to
        // HttpCallback.getOperateCallback.
        HttpUtils.getInstance().postEnqueue(
            HttpCallback.getOperateCallback(httpCallbackInterface, activity),
            url,
            "sn",
            sn,
            "token",
            (activity.application as BaseApplication).token,
            "userId",
            useId
        )
    }

    /**
     * 获取支付信息
     * @param fragment BaseFragment
     * @param httpCallbackInterface HttpCallbackInterface<in PayFragmentNew.PayBean>
     * @param sn String
     * @param amount String
     * @param paymentPluginId String 支付方式
     */
    fun payMentNew(
        fragment: BaseFragment,
        httpCallbackInterface: HttpCallbackInterface<in PayFragmentNew.PayBean>,
        sn: String,
        amount:String,
        paymentPluginId:String,
    ) {
        // Posts to payment/submits.jhtml with type "payment" instead of a token. No image base is
        // read, and only the parsed value is delivered.
        HttpUtils.getInstance().postEnqueue(
            HttpCallback(httpCallbackInterface, object : HttpCallback.ParserJson {
                override fun parser(activity: Activity, json: JSONObject) {
                    // datum is parsed into PayFragmentNew.PayBean on the UI thread. getString
                    // throws if datum is missing, and then the receiver is not called.
                    activity.runOnUiThread {
                        httpCallbackInterface.setContentData(
                            JsonParser.fromJson<PayFragmentNew.PayBean>(json.getString("datum"), object : TypeToken<PayFragmentNew.PayBean>() {}.type),
                        )
                    }
                }
            }, fragment = fragment),
            "payment/submits.jhtml",
            "type",
            "payment",
            "sn",
            sn,
            "amount",
            amount,
            "paymentPluginId",
            paymentPluginId
        )
    }

    /**
     * 获取支付信息
     * @param fragment BaseFragment
     * @param httpCallbackInterface HttpCallbackInterface<in PayFragmentNew.WxPayResult>
     * @param sn String
     * @param amount String
     * @param paymentPluginId String 支付方式
     */
    fun payMentWeiXinNew(
        fragment: BaseFragment,
        httpCallbackInterface: HttpCallbackInterface<in PayFragmentNew.WxPayResult>,
        sn: String,
        amount:String,
        paymentPluginId:String,
    ) {
        // Sends the same request as payMentNew. Only the parse target differs, here
        // PayFragmentNew.WxPayResult.
        HttpUtils.getInstance().postEnqueue(
            HttpCallback(httpCallbackInterface, object : HttpCallback.ParserJson {
                override fun parser(activity: Activity, json: JSONObject) {
                    // The TypeToken subclass carries the WxPayResult type into JsonParser. The
                    // result is delivered on the UI thread without an image base.
                    activity.runOnUiThread {
                        httpCallbackInterface.setContentData(
                            JsonParser.fromJson<PayFragmentNew.WxPayResult>(json.getString("datum"), object : TypeToken<PayFragmentNew.WxPayResult>() {}.type),
                        )
                    }
                }
            }, fragment = fragment),
            "payment/submits.jhtml",
            "type",
            "payment",
            "sn",
            sn,
            "amount",
            amount,
            "paymentPluginId",
            paymentPluginId
        )
    }

    /**
     * 获取支付信息
     * @param fragment BaseFragment
     * @param httpCallbackInterface HttpCallbackInterface<in String>
     * @param sn String
     * @param amount String
     * @param paymentPluginId String 支付方式
     */
    fun payMentXxNew(
        fragment: BaseFragment,
        httpCallbackInterface: HttpCallbackInterface<in String>,
        sn: String,
        amount:String,
        paymentPluginId:String,
    ) {
        // Sends the same request as payMentNew but does not parse datum at all. The caller
        // receives only the reply's text.
        HttpUtils.getInstance().postEnqueue(
            HttpCallback(httpCallbackInterface, object : HttpCallback.ParserJson {
                override fun parser(activity: Activity, json: JSONObject) {
                    // The delivered value is the top-level message string, not datum. getString
                    // throws if the reply has no message field.
                    activity.runOnUiThread {
                        httpCallbackInterface.setContentData(
                            json.getString("message"),
                        )
                    }
                }
            }, fragment = fragment),
            "payment/submits.jhtml",
            "type",
            "payment",
            "sn",
            sn,
            "amount",
            amount,
            "paymentPluginId",
            paymentPluginId
        )
    }
}
