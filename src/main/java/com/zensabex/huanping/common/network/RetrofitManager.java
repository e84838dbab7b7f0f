package com.zensabex.huanping.common.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.gson.GsonInstance;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the app's APIs (RxJava 1 observables, Gson). When a server is set
 * (UserSP.setUserServerUrl), every request goes to it, path and query kept, whatever host the
 * API names.
 */
public class RetrofitManager {
    /**
     * BASE_URL must be set before the first getInstance, as Retrofit rejects a null base URL.
     * Later changes are not seen by the built client.
     */
    public static String BASE_URL;
    public static String BASE_IMG_URL;
    public static String BASE_IMG_URL_2;
    public static String SHOP_BASE_IMG_URL;

    private static RetrofitManager instance;
    private final Retrofit retrofit;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(toUserServer(chain.request())))
                .build();
        Gson gson = GsonInstance.get();
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(new IConverterFactory(gson))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    public <T> T createReq(Class<T> service) {
        return retrofit.create(service);
    }

    /** The request sent to the server set in UserSP (when one is), its path and query kept. */
    public static Request toUserServer(Request request) {
        String serverUrl = UserSP.getUserServerUrl();
        // An empty setting, or a URL that HttpUrl can't parse, leaves the request unchanged.
        HttpUrl server = TextUtils.isEmpty(serverUrl) ? null : HttpUrl.parse(serverUrl);
        if (server == null) {
            return request;
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build();
        return request.newBuilder().url(url).build();
    }
}
