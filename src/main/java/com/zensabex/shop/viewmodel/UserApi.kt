/*
 * UserApi builds the shop's account, address, coupon and favorite requests and hands each one to
 * HttpUtils.postEnqueue. Each request is a relative path followed by alternating parameter names
 * and values. Every method takes a BaseFragment, which is passed into the HttpCallback, and a
 * caller's HttpCallbackInterface, which receives the result. getCode and login parse the JSON
 * themselves; the other methods use the HttpCallback factories getHttpCallback or
 * getOperateCallback. All methods from getAddressList on read the token through
 * fragment.requireActivity(), which throws if the fragment is not attached to an activity.
 */
package com.zensabex.shop.viewmodel

import android.app.Activity
import com.zensabex.huanping.common.base.BaseApplication
import com.zensabex.huanping.common.sharepreferemces.UserSP
import com.model.cjx.base.fragment.BaseFragment
import com.model.cjx.http.HttpCallbackInterface
import com.model.cjx.http.HttpUtils
import org.json.JSONObject

object UserApi {
    fun getCode(
        fragment: BaseFragment,
        httpCallback: HttpCallbackInterface<in String>,
        phone: String,
        smsType: String
    ) {
        // The custom parser reads only the optional "message" field and passes null when it is
        // absent. It uses runOnUiThread, so setContentData runs on the UI thread whichever thread
        // parser is called on.
        val parse = object : HttpCallback.ParserJson {
            override fun parser(activity: Activity, json: JSONObject) {

                val string = if (json.has("message")) json.getString("message") else null
                activity.runOnUiThread {
                    httpCallback.setContentData(string)
                }
            }
        }
        // After the path, the arguments pair up by position, so the phone goes out as "username"
        // and smsType as "smsType". Adding a parameter means appending both its name and its value
        // in order.
        HttpUtils.getInstance().postEnqueue(
            HttpCallback(httpCallback, parse, null, fragment),
            "account/send_sms.jhtml",
            "username", phone,
            "smsType", smsType
        )
    }
    /**
     * code and password both default to null, so a caller can supply only the one that applies to
     * the login method. How a null value is encoded in the request is left to HttpUtils.
     */
    fun login(
        fragment: BaseFragment,
        httpCallback: HttpCallbackInterface<in String>,
        phone: String,
        code : String? = null,
        password : String? = null
    ) {
        val parse = object : HttpCallback.ParserJson {
            override fun parser(activity: Activity, json: JSONObject) {
                // Each field is checked with has() before reading, because getString would throw
                // on a missing key. A missing key therefore arrives as null instead of failing the
                // parse.
                val info = if (json.has("info")) json.getString("info") else null
                val token = if (json.has("token")) json.getString("token") else null
                activity.runOnUiThread {
                    // The two values reach setContentData in a fixed order, info first and token
                    // second. A response lacking "info" still delivers the token, for example
                    // setContentData(null, token).
                    httpCallback.setContentData(info,token)
                }
            }
        }
        HttpUtils.getInstance().postEnqueue(
            HttpCallback(httpCallback, parse, null, fragment),
            "account/login.jhtml",
            "username", phone,
            "smsCode", code,
            "password",password
        )
    }

    fun <T> register(
        fragment: BaseFragment,
        httpCallback: HttpCallbackInterface<in T>,
        phone: String,
        code : String,
        password : String
    ) {
        // The result is taken from the "datum" field. This is the same key and trailing false flag
        // used by the other list and data calls below.
        HttpUtils.getInstance().postEnqueue(
            HttpCallback.getHttpCallback(httpCallback, "datum", null, fragment, false),
            "account/register.jhtml",
            "username", phone,
            "smsCode", code,
            "password",password
        )
    }
    /**
     * page and limit are sent as strings. Called with page 2 and the default limit, the request
     * carries pageNumber "2" and pageSize "14".
     */
    fun <T> getAddressList(
        fragment: BaseFragment,
        httpCallback: HttpCallbackInterface<in T>,
        page : Int,
        limit : Int = 14
    ) {
        HttpUtils.getInstance().postEnqueue(
            HttpCallback.getHttpCallback(httpCallback, "datum",null, fragment, false),
            "member/receiver/list.jhtml",
            "token", (fragment.requireActivity().application as BaseApplication).token,
            "pageNumber", page.toString(),
            "pageSize", limit.toString()
        )
    }

    fun saveAddress(
        fragment: BaseFragment,
        httpCallback: HttpCallbackInterface<in String>,
        consignee : String,
        phone : String,
        area_id : String,
        address : String
    ) {
        HttpUtils.getInstance().postEnqueue(
            HttpCallback.getOperateCallback(httpCallback, null,fragment),
            "member/receiver/save.jhtml",
            "token", (fragment.requireActivity().application as BaseApplication).token,
            "receiver.consignee", consignee,
            "receiver.phone", phone,
            "receiver.area_id", area_id,
            "receiver.address", address
        )
    }

