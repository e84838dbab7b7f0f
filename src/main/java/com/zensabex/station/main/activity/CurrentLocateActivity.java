/*
 * Shows the user's car on a Baidu map at the position carried in the "car_status" extra, together
 * with the phone's own live location. onCreate turns on the location layer, then creates the
 * LocationClient, applies options and places the car marker in initLocation, registers
 * MyLocationListener, starts locating and fills the text views in initData. All of this sits in
 * one try block, so an exception such as a missing extra or an unparsable coordinate is printed
 * and the remaining steps are skipped. Each fix updates the location layer, stores the coordinates
 * in UserSP and recentres the map. The lifecycle methods forward to MapView and start or stop the
 * client, and onDestroy unregisters the listener and nulls mMapView so late fixes are dropped.
 */
package com.zensabex.station.main.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.station.main.R;
import com.zensabex.station.main.model.CarStatusModel;

import java.text.DecimalFormat;

/**
 * 地图定位功能-我的车辆的当前位置
 */

public class CurrentLocateActivity extends BaseActivity {

    // 定位相关
    private LocationClient mLocationClient;
    /**
     * Set to null in onDestroy; the listener checks it to ignore fixes after the map is destroyed.
     */
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private TextView tvCarNumber;
    private TextView tvCarLocate;
    private TextView tvLocateTime;
    private TextView tvDistance;
    /**
     * Its latitude and longitude are strings, parsed with Double.valueOf wherever they are used.
     */
    private CarStatusModel carStatusData;
    private String userCar;

