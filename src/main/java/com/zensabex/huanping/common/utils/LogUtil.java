/*
 * Writes info-level messages to Android's log under the caller's tag.
 */
package com.zensabex.huanping.common.utils;

import android.util.Log;

/**
 * Logging.
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
