/*
 * Shows short or long toasts on the context stored by Utils, so Utils.init must run before any
 * toast; toast is the short form.
 */
package com.zensabex.huanping.common.utils;

import android.widget.Toast;

/**
 * Toasts on the application's context.
 */
public class ToastUtils {

    public static void shortToast(String message) {
        Toast.makeText(Utils.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void longToast(String message) {
        Toast.makeText(Utils.getContext(), message, Toast.LENGTH_LONG).show();
    }

    public static void toast(String message) {
        shortToast(message);
    }
}
