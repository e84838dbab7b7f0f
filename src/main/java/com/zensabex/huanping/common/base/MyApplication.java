/*
 * Abstract Application base that records itself in sInstance and the screen width in pixels when
 * created. Colours, toolbar resources, the loading drawable and login handling are left to
 * subclasses.
 */
package com.zensabex.huanping.common.base;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;

/**
 * The application as the shared libraries see it: the app's colours, toolbar and loading art,
 * and its login.
 */
public abstract class MyApplication extends Application {
    public static MyApplication sInstance;
    public int screenWidth;

    @Override
    public void onCreate() {
        super.onCreate();
        // sInstance stays null until onCreate runs, so static reads made earlier see no
        // application.
        sInstance = this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    public abstract int getColorPrimary();

    public abstract int getColorPrimaryDark();

    public abstract int getColorAccrent();

    public abstract Drawable getLoadDrawable();

    public abstract int getBackRes();

    public abstract int getToolbarBg();

    public abstract int getToolbarLayout();

    public abstract void startLogin(Activity activity);

    public abstract Boolean isLogin();

    public abstract void setUser();
}