    /**
     * Loaded when the activity is constructed and used as the car marker icon.
     */
    BitmapDescriptor carBitmap = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_car_suv);
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private MyLocationListener myListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_locate);

        carStatusData = (CarStatusModel) getIntent().getSerializableExtra("car_status");
        userCar = UserSP.getUserCar();

        // initTitle shows userCar as the title, so userCar must be read before this call.
        initTitle();
        initView();

        // 地图初始化
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMyLocationEnabled(true);
        // 设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // NORMAL mode with direction enabled and a null icon, so the SDK's default location icon
        // is drawn.
        MyLocationConfiguration config = new MyLocationConfiguration(
                mCurrentMode, true, null);
        mBaiduMap.setMyLocationConfiguration(config);
        // 初始化定位SDK
        try {
            // 创建定位服务
            mLocationClient = new LocationClient(this);
            // Must come after the client is created, since it sets the client's options, and after
            // mBaiduMap is assigned, since it adds the marker.
            initLocation();
            myListener = new MyLocationListener();
            //注册定位监听
            mLocationClient.registerLocationListener(myListener);
            //开始定位
            mLocationClient.start();
            //请求一次定位
            mLocationClient.requestLocation();
            // Runs last inside the try block, so a failure in any earlier step leaves the text
            // views unfilled.
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        tvCarNumber.setText(userCar);
        tvCarLocate.setText(carStatusData.getAddress());
        tvLocateTime.setText(carStatusData.getDate());
        // Distance between the car's position and the location read from UserSP; all four strings
        // must parse as numbers or the catch in onCreate takes over.
        double distance = getDistance(Double.valueOf(carStatusData.getLat()), Double.valueOf(carStatusData.getLng()), Double.valueOf(UserSP.getLocationLat()), Double.valueOf(UserSP.getLocationLng()));
        DecimalFormat df = new DecimalFormat("0.00");
        // Formatted with two decimals in metres, for example 1234.567 shows as "1234.57米".
        tvDistance.setText(df.format(distance) + "米");
    }

    /**
     * 计算地球上任意两点(经纬度)距离
     *
     * @param lat_a 第一点纬度
     * @param lng_a 第一点经度
     * @param lat_b 第二点纬度
     * @param lng_b 第二点经度
     * @return 返回距离 单位：米
     */
    public static double getDistance(double lat_a, double lng_a, double lat_b,
                                     double lng_b) {

        // Mean Earth radius in metres, so the result is in metres.
        double R = 6371000; //地球半径
        // All four angles are divided by the same constant before Math.cos and Math.sin, which
        // take radians.
        lat_a = lat_a / 57.2940041824623;
        lng_a = lng_a / 57.2940041824623;
        lat_b = lat_b / 57.2940041824623;
        lng_b = lng_b / 57.2940041824623;

        // The sum is the dot product of the two points as unit vectors on a sphere, and acos of it
        // is the central angle; times R gives the arc length, so identical points give acos(1) = 0
        // and 0 m.
        return R *
                Math.acos(Math.cos(lat_a) * Math.cos(lng_a) * Math.cos(lat_b) * Math.cos(lng_b) + Math.cos(lat_a) * Math.sin(lng_a) * Math.cos(lat_b) * Math.sin(lng_b) + Math.sin(lat_a) * Math.sin(lat_b));
    }

    /*
     * 初始化定位
     * */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode may use GPS as well as network sources.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；

        option.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；

        option.setScanSpan(2000);
        //可选，设置发起定位请求的间隔，int类型，单位ms

        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息

        option.setOpenGps(true);
        //可选，设置是否使用gps

        option.setLocationNotify(false);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果

        option.setIsNeedLocationDescribe(true);
        //可选，设置是否需要位置语义化描述

        option.setIsNeedLocationPoiList(true);
        //可选，设置是否需要周边POI信息

        option.setIgnoreKillProcess(false);
        //可选，设置是否在stop的时候杀死定位服务进程

        option.setOpenGps(true);
        //可选，设置是否开启Gps定位

        option.SetIgnoreCacheException(false);
        //可选，设置是否收集Crash信息，参数为false表示收集

        option.setEnableSimulateGps(false);
        //可选，设置是否需要过滤GPS仿真结果，参数为false表示过滤

        mLocationClient.setLocOption(option);

        // Zoom 19 is a close street-level view.
        MapStatus mMapStatus = new MapStatus.Builder()
                .zoom(19f)
                .build();
        MapStatusUpdate setMapStatus = MapStatusUpdateFactory
                .newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(setMapStatus);
        // The marker sits at the car's stored coordinates, not at the phone's location.
        LatLng point = new LatLng(Double.valueOf(carStatusData.getLat()), Double.valueOf(carStatusData.getLng()));
        MarkerOptions option1 = new MarkerOptions()
                .position(point)
                .icon(carBitmap);
        // The marker is added once and is not moved by later location fixes.
        mBaiduMap.addOverlay(option1);
    }

    /*
     * 初始化标题
     * */
    private void initTitle() {
        ImageView ivBack = findViewById(R.id.image_title_back);
        ivBack.setOnClickListener(view -> finish());

        TextView tvTitle = findViewById(R.id.tv_title);
        // userCar was read in onCreate before this call.
        tvTitle.setText(userCar);
    }

    private void initView() {
        tvCarNumber = findViewById(R.id.tv_car_number);
        tvCarLocate = findViewById(R.id.tv_car_locate);
        tvLocateTime = findViewById(R.id.tv_locate_time);
        tvDistance = findViewById(R.id.tv_distance);
        mMapView = findViewById(R.id.bmapView);
    }

    @Override
    protected void onResume() {
        // MapView needs each lifecycle call forwarded to it.
        mMapView.onResume();
        super.onResume();
        if (mLocationClient != null) {
            // On the first resume the client was already started in onCreate; later resumes
            // restart updates that onPause stopped.
            mLocationClient.start();
        }
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
        if (mLocationClient != null) {
            // Stopping here means no fixes arrive while the activity is in the background.
            mLocationClient.stop();
        }
    }

    @Override
    protected void onDestroy() {
        //退出时停止定位
        if (mLocationClient != null) {
            // The client is stopped before the listener is unregistered, so no fix is delivered to
            // a half-torn-down screen.
            mLocationClient.stop();
            if (myListener != null) {
                mLocationClient.unRegisterLocationListener(myListener);
            }
        }
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Nulling the view makes onReceiveLocation return early for any fix delivered afterwards.
        mMapView = null;
        super.onDestroy();

    }

    /**
     * Receives each fix from the location client and moves the location layer and the map to it.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Skips null fixes, and fixes that arrive after onDestroy has cleared the map view.
            if (location == null || mMapView == null) {
                //mapview 销毁后不再处理新的定位
                return;
            }
            //获取经纬度
            MyLocationData locData = new MyLocationData.Builder()
                       .accuracy(location.getRadius())
                    .direction(location.getDirection())
                       .latitude(location.getLatitude())
                       .longitude(location.getLongitude()).build();
            //设置定位数据
            mBaiduMap.setMyLocationData(locData);

            //保存当前位置
            UserSP.setCurrentLocationLng(location.getLongitude() + "");
            // Coordinates are stored as their default double text, for example 39.9 becomes
            // "39.9".
            UserSP.setCurrentLocationLat(location.getLatitude() + "");

            //更新地图位置
            MapStatusUpdate msu = MapStatusUpdateFactory
                    .newLatLng(new LatLng(location.getLatitude(), location
                            .getLongitude()));
            //更新地图状态
            mBaiduMap.animateMapStatus(msu);
        }
    }
}
