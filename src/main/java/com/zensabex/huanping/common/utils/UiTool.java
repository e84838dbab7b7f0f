/*
 * Reads the screen width in pixels from the context's display metrics.
 */
package com.zensabex.huanping.common.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public class UiTool {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
