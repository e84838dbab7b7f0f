/*
 * Persists the signed-in user's profile, session token, vehicle details, location and city in the
 * private "user" SharedPreferences file, and keeps the server URL in a separate "server" file.
 * Every setter writes through an editor and commit(), which blocks until the write finishes. Every
 * getter reads with a fixed fallback: null for most profile fields, an empty string for the token,
 * and the default city for the city and codes. The named-field methods and the generic
 * setStringData family share one file and one key space. clearData empties only the "user" file.
 */
package com.zensabex.huanping.common.sharepreferemces;

import android.content.Context;
import android.content.SharedPreferences;

import com.zensabex.huanping.common.utils.Utils;

/**
 * SharedPreferences实现的地方
 */

public class UserSP {
    /**
     * The main store; every accessor except the server URL pair reads or writes this file.
     */
    private static final String USER_SP_NAME = "user";
    /**
     * These strings are the stored key names; changing one hides any value already saved under the
     * old name.
     */
    private static final String USER_SP_KEY_NAME = "name";
    private static final String USER_SP_KEY_NIKE_NAME = "nick_name";
    private static final String USER_SP_KEY_PWD = "pwd";
    private static final String USER_SP_KEY_ID = "id";
    private static final String USER_SP_KEY_TEL = "tel";//电话
    private static final String USER_SP_KEY_HEAD = "head";
    private static final String USER_SP_KEY_TOKEN = "token";
    private static final String USER_SP_KEY_PHOTO = "photo";
    private static final String USER_SP_KEY_ISLOGIN = "isLogin";
    private static final String USER_SP_KEY_CURRENT_CAR = "current_car";//车牌号码
    private static final String USER_SP_KEY_CURRENT_CAR_TYPE = "current_car_type";//车辆类型
    private static final String USER_SP_KEY_CURRENT_ENGINE_TYPE = "current_engine_type";//发动机类型
    private static final String USER_SP_KEY_CURRENT_CAR_BRAND = "current_car_brand";//车辆品牌
    private static final String USER_SP_CURRENT_CITY = "current_city";
    private static final String USER_SP_CURRENT_CITY_CODE  = "current_city_code";
    private static final String USER_SP_KEY_CURRENT_SERVER_URL = "current_server_url";
    private static final String USER_SP_LAT = "current_location_lat";
    private static final String USER_SP_LNG = "current_location_lng";
    private static final String USER_SP_ORG_ID  = "organizationId";
    private static final String USER_SP_CODES  = "codes";
    /**
     * Fallback that getCodes returns when no codes have been saved.
     */
    public static final String DEFAULT_CITY_CODE = "370100";
    /**
     * Fallback that getLocationCity returns when no city has been saved.
     */
    public static final String DEFAULT_CITY_NAME = "济南市";
    public static final double DEFAULT_CITY_LNG = 117.0353202878;
    public static final double DEFAULT_CITY_LAT = 36.6873001959;
    //也指定默认指定为济南市


    private static final String STATION_LOCAL_HOST = "station_local_host";
    /**
     * Separate file holding only the current server URL, so clearData on the user file leaves it
     * in place.
     */
    private static final String USER_SERVER = "server";

    /**
     * Builds the path by appending "/UserCache" to the app cache directory; the directory is not
     * created here.
     */
    public static String getUserCachePath(){
        return Utils.getContext().getCacheDir().getAbsolutePath()+"/UserCache";
    }

    /**
     * Writes name, id, organization id, token and phone in a single commit, so all five are saved
     * together; other fields keep their old values.
     */
    public static void setUser(String name,String id,String org_id,String token,String tel){
        SharedPreferences.Editor editor = Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(USER_SP_KEY_NAME,name)
                .putString(USER_SP_KEY_ID,id)
                .putString(USER_SP_ORG_ID,org_id)
                .putString(USER_SP_KEY_TOKEN,token)
                .putString(USER_SP_KEY_TEL,tel);
        editor.commit();
    }

    public static void setUserID(String id) {
        SharedPreferences.Editor editor = Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(USER_SP_KEY_ID, id);
        editor.commit();
    }

