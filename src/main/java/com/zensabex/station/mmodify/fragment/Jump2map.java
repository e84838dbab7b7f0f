/*
 * Opens driving directions to an address in an installed navigation app. goMap checks two map app
 * packages in a fixed order and launches the first one it finds through a custom-scheme intent
 * URI. If neither is installed, it shows a toast instead. The context given to the constructor is
 * the one used to start the activity.
 */
package com.zensabex.station.mmodify.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.zensabex.huanping.common.utils.ToastUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class Jump2map {

    private Context context;

    public Jump2map(Context context) {
        this.context = context;
    }

    /**
     * Collects the package name of every installed app and checks membership, so the result is
     * true only for an exact package-name match; it uses the context argument, not the field.
     */
    public boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }


    public void goMap(String pAddress, String pLng, String pLat) {
        if (isAvilible(context, "com.baidu.BaiduMap")) {
            try {
                // A URI that cannot be parsed throws URISyntaxException, which is only logged, so
                // nothing opens and the user sees no message.
                Intent intent = Intent.getIntent(
                        "intent://map/direction?destination="+pAddress+"&mode=driving&" +
                                "&src=中国能博会#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                context.startActivity(intent);
            } catch (URISyntaxException e) {
                Log.e("intent", e.getMessage());
            }
        }
        else if (isAvilible(context, "com.autonavi.minimap")) {
            setUpGaodeAppByMine(pAddress, pLng, pLat);
        } else {
            ToastUtils.shortToast("您还没有安装任何地图程序！");
        }
    }


    public void setUpGaodeAppByMine(String pName, String pLng, String pLat) {
        try {
            // Routes from the current location to pName; as in goMap, a parse failure is only
            // printed.
            Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname&sname=我的位置&dname="+pName+"&dev=0&t=0");
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

}
