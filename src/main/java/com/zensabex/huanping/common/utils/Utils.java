package com.zensabex.huanping.common.utils;

import android.content.Context;

/**
 * The application context for code that has none at hand (preferences, cache, strings).
 */
public class Utils {
    private static Context context;

    public static void init(Context context) {
        // The application context is kept, so an activity given here isn't held.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
