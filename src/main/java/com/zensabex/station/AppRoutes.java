/*
 * Registers fifteen activity routes by hand with ARouter. register must run before any of these
 * paths is navigated to, as SelectIMStationActivity does with /checkresult/StationDetailActivity.
 * Each add builds one RouteMeta of type ACTIVITY, then hands ARouter a group loader that puts that
 * single path into the group's map.
 */
package com.zensabex.station;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensabex.station.checkresult.activity.IStationDetailActivity;
import com.zensabex.station.checkresult.activity.MStationModifyDetailActivity;
import com.zensabex.station.checkresult.activity.MStationUpkeepDetailActivity;
import com.zensabex.station.checkresult.activity.ObdDetailActivity;
import com.zensabex.station.checkresult.activity.SelectIMStationActivity;
import com.zensabex.station.checkresult.activity.StationDetailActivity;
import com.zensabex.station.checkresult.activity.YCStationDetailActivity;
import com.zensabex.station.login.LoginActivity;
import com.zensabex.station.login.WebViewActivity;
import com.zensabex.station.main.MainActivity;
import com.zensabex.station.main.activity.AddressActivity;
import com.zensabex.station.main.activity.MyCarListActivity;
import com.zensabex.station.my.activity.BindOBDActivity;
import com.zensabex.station.my.activity.OrderEvaluateDetailActivity;
import com.zensabex.station.my.activity.OrderListActivity;

/**
 * ARouter 路由表: 页面路径与对应的 Activity, 应用初始化时注册
 */
public class AppRoutes {

    public static void register() {
        add("/main/MainActivity", MainActivity.class);
        add("/my/bind_obd", BindOBDActivity.class);
        add("/address/activity", AddressActivity.class);
        add("/main/MyCarListActivity", MyCarListActivity.class);
        add("/login/LoginActivity", LoginActivity.class);
        add("/login/webview_activity", WebViewActivity.class);
        add("/my/OrderListActivity", OrderListActivity.class);
        add("/my/OrderEvaluateDetailActivity", OrderEvaluateDetailActivity.class);
        add("/checkresult/StationDetailActivity", StationDetailActivity.class);
        add("/checkresult/IStationDetailActivity", IStationDetailActivity.class);
        add("/checkresult/MStationUpkeepDetailActivity", MStationUpkeepDetailActivity.class);
        add("/checkresult/MStationModifyDetailActivity", MStationModifyDetailActivity.class);
        add("/checkresult/YCStationDetailActivity", YCStationDetailActivity.class);
        add("/checkresult/ObdDetailActivity", ObdDetailActivity.class);
        add("/checkresult/SelectIMStationActivity", SelectIMStationActivity.class);
    }

    /**
     * 注册一个页面; ARouter 的路由组为路径的第一段
     */
    private static void add(String path, Class<?> activity) {
        // The group is the text between the leading slash and the next one: "/main/MainActivity"
        // gives indexOf 5 and the group "main". A path with no second slash makes indexOf return
        // -1, and substring then throws.
        String group = path.substring(1, path.indexOf('/', 1));
        // The null gives no parameter types, -1 is the priority and Integer.MIN_VALUE the extra
        // flags.
        RouteMeta meta = RouteMeta.build(RouteType.ACTIVITY, activity, path, group, null, -1, Integer.MIN_VALUE);
        // Each call adds its own one-entry loader, even where several paths share a group such as
        // checkresult.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path, meta));
    }
}
