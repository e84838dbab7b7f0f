/*
 * Plots the car's recorded positions from the last 30 days as markers on a Baidu map and shows the
 * device's own location. onCreate sets up the title, map and location client, then asks
 * FootPrintPresenter for footprints between now minus 30 days and now. showFootPrint replaces the
 * overlays with one marker per point whose coordinates parse, stores each point's model in its
 * marker's bundle, and centres the map on the last placed point. Tapping a marker reads that model
 * back and opens a bottom dialog with plate, address and time. The dialog's detail button opens
 * RecentDriveAnalysisActivity when the location permissions are held. MyLocationListener feeds
 * each fix to the map and saves it in UserSP, and the lifecycle overrides forward to the MapView
 * and stop or start the location client.
 */
package com.zensabex.station.main.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.component.extrat.assist.MmStationPermissionFragment;
import com.zensabex.station.main.R;
import com.zensabex.station.main.contract.FootPrintContract;
import com.zensabex.station.main.model.FootPrintModel;
import com.zensabex.station.main.presenter.FootPrintPresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 足迹
 */
public class FootPrintActivity extends BaseActivity implements FootPrintContract.View {
    /**
     * Formats both ends of the query range with date and time of day, and is shared by onCreate.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private MapView mMapView = null;
    private BaiduMap mBaiduMap = null;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    public LocationClient mLocationClient;
    /**
     * Created when the field is initialised, before onCreate runs, and registered with the client
     * in initMap.
     */
    public BDAbstractLocationListener myListener = new MyLocationListener();
    private String userCar;
    private String startTime;
    private String endTime;
    private FootPrintPresenter footPrintPresenter;
    private AlertDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foot_print);
        // Read once and used both for the footprint request and for the plate text shown in the
        // marker dialog.
        userCar = UserSP.getUserCar();


        initTitle();
        initViews();
        // initMap uses mMapView, so initViews must run first.
        initMap();
        footPrintPresenter = new FootPrintPresenter(this);

        Calendar calendar = Calendar.getInstance();
        // The range covers exactly 30 days back at the same clock time. For example, a call at
        // 14:05:00 gives a start 30 days earlier at 14:05:00 and an end now.
        endTime = sdf.format(new Date());
        calendar.add(Calendar.DATE,-30);
        startTime = sdf.format(calendar.getTime());
        footPrintPresenter.footPrint(userCar, startTime, endTime);

    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        ImageView imageTitleBack = findViewById(R.id.image_title_back);
        imageTitleBack.setOnClickListener(view -> finish());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("我的足迹");
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        mMapView = findViewById(R.id.mapView);

    }


    private void initMap() {
        mBaiduMap = mMapView.getMap();
        // The location layer must be enabled for setMyLocationData in MyLocationListener to show
        // anything.
        mBaiduMap.setMyLocationEnabled(true);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

        // NORMAL mode draws the position without moving the camera to follow it. true turns on the
        // direction arrow, and null keeps the SDK's default location icon.
        MyLocationConfiguration configuration = new MyLocationConfiguration(mCurrentMode, true, null);
        mBaiduMap.setMyLocationConfiguration(configuration);
        // A failure while creating or starting the client is only logged. The map still loads, and
        // the lifecycle methods check mLocationClient for null before using it.
        try {
            mLocationClient = new LocationClient(this);
            // Options are applied before the listener is registered and the client started, so the
            // first fix already uses them.
            initLocation();
            mLocationClient.registerLocationListener(myListener);
            mLocationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //点击事件
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The bundle is the one showFootPrint attached to the marker, with the point's
                // model under the key "info".
                Bundle extraInfo = marker.getExtraInfo();
                FootPrintModel footPrintModel = null;
                try {
                    footPrintModel = (FootPrintModel) extraInfo.getSerializable("info");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A new dialog is built on every tap and kept in the field, so the detail button
                // below can dismiss the current one.
                AlertDialog.Builder builder = new AlertDialog.Builder(FootPrintActivity.this, R.style.dialog_fs);
                View view = View.inflate(getApplication(), R.layout.dialog_foot_print, null);
                builder.setView(view);
                builder.setCancelable(true);
                dialog = builder.create();
                dialog.show();
                // The window is adjusted after show() so the dialog spans the full width at its
                // content height and sits at the bottom of the screen.
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);

                TextView tvCarNumber = view.findViewById(R.id.tv_car_number);
                TextView tvCarLocate = view.findViewById(R.id.tv_car_locate);
                TextView tvLocateTime = view.findViewById(R.id.tv_locate_time);
                TextView tvDetail = view.findViewById(R.id.tv_detail);

                tvCarNumber.setText(userCar);
                tvCarLocate.setText(footPrintModel.getAddress());
                tvLocateTime.setText(footPrintModel.getEventTime());

                tvDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        //判断是否有定位权限
                        FootPrintActivity context = FootPrintActivity.this;
                        // The analysis page opens only when MmStationPermissionFragment.haveAll
                        // reports the permissions present; otherwise the user gets a toast asking
                        // for location permission.
                        if (MmStationPermissionFragment.haveAll(context, context.getSupportFragmentManager())) {
                            Intent intent = new Intent(FootPrintActivity.this, RecentDriveAnalysisActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast("请授予位置权限");
                        }
                    }
                });
                // Returning true marks the tap as handled by this listener.
                return true;
            }
        });

    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode with bd09ll (Baidu latitude/longitude) coordinates. The 2000 ms scan
        // span asks for a new fix every two seconds, and each fix is requested with address,
        // description and nearby POIs.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(2000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(false);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.setOpenGps(true);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    @Override
    public void showLoading() {
        showLoading(mMapView);
    }

    @Override
    public void showFail(String errorMsg) {
        hideLoading();
    }

    @Override
    public void showFootPrint(List<FootPrintModel> footPrintList) {
        // A null or empty result returns at once and leaves the markers already on the map.
        if (footPrintList == null || footPrintList.size() <= 0) return;

        // Old overlays are removed so a new result replaces, rather than adds to, the markers
        // shown.
        mBaiduMap.clear();
        LatLng decodeLatLng = null;
        // One icon descriptor is shared by all markers in this pass.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_foot_print);
        for (FootPrintModel footPrintModel : footPrintList) {
            // If a point's coordinates fail to parse, that point gets no marker.
            try {
                // Latitude and longitude arrive as strings. For example, "39.9" and "116.4" become
                // LatLng(39.9, 116.4), while an unparsable value throws and the loop skips to the
                // next point.
                decodeLatLng = new LatLng(Double.parseDouble(footPrintModel.getLat()), Double.parseDouble(footPrintModel.getLng()));
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            OverlayOptions option = new MarkerOptions()
                    .position(decodeLatLng)
                    .icon(bitmap)
                    .zIndex(12)
                    .draggable(true);
            // addOverlay returns the general overlay type, so the result is cast to reach
            // setExtraInfo.
            Marker marker = (Marker) mBaiduMap.addOverlay(option);
            Bundle bundle = new Bundle();
            // The whole model travels with the marker so the click handler can read address and
            // time without a lookup.
            bundle.putSerializable("info", footPrintModel);
            marker.setExtraInfo(bundle);
        }

        //改变位置
        if (decodeLatLng != null) {
            // decodeLatLng holds the last point that parsed, because a failed parse never
            // reassigns it. The map therefore centres there; if no point parsed, the view stays
            // where it was.
            MapStatusUpdate newLatLng = MapStatusUpdateFactory.newLatLng(decodeLatLng);
            mBaiduMap.setMapStatus(newLatLng);
        }

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Fixes that are null, or that arrive once mMapView is null, are ignored.
            if (bdLocation == null || mMapView == null) return;
            MyLocationData data = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(bdLocation.getDirection()) // 此处设置开发者获取到的方向信息，顺时针0-360
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            mBaiduMap.setMyLocationData(data);
            // The latest fix is saved as decimal strings in bd09ll coordinates, so other code can
            // read it through UserSP.
            UserSP.setCurrentLocationLng(bdLocation.getLongitude()+"");
            UserSP.setCurrentLocationLat(bdLocation.getLatitude()+"");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        // The null check covers the case where creating the client failed in initMap.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
        if (mLocationClient != null) {
            // Location updates run only while the screen is in the foreground: the client starts
            // here and stops in onPause.
            mLocationClient.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }
}
