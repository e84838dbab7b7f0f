package com.zensabex.huanping.common.base;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.zensabex.huanping.common.utils.Utils;
import com.zensabex.huanping.component.factory.model.db.AppDatabase;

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
        // super.onCreate sets MyApplication.sInstance and screenWidth before anything below runs.
        super.onCreate();
        Utils.init(this);
        // init runs after Utils.init, so an overriding init can already use Utils. It must call
        // super to keep ARouter and the database set up.
        init();
    }

    public void init() {
        ARouter.init(this);
        FlowManager.init(this, new AppDatabase.Holder());
    }
}
