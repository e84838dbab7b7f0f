package com.model.cjx.http

import com.zensabex.huanping.common.network.RetrofitManager
import okhttp3.Callback
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer

/**
 * The mall's HTTP client: form POSTs to paths below the server API URI, keeping the session
 * cookies the server sets until clearCookie.
 */
class HttpUtils private constructor() {
    private val cookies = ArrayList<Cookie>()
    private var serverApiUri = ""
    private var formContentType: MediaType? = null

    private val client = OkHttpClient.Builder().cookieJar(object : CookieJar {
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            // Locks on the HttpUtils instance, the same lock that clearCookie's @Synchronized
            // takes.
            synchronized(this@HttpUtils) {
                // A new cookie replaces any stored one of the same name, whatever its domain or
                // path. So the list holds one value per name.
                this@HttpUtils.cookies.removeAll { old -> cookies.any { it.name == old.name } }
                this@HttpUtils.cookies.addAll(cookies)
            }
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> = synchronized(this@HttpUtils) {
            // Expired cookies are only left out of requests. They stay stored until replaced or
            // until clearCookie.
            cookies.filter { it.matches(url) && it.expiresAt > System.currentTimeMillis() }
        }
    }).build()

    fun setServerApiUri(uri: String) {
        serverApiUri = uri
    }

    fun setFormContentType(type: MediaType?) {
        formContentType = type
    }

    @Synchronized
    fun clearCookie() {
        cookies.clear()
    }

    /**
     * Posts params, alternating names and values, as a form to path; a pair whose value is null is
     * left out. With a server set in UserSP the request goes there, path and query kept.
     */
    fun postEnqueue(callback: Callback, path: String, vararg params: String?) {
        val form = FormBody.Builder()
        // Params are read in name/value pairs. With an odd count the last name is ignored, and
        // with zero or one param the form is empty.
        for (i in 0 until params.size - 1 step 2) {
            // A null name throws NullPointerException here. A null value just drops the pair.
            params[i + 1]?.let { form.add(params[i]!!, it) }
        }
        val body = form.build()
        // The form is re-encoded as UTF-8 text so it can be sent under formContentType. When that
        // is unset, the form's own content type is kept.
        val encoded = Buffer().also { body.writeTo(it) }.readUtf8()
        // path is joined to serverApiUri as plain text, so exactly one of them must supply the
        // slash between them.
        val request = Request.Builder().url(serverApiUri + path)
            .post(encoded.toRequestBody(formContentType ?: body.contentType())).build()
        // Scheme, host and port may be replaced by RetrofitManager.toUserServer just before
        // sending.
        client.newCall(RetrofitManager.toUserServer(request)).enqueue(callback)
    }

    companion object {
        private val httpUtils by lazy { HttpUtils() }

        fun getInstance(): HttpUtils = httpUtils
    }
}
