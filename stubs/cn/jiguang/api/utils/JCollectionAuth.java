/*
 * Stand-in for the JPush (Jiguang) push SDK, which no registry serves. Written from the app's
 * callers: whether the push service may wake other apps; the stand-in wakes nothing.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void enableAutoWakeup(Context context, boolean enable) {
    }
}
