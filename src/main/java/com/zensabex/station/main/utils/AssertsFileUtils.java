/*
 * Parses the asset "address" into a list of city info only once, then keeps it in a static field.
 * Every later call returns that same list object for the life of the process.
 */
package com.zensabex.station.main.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensabex.huanping.common.model.CityInfoAllModel;
import com.zensabex.huanping.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * assets 文件读取: 省市区数据 (asset "address")
 */
public class AssertsFileUtils {
    /**
     * Shared cache: every caller gets this one list, so a change made by one caller is seen by
     * all.
     */
    private static List<CityInfoAllModel> cityAll;

    /**
     * 省市区数据, 首次调用时从 assets 读取
     */
    public static synchronized List<CityInfoAllModel> getCityAll(Context context) {
        // The class lock (synchronized static) keeps two first calls from both parsing the asset.
        if (cityAll == null) {
            // If the parse gives null, cityAll stays null and the next call reads and parses the
            // asset again.
            cityAll = new Gson().fromJson(CommonUtils.readAssetsTxt(context, "address"),
                    new TypeToken<ArrayList<CityInfoAllModel>>() {}.getType());
        }
        return cityAll;
    }
}
