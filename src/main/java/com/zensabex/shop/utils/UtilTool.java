package com.zensabex.shop.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Small helpers of the mall's screens.
 */
public class UtilTool {

    public static void toast(Context context, String text) {
        // Toast needs a Looper, so call this from the main thread.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