    /**
     * Stores the codes string that getCodes returns in place of the default city code.
     */
    public static void setCodes(String codes) {
        SharedPreferences.Editor editor = Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(USER_SP_CODES, codes);
        editor.commit();
    }

    /**
     * Returns DEFAULT_CITY_CODE "370100" until setCodes stores a value.
     */
    public static String getCodes() {
        return Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .getString(USER_SP_CODES,DEFAULT_CITY_CODE);
    }

    public static void setUserPhoto(String photo) {
        SharedPreferences.Editor editor = Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(USER_SP_KEY_PHOTO, photo);
        editor.commit();
    }


    /**
     * Replaces only the token; setUser writes the token together with the four profile fields.
     */
    public static void setUserToken(String token) {
        SharedPreferences.Editor editor = Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(USER_SP_KEY_TOKEN, token);
        editor.commit();
    }

    public static void setUserName(String name) {
        SharedPreferences.Editor editor = Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(USER_SP_KEY_NAME, name);
        editor.commit();
    }

    public static void setStationLocalHost(String pHost) {
        SharedPreferences.Editor editor = Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(STATION_LOCAL_HOST, pHost);
        editor.commit();
    }

    public static void setUserNickName(String name) {
        SharedPreferences.Editor editor = Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(USER_SP_KEY_NIKE_NAME, name);
        editor.commit();
    }


    /**
     * Writes to the "server" file rather than "user"; getUserServerUrl reads it back.
     */
    public static void setUserServerUrl(String url) {
        SharedPreferences.Editor editor = Utils.getContext()
                .getSharedPreferences(USER_SERVER, Context.MODE_PRIVATE)
                .edit();
        editor.putString(USER_SP_KEY_CURRENT_SERVER_URL, url);
        editor.commit();
    }


    /**
     * Stored as plain text in the user file and returned unchanged by getUserPwd.
     */
    public static void setUserPwd(String pwd) {
        SharedPreferences.Editor editor = Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(USER_SP_KEY_PWD, pwd);
        editor.commit();
    }


    public static void setUserPhone(String phone) {
        SharedPreferences.Editor editor = Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(USER_SP_KEY_TEL, phone);
        editor.commit();
    }



    public static void setUserCar(String carNo) {
        SharedPreferences.Editor editor = Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(USER_SP_KEY_CURRENT_CAR, carNo);
        editor.commit();
    }

    public static void setUserCarType(String carType) {
        SharedPreferences.Editor editor = Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(USER_SP_KEY_CURRENT_CAR_TYPE, carType);
        editor.commit();
    }

    public static void setUserCarEngineType(String engineType) {
        SharedPreferences.Editor editor = Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(USER_SP_KEY_CURRENT_ENGINE_TYPE, engineType);
        editor.commit();
    }

    public static void setUserCarBrand(String carBrand) {
        SharedPreferences.Editor editor = Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(USER_SP_KEY_CURRENT_CAR_BRAND, carBrand);
        editor.commit();
    }





    /**
     * Coordinates are stored as strings, so getLocationLng and getLocationLat return text that
     * must be parsed before arithmetic.
     */
    public static void setCurrentLocationLng(String lng) {
        SharedPreferences.Editor editor =Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(USER_SP_LNG, lng);
        editor.commit();
    }

    public static void setCurrentLocationLat(String lat) {
        SharedPreferences.Editor editor =Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(USER_SP_LAT, lat);
        editor.commit();
    }

    /**
     * getLocationCity returns this value, falling back to DEFAULT_CITY_NAME when it is unset.
     */
    public static void setUserSpCurrentCity(String city) {
        SharedPreferences.Editor editor =Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(USER_SP_CURRENT_CITY, city);
        editor.commit();
    }

    /**
     * Generic string slot in the same file as the named fields. For example,
     * setStringData("token", x) replaces the session token that getUserToken returns.
     */
    public static void setStringData(String key,String data){
        SharedPreferences.Editor editor =Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(key, data);
        editor.commit();
    }

