/*
 * Configures the app process: a static block sets server URLs and app constants on shared base
 * classes. init starts routing, the album picker, city data, the HTTP client, push and maps, but
 * only once the stored "agree" flag is true. The remaining overrides supply login handling, the
 * login test and theme resources to the shared base layer.
 */
package com.zensabex.station;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.SDKInitializer;
import com.zensabex.huanping.common.base.BaseApplication;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.GlideAlbumLoader;
import com.zensabex.station.main.utils.AssertsFileUtils;
import com.model.cjx.base.activity.BaseActivity;
import com.model.cjx.http.HttpUtils;
import com.zensabex.shop.view.fragment.user.LoginFragment;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import okhttp3.MediaType;

public class AppApplication extends BaseApplication {

    static {
        // These are static fields set in a class initializer, so they hold before any instance or
        // network call reads them; SHOP_BASE_IMG_URL must be assigned before the next two lines,
        // which append "shop/" and "shop" to it.
        MainPageSize = 5;//定义首页轮播数量
        ROOT_PACKAGE = "com.zensabex.station";
        BUGLY_APP_ID = "BUGLY_APP_ID_PLACEHOLDER";

        RetrofitManager.SHOP_BASE_IMG_URL = "http://www.app-server.example/";
        RetrofitManager.BASE_IMG_URL = RetrofitManager.SHOP_BASE_IMG_URL + "shop/";
        RetrofitManager.BASE_IMG_URL_2 = RetrofitManager.SHOP_BASE_IMG_URL + "shop";
        RetrofitManager.BASE_URL = "http://www.app-server.example/";//线上地址
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void init() {
        // Without the stored "agree" flag nothing below runs, not even super.init(), so every SDK
        // set up here stays uninitialised.
        if(!UserSP.getBooleanData("agree")) return;

        Log.d("TAG","--AppApplication-init---");
        super.init();
        AppRoutes.register();
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new GlideAlbumLoader())
                .build());

        //初始化加载城市区域数据
        AssertsFileUtils.getCityAll(this);
        //初始化网络请求公共参数
        HttpUtils mHttpUtils = HttpUtils.Companion.getInstance();
        //设置Server的BASEURL
        mHttpUtils.setServerApiUri(RetrofitManager.SHOP_BASE_IMG_URL + "shop/api/");
        //设置表单请求的ContentType
        mHttpUtils.setFormContentType(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));

        //初始化极光推送
        JCollectionAuth.enableAutoWakeup(this, false);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // The ID is read right after init and stored under "registration_id" exactly as returned
        // at that moment; JPushReceiver only logs the ID it receives.
        String registrationID = JPushInterface.getRegistrationID(this);
        Log.d("1099","run:--------->registrationId： " + registrationID);
        UserSP.setStringData("registration_id",registrationID
        );

        //初始化百度地图
        SDKInitializer.setAgreePrivacy(this, true);
        // Privacy consent is recorded on the line above, before the map SDK is initialised.
        SDKInitializer.initialize(this);
    }


    @Override
    public void startLogin(Activity activity) {
        // A mall screen (its own fragments) gets the mall's login on top, which sets token too.
        if (activity instanceof BaseActivity && activity.findViewById(R.id.fragment_content) != null) {
            // The "login" tag check keeps repeated calls from stacking several LoginFragments; the
            // return then skips the routed login screen.
            if (((BaseActivity) activity).getSupportFragmentManager().findFragmentByTag("login") == null) {
                ((BaseActivity) activity).startFragment(R.id.fragment_content, new LoginFragment(), null, "login");
            }
            return;
        }
        // Any other activity, including a BaseActivity without the fragment_content container,
        // opens the routed login activity.
        ARouter.getInstance().build("/login/LoginActivity").navigation(activity);
    }

    @Override
    public Boolean isLogin() {
        // Logged in means a non-empty stored user ID; a null or empty ID counts as logged out.
        return !TextUtils.isEmpty(UserSP.getUserId());
    }

    @Override
    public void setUser() {

    }

    @Override
    public int getColorPrimary() {
        return ContextCompat.getColor(this, R.color.cjx_colorPrimary);
    }

    @Override
    public int getColorPrimaryDark() {
        return ContextCompat.getColor(this, R.color.cjx_colorPrimaryDark);

    }

    @Override
    public int getColorAccrent() {
        return ContextCompat.getColor(this, R.color.cjx_colorAccent);
    }

    @Override
    public Drawable getLoadDrawable() {
        return ContextCompat.getDrawable(this, R.drawable.loading);
    }

    @Override
    public int getBackRes() {
        return R.drawable.white_back;
    }

    @Override
    public int getToolbarBg() {
        // Unlike getColorPrimary, this returns the colour resource ID, not the resolved colour
        // value.
        return R.color.cjx_colorPrimary;
    }

    @Override
    public int getToolbarLayout() {
        return R.layout.toolbar_view;
    }
}
