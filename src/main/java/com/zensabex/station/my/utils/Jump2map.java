/*
 * Opens driving directions in whichever of two map apps is installed. goMap checks the installed
 * packages for the first app, then the second, launches the first one found through an intent URI,
 * and shows a toast when neither is installed. The Context passed to the constructor starts the
 * activities.
 */
package com.zensabex.station.my.utils;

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
     * 检测相应包名的apk是否在用户手机上安装
     * @param packageName:要检测的应用的包名
     * @return 已安装返回 true，否则返回 false
     */
    public boolean isAvilible(Context context, String packageName){
        // The Context comes from the parameter, not the field, so any Context works here.
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        // Every installed package is listed, and a null list leaves the name list empty, which
        // gives false.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<>();//用于存储所有已安装程序的包名
        //将包名逐一取出，加入 packageNames 中
        if(packageInfos != null){
            for(int i = 0; i < packageInfos.size(); i++){
                String pName = packageInfos.get(i).packageName;
                packageNames.add(pName);
            }
        }
        return packageNames.contains(packageName);//判断packageNames中是否有目标程序的包名，有TRUE,没有FALSE
    }

    public void goMap(String pAddress,String pLng,String pLat){
        if(isAvilible(context,"com.baidu.BaiduMap"))//传入指定应用包名
        {
            try {
                // Intent.getIntent parses the intent: URI string into an Intent that targets the
                // named package.
                Intent intent = Intent.getIntent("intent://map/direction?" +
                        "destination="+pAddress+ //终点信息
                        "&mode=driving" + //导航路线方式
                        "&&src="+"中国能博会"+"#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                context.startActivity(intent); //启动调用
            }catch (URISyntaxException e)
            {
                // A malformed URI is only logged; no activity starts and no toast is shown.
                Log.e("intent",e.getMessage());
            }
        }
        // 如果未安装手机百度地图，跳转至高德地图
        else if(isAvilible(context,"com.autonavi.minimap")){
            setUpGaodeAppByMine(pAddress, pLng, pLat);
        }
        // 如果都没有安装，提示用户
        else{
            ToastUtils.shortToast("您还没有安装任何地图程序！");
        }

    }

    public void setUpGaodeAppByMine(String pName,String pLng,String pLat) {
        try {
            // The route starts at the current location and ends at pName; a URI parse failure is
            // printed and nothing launches.
            Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname&sname=我的位置&dname="+pName+"&dev=0&t=0");
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

}
