/*
 * Passes error-level messages straight to android.util.Log.
 */
package com.model.cjx.util;

import android.util.Log;

public class MyLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
