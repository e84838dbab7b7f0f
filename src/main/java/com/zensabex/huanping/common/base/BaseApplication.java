package com.zensabex.huanping.common.base;

import android.content.SharedPreferences;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.alibaba.android.arouter.utils.PackageUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.zensabex.huanping.common.utils.Utils;
import com.zensabex.huanping.component.factory.model.db.AppDatabase;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's Application: keeps the settings the app's static block gives and the session token,
 * and sets up the shared services in init().
 */
public abstract class BaseApplication extends MyApplication {
    public static int MainPageSize;
    public static String ROOT_PACKAGE;
    public static String BUGLY_APP_ID;

    public String token;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        init();
    }

    public void init() {
        seedRouteCache();
        ARouter.init(this);
        FlowManager.init(this, new AppDatabase.Holder());
    }

    /**
     * ARouter finds its route classes by scanning the app's dex files, and a JVM host has none to
     * scan. Its route cache is given the classes that scan finds here (arouter-api's own groups:
     * the interceptor and autowired services), so that its init loads them from the cache.
     */
    private void seedRouteCache() {
        SharedPreferences cache = getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE);
        if (cache.getStringSet(Consts.AROUTER_SP_KEY_MAP, null) == null) {
            Set<String> classes = new HashSet<>();
            classes.add(Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Root$$arouterapi");
            classes.add(Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Providers$$arouterapi");
            cache.edit().putStringSet(Consts.AROUTER_SP_KEY_MAP, classes).apply();
            PackageUtils.isNewVersion(this);
            PackageUtils.updateVersion(this);
        }
    }
}
