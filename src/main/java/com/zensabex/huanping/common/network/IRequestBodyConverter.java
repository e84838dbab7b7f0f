/*
 * Retrofit converter that serializes a request object with Gson and sends the resulting JSON text
 * as the request body, under the form-urlencoded media type.
 */
package com.zensabex.huanping.common.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.zensabex.huanping.common.utils.LogUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Converter;

public class IRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded");
    static final Charset UTF_8 = Charset.forName("UTF-8");

    final Gson gson;
    final TypeAdapter<T> adapter;
    String mUrl;

    IRequestBodyConverter(Gson gson, TypeAdapter<T> adapter, String url) {
        this.gson = gson;
        this.adapter = adapter;
        this.mUrl = url;
        System.out.println("#IRequestBodyConverter初始化#");
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        // Stays empty if serialization or parsing fails, so a failed conversion yields a
        // zero-length body rather than an exception.
        String content = "";
        try {
            // Re-parsing through JSONObject requires the Gson output to be a JSON object; an array
            // or a primitive throws here and falls to the catch.
            JSONObject json = new JSONObject(gson.toJson(value));//转化为json
            content = json.toString();
            LogUtil.i("请求串:", content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return RequestBody.create(MEDIA_TYPE, content);
    }
}