    fun deleteAddress(
        fragment: BaseFragment,
        httpCallback: HttpCallbackInterface<in String>,
        id : String
    ) {
        HttpUtils.getInstance().postEnqueue(
            HttpCallback.getOperateCallback(httpCallback, null,fragment),
            "member/receiver/delete.jhtml",
            "token", (fragment.requireActivity().application as BaseApplication).token,
            "id", id
        )
    }

    /**
     * id and is_default are required, but the other receiver fields are nullable and are forwarded
     * as given, even when null.
     */
    fun updateAddress(
        fragment: BaseFragment,
        httpCallback: HttpCallbackInterface<in String>,
        id : String,
        consignee : String?,
        phone : String?,
        area_id : String?,
        address : String?,
        is_default : String
    ) {
        HttpUtils.getInstance().postEnqueue(HttpCallback.getOperateCallback(httpCallback, null,fragment), "member/receiver/update.jhtml",
            "token", (fragment.requireActivity().application as BaseApplication).token,
            "receiver.id", id,
            "receiver.consignee", consignee,
            "receiver.phone", phone,
            "receiver.area_id", area_id,
            "receiver.address", address,
            "receiver.is_default", is_default)
    }

    fun <T> getCity(
        fragment: BaseFragment,
        httpCallback: HttpCallbackInterface<in T>,
        parentId : String?
    ) {
        // parentId is nullable and is forwarded unchanged when null.
        HttpUtils.getInstance().postEnqueue(HttpCallback.getHttpCallback(httpCallback, "datum",null, fragment, false), "member/receiver/area.jhtml",
            "token", (fragment.requireActivity().application as BaseApplication).token,
            "parentId", parentId)
    }

    fun <T> getCouponList(
        fragment: BaseFragment,
        httpCallback: HttpCallbackInterface<in T>,
        isUsed : Boolean,
        page : Int,
        limit : Int = 14
    ) {
        HttpUtils.getInstance().postEnqueue(HttpCallback.getHttpCallback(httpCallback, "datum",null, fragment, false), "member/coupon_code/list.jhtml",
            "token", (fragment.requireActivity().application as BaseApplication).token,
            "isUsed", isUsed.toString(),
            "pageNumber", page.toString(),
            "pageSize", limit.toString())
    }

    fun <T> getValidCoupon(
        fragment: BaseFragment,
        httpCallback: HttpCallbackInterface<in T>,
    ) {
        // cartKey is filled from UserSP.getUserId(), not from the fragment or the application.
        HttpUtils.getInstance().postEnqueue(HttpCallback.getHttpCallback(httpCallback, "datum",null, fragment, false), "member/coupon_code/valid.jhtml",
            "token", (fragment.requireActivity().application as BaseApplication).token,
            "cartKey", UserSP.getUserId())
    }

    fun <T> getCollectionList(
        fragment: BaseFragment,
        httpCallback: HttpCallbackInterface<in T>,
        page : Int,
        limit : Int = 14
    ) {
        // Unlike the other data calls, this one passes four arguments to getHttpCallback and
        // leaves out the trailing false. It therefore relies on whatever the four-argument form
        // does for that flag.
        HttpUtils.getInstance().postEnqueue(HttpCallback.getHttpCallback(httpCallback, "datum",null, fragment), "member/favorite/list.jhtml",
            "token", (fragment.requireActivity().application as BaseApplication).token,
            "pageNumber", page.toString(),
            "pageSize", limit.toString())
    }

    fun collection(
        fragment: BaseFragment,
        httpCallback: HttpCallbackInterface<in String>,
        goodsId : String
    ) {
        HttpUtils.getInstance().postEnqueue(HttpCallback.getOperateCallback(httpCallback, null,fragment), "member/favorite/add.jhtml",
            "token", (fragment.requireActivity().application as BaseApplication).token,
            "goodsId", goodsId)
    }

    /**
     * The callback comes last here and defaults to null, so callers can delete a favorite without
     * supplying a listener. The result key passed to getHttpCallback is an empty string rather
     * than "datum".
     */
    fun<T> removeCollection(
        fragment: BaseFragment,
        id : String,
        httpResponse: HttpCallbackInterface<in T>?  = null
    ) {
        HttpUtils.getInstance().postEnqueue(HttpCallback.getHttpCallback(httpResponse, "", null,fragment), "member/favorite/delete.jhtml",
            "token", (fragment.requireActivity().application as BaseApplication).token,
            "id", id)
    }
}
