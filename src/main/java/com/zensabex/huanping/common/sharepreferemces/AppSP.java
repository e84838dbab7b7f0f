/*
 * Stores app-wide settings as strings in the private "app_config" SharedPreferences file, separate
 * from the "user" file that UserSP uses. Each setter opens an editor, writes one key and calls
 * commit(), which writes synchronously on the calling thread. Each getter reads the file fresh
 * with its own default. clearData wipes every key at once, after which all getters fall back to
 * their defaults.
 */
package com.zensabex.huanping.common.sharepreferemces;

import android.content.Context;
import android.content.SharedPreferences;

import com.zensabex.huanping.common.utils.Utils;

/**
 * SharedPreferences实现的地方
 */

public class AppSP {
    /**
     * File name shared by every method here; renaming it leaves previously saved settings
     * unreachable.
     */
    private static final String APP_SP_NAME = "app_config";
    /**
     * These strings are the stored key names; changing one hides any value already saved under the
     * old name.
     */
    private static final String LAST_UPDATE_DATE = "last_update";
    private static final String APP_SIGN = "app_sign";
    private static final String APP_ZP_URL = "app_zp_url";
    private static final String APP_PLACE = "app_place";
    private static final String APP_THEME = "app_theme";
    private static final String APP_SLOGAN_PATH = "app_slogan_path";
    private static final String APP_PERIOD = "app_period";

    public static void setLastUpdateDate(String date) {
        SharedPreferences.Editor editor = Utils.getContext()
                .getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(LAST_UPDATE_DATE, date);
        editor.commit();
    }

    public static void setSign(String sign) {
        SharedPreferences.Editor editor = Utils.getContext()
                .getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(APP_SIGN, sign);
        editor.commit();
    }

    /**
     * Returns null until setSign has stored a value.
     */
    public static String getSign() {
        return Utils.getContext()
                .getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE)
                .getString(APP_SIGN, null);
    }

    public static void setAppZpUrl(String url) {
        SharedPreferences.Editor editor = Utils.getContext()
                .getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(APP_ZP_URL, url);
        editor.commit();
    }

    /**
     * Returns null until setAppZpUrl has stored a value.
     */
    public static String getAppZpUrl() {
        return Utils.getContext()
                .getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE)
                .getString(APP_ZP_URL, null);
    }

    /**
     * Returns null until setLastUpdateDate has stored a value.
     */
    public static String getLastUpdateDate() {
        return Utils.getContext()
                .getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE)
                .getString(LAST_UPDATE_DATE, null);
    }

    public static void setAppPlace(String appPlace) {
        SharedPreferences.Editor editor = Utils.getContext()
                .getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(APP_PLACE, appPlace);
        editor.commit();
    }

    /**
     * Returns null until setAppPlace has stored a value.
     */
    public static String getAppPlace() {
        return Utils.getContext()
                .getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE)
                .getString(APP_PLACE, null);
    }

    public static void setAppTheme(String appTheme) {
        SharedPreferences.Editor editor = Utils.getContext()
                .getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(APP_THEME, appTheme);
        editor.commit();
    }

    /**
     * Defaults to an empty string rather than null, unlike the sign, URL, place and date getters.
     */
    public static String getAppTheme() {
        return Utils.getContext()
                .getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE)
                .getString(APP_THEME, "");
    }

    public static void setAppPeriod(String appPeriod) {
        SharedPreferences.Editor editor = Utils.getContext()
                .getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(APP_PERIOD, appPeriod);
        editor.commit();
    }

    /**
     * Defaults to the string "7" when no period is saved, including right after clearData.
     */
    public static String getAppPeriod() {
        return Utils.getContext()
                .getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE)
                .getString(APP_PERIOD, "7");
    }

    public static void setAppSloganPath(String appSloganPath) {
        SharedPreferences.Editor editor = Utils.getContext()
                .getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(APP_SLOGAN_PATH, appSloganPath);
        editor.commit();
    }

    /**
     * Returns an empty string when no slogan path is saved.
     */
    public static String getAppSloganPath() {
        return Utils.getContext()
                .getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE)
                .getString(APP_SLOGAN_PATH, "");
    }

    /**
     * Removes every key in app_config, including theme and period; the user file is untouched.
     */
    public static void clearData() {
        SharedPreferences.Editor editor = Utils.getContext()
                .getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.clear();
        editor.commit();
    }
}