    /**
     * Returns an empty string when the key is absent.
     */
    public static String getStringData(String key){
        return Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .getString(key,"");
    }

    /**
     * Shares the user file with the named fields, so a boolean written under a key like "name"
     * replaces that field's string.
     */
    public static void setBooleanData(String key,boolean data){
        SharedPreferences.Editor editor =Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(key, data);
        editor.commit();
    }

    /**
     * Returns false when the key is absent.
     */
    public static boolean getBooleanData(String key){
        return Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .getBoolean(key,false);
    }

    /**
     * Shares the user file and key space with the string fields, like the other generic setters.
     */
    public static void setIntData(String key,int data){
        SharedPreferences.Editor editor =Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putInt(key, data);
        editor.commit();
    }

    /**
     * Returns 0 when the key is absent. SharedPreferences throws ClassCastException if the key
     * holds a non-int, such as a string written by setStringData.
     */
    public static int getIntData(String key){
        return Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .getInt(key,0);
    }

    /**
     * Returns an empty string rather than null when no token is stored, so an absent token reads
     * as "".
     */
    public static String getUserToken() {
        return Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .getString(USER_SP_KEY_TOKEN,"");
    }

    /**
     * Returns null when unset, as do most profile getters below.
     */
    public static String getUserPhone(){
        return Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .getString(USER_SP_KEY_TEL,
                        null);
    }

    public static String getUserPhoto(){
        return Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .getString(USER_SP_KEY_PHOTO,
                        null);
    }

    /**
     * Returns null until setUserCar has stored a plate number.
     */
    public static String getUserCar(){
        return Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .getString(USER_SP_KEY_CURRENT_CAR,
                        null);
    }

    public static String getUserCarType(){
        return Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .getString(USER_SP_KEY_CURRENT_CAR_TYPE,
                        null);
    }

    public static String getStationLocalHost(){
        return Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .getString(STATION_LOCAL_HOST,
                        null);
    }

    public static String getUserCarEngineType(){
        return Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .getString(USER_SP_KEY_CURRENT_ENGINE_TYPE,
                        null);
    }

    public static String getUserCarBrand(){
        return Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .getString(USER_SP_KEY_CURRENT_CAR_BRAND,
                        null);
    }

    /**
     * Returns null until setCurrentLocationLng has stored a value.
     */
    public static String getLocationLng(){
        return Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .getString(USER_SP_LNG,
                        null);
    }

    /**
     * Falls back to DEFAULT_CITY_NAME when no city has been saved.
     */
    public static String getLocationCity(){
        return Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .getString(USER_SP_CURRENT_CITY,DEFAULT_CITY_NAME);
    }

    /**
     * Returns null until setCurrentLocationLat has stored a value.
     */
    public static String getLocationLat(){
        return Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .getString(USER_SP_LAT,
                        null);
    }

    /**
     * Reads from the "server" file, so the value survives clearData.
     */
    public static String getUserServerUrl() {
        return Utils.getContext()
                .getSharedPreferences(USER_SERVER, Context.MODE_PRIVATE)
                .getString(USER_SP_KEY_CURRENT_SERVER_URL, null);
    }
    /**
     * Returns null until setUserID or setUser has stored an id.
     */
    public static String getUserId(){
        return Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .getString(USER_SP_KEY_ID,
                        null);
    }

    public static String getUserName(){
        return Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .getString(USER_SP_KEY_NAME,
                        null);
    }

    public static String getUserNikeName(){
        return Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .getString(USER_SP_KEY_NIKE_NAME,
                        null);
    }

    public static String getUserPwd(){
        return Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .getString(USER_SP_KEY_PWD,
                        null);
    }

    /**
     * Returns null when the "head" key is absent.
     */
    public static String getUserHead(){
        return Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .getString(USER_SP_KEY_HEAD,
                        null);
    }






    /**
     * Removes every key in the user file, including values stored through the generic setters. The
     * server URL and the AppSP settings remain.
     */
    public static void clearData(){
        SharedPreferences.Editor editor = Utils.getContext()
                .getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.clear();
        editor.commit();
    }
}
