/*
 * Turns OkHttp responses from a JSON API into calls on an HttpCallbackInterface, always posted to
 * the UI thread of the resolved Activity. onResponse reads the body, parses it as a JSONObject and
 * branches on its "code" field. A success code hands the object to a ParserJson. An expired-token
 * code clears cookies and starts login. Any other outcome becomes a showError message. The
 * companion factories pair a callback with a parser that extracts the value under a key, with or
 * without an image URL.
 */
package com.zensabex.shop.viewmodel

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.zensabex.huanping.common.base.MyApplication
import com.zensabex.huanping.common.network.RetrofitManager
import com.model.cjx.common.JsonParser
import com.model.cjx.http.HttpCallbackInterface
import com.model.cjx.http.HttpUtils
import com.model.cjx.util.MyLog
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

@Suppress("UNCHECKED_CAST")
open class HttpCallback<E>(
        httpResponse: HttpCallbackInterface<in E>? = null,
        private val parserJson: ParserJson? = null,
        private val activity: Activity? = null,
        private val fragment: Fragment? = null
) : Callback {

    /**
     * The contravariant parameter is cast to the invariant type so the same listener can be stored
     * and called; this is the cast the class-level suppression covers.
     */
    private val httpResponse: HttpCallbackInterface<E>? = httpResponse as HttpCallbackInterface<E>?


    interface ParserJson {
        @Throws(JSONException::class)
        fun parser(activity: Activity, json: JSONObject)
    }


    override fun onFailure(call: Call, e: IOException) {
        // The explicit activity wins over the fragment's host; with neither, or a finishing
        // activity, the failure is dropped silently.
        val activity = this.activity ?: fragment?.activity
        activity?.let {
            if (!it.isFinishing)
                it.runOnUiThread { showError(it, "网络异常~") }
        }
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        val activity = this.activity ?: fragment?.activity
        // The body is closed unread so the connection is released when nobody can receive the
        // result.
        if (activity == null || activity.isFinishing) {
            response.close()
            return
        }

        val data = response.body?.string()
        MyLog.e("TAG", "data = $data")
        var jsonObject: JSONObject? = null
        // An empty or non-JSON body leaves jsonObject null and falls through to the generic data
        // error below.
        if (!TextUtils.isEmpty(data))
            try {
                jsonObject = JSONObject(data!!)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        jsonObject?.let {
            if (it.has("code")) {
                // For example, {"code":1} goes to the parser, {"code":422} forces re-login, and
                // {"code":0,"message":"x"} shows "x".
                when (it.getInt("code")) {
                    Code.SUCCESS -> parserJson?.parser(activity, it)

                    // Cookies are cleared first, then tokenError and startLogin run in that order
                    // on the UI thread.
                    Code.TOKEN_INVALID -> {
                        HttpUtils.getInstance().clearCookie()
                        val message = if (it.has("message")) it.getString("message") else "登录信息过期"
                        activity.runOnUiThread {
                            httpResponse?.tokenError(message)
                            (activity.application as MyApplication).startLogin(activity)
                        }
                    }

                    else -> {
                        if (it.has("message"))
                            showError(activity, it.getString("message"))
                        else
                            showError(activity, "不明确的错误~")
                    }
                }
                // Returning here stops a handled code from also triggering the data error below.
                return
            }
        }
        showError(activity, "数据异常~")
    }

    /**
     * With no httpResponse, errors are discarded.
     */
    private fun showError(activity: Activity, error: String) {
        activity.runOnUiThread { httpResponse?.showError(error) }
    }

    /**
     * 状态码
     */
    object Code {
        //失败
        const val FAIL = 0

        //成功
        const val SUCCESS = 1

        //token失效
        const val TOKEN_INVALID = 422
    }

    /**
     * Deserializes the value under key into the listener's type and also passes an image base URL:
     * null when "imageUrl" is absent, RetrofitManager.BASE_IMG_URL when it is present but empty.
     */
    class ParserWithImage<T>(
            private val key: String,
            httpResponse: HttpCallbackInterface<in T>
    ) : ParserJson {
        private val httpResponse: HttpCallbackInterface<T> = httpResponse as HttpCallbackInterface<T>

        @Throws(JSONException::class)
        override fun parser(activity: Activity, json: JSONObject) {
            val o: T = JsonParser.fromJson<T>(key, json, httpResponse.type)
            var url: String? = null
            if (json.has("imageUrl")) {
                url = json.getString("imageUrl")
                if (TextUtils.isEmpty(url))
                    url = RetrofitManager.BASE_IMG_URL
            }

            val finalURL = url
            activity.runOnUiThread {
                httpResponse.setContentData(o, finalURL)
            }
        }
    }

    /**
     * Same extraction as ParserWithImage, but delivers only the parsed value.
     */
    class ParserWithoutImage<T>(
            private val key: String,
            httpResponse: HttpCallbackInterface<in T>
    ) : ParserJson {
        private val httpResponse: HttpCallbackInterface<T> = httpResponse as HttpCallbackInterface<T>
        override fun parser(activity: Activity, json: JSONObject) {
            val o: T = JsonParser.fromJson<T>(key, json, httpResponse.type)
            activity.runOnUiThread { httpResponse.setContentData(o) }
        }
    }

    companion object {


        /**
         * 是否需要解析图片字段
         */
        fun <T> getHttpCallback(
                httpResponse: HttpCallbackInterface<in T>?,
                key: String,
                activity: Activity? = null,
                fragment: Fragment? = null,
                parserImage: Boolean = true
        ): HttpCallback<T> = if (parserImage)
            if (httpResponse == null)
                HttpCallback(activity = activity, fragment = fragment)
            else
                HttpCallback(httpResponse, ParserWithImage(key = key, httpResponse = httpResponse), activity, fragment)
        else {
            if (httpResponse == null)
                HttpCallback(activity = activity, fragment = fragment)
            else
                HttpCallback(httpResponse, ParserWithoutImage(key = key, httpResponse = httpResponse), activity, fragment)
        }


        /**
         * On success, delivers just the "message" string (optString's default when it is missing)
         * as the content, which suits calls with no payload.
         */
        fun getOperateCallback(
                httpResponse: HttpCallbackInterface<in String>?, activity: Activity? = null,
                fragment: Fragment? = null
        ): HttpCallback<String> {
            return HttpCallback(httpResponse, object : ParserJson {
                override fun parser(activity: Activity, json: JSONObject) {
                    val hci = httpResponse ?: return
                    val message = json.optString("message")
                    activity.runOnUiThread { hci.setContentData(message) }
                }

            }, activity, fragment)
        }
    }


}
