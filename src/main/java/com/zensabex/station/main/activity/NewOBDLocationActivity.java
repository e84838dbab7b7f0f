/*
 * Shows a map with a marker at the car position passed in the intent, and the phone's own fixes on
 * the map's location layer. onCreate reads the "car_status_model" extra, then initMap enables the
 * layer, starts a LocationClient that reports to MyLocationListener, and centres on the car when
 * both coordinates are present. The client and MapView follow the activity lifecycle: started in
 * onResume, stopped in onPause and torn down in onDestroy. onDestroy sets mMapView to null, so
 * later fixes are dropped. showCarStatus passes a non-null status model on to initContent.
 */
package com.zensabex.station.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.component.view.LoadingDialog;
import com.zensabex.station.main.R;
import com.zensabex.station.main.contract.NewOBDLocateContract;
import com.zensabex.station.main.model.NewOBDCarStatusModel;
import com.zensabex.station.main.presenter.NewOBDLocatePresenter;

public class NewOBDLocationActivity extends BaseActivity implements NewOBDLocateContract.View {

    private ImageView ivBack;
    private MapView mMapView;
    private TextView tvTitle;
    private BaiduMap mBaiduMap;
    private LoadingDialog loadingDialog;
    private LocationClient mLocationClient;
    private NewOBDLocatePresenter presenter;
    /**
     * getSerializableExtra returns null when the extra is absent, and a null cast is allowed, so
     * this can be null; initMap checks before using it.
     */
    private NewOBDCarStatusModel newOBDCarStatusModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_obd_location);

        newOBDCarStatusModel = (NewOBDCarStatusModel) getIntent().getSerializableExtra("car_status_model");
        loadingDialog = new LoadingDialog(this, "加载中...", com.zensabex.shop.R.mipmap.ic_dialog_loading);
        presenter = new NewOBDLocatePresenter(this);
        initView();
        initMap();
    }

    private void initView() {
        ivBack = findViewById(R.id.image_title_back);
        tvTitle = findViewById(R.id.tv_title);
        // The map view id comes from the R class of the mmodify package, not this module's R.
        mMapView = findViewById(com.zensabex.station.mmodify.R.id.map_view);
        tvTitle.setText("定位");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Receives the model read from the intent, which may be null at this point.
        initContent(newOBDCarStatusModel);
    }

    private void initMap() {
        mBaiduMap = mMapView.getMap();
        //开启图层定位
        mBaiduMap.setMyLocationEnabled(true);
        // If creating or configuring the client throws, the error is only logged and the car
        // marker below is still drawn. mLocationClient can then stay null, which is why onResume,
        // onPause and onDestroy check it.
        try {
            mLocationClient = new LocationClient(this);
            //LocationClientOption：配置定位SDK的参数
            LocationClientOption option = new LocationClientOption();
            //设置是否打开GPS
            option.setOpenGps(true);
            //设置坐标类型
            option.setCoorType("bd09ll");
            //设置扫描间隔，单位是毫秒
            option.setScanSpan(2000);
            //为LocationClient对象配置参数
            mLocationClient.setLocOption(option);
            //注册定位监听
            MyLocationListener myLocationListener = new MyLocationListener();
            mLocationClient.registerLocationListener(myLocationListener);
            //开始定位
            mLocationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (newOBDCarStatusModel != null) {
            // Both strings must be non-empty for a marker; if either is empty the map keeps its
            // default view.
            if (!TextUtils.isEmpty(newOBDCarStatusModel.getLat()) && !TextUtils.isEmpty(newOBDCarStatusModel.getLng())) {
                LatLng latLng = new LatLng(Double.valueOf(newOBDCarStatusModel.getLat()), Double.valueOf(newOBDCarStatusModel.getLng()));
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_locate_car);
                // The marker uses the car icon. It is drawn at z-index 18 and can be dragged.
                MarkerOptions overlayOptions = new MarkerOptions().position(latLng).icon(descriptor)
                        .zIndex(18).draggable(true);
                mBaiduMap.addOverlay(overlayOptions);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(18.0f);
                // Animates the camera to centre on the car at zoom level 18 instead of jumping
                // there.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }

    private void initContent(NewOBDCarStatusModel carStatusModel) {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFail(String msg) {

    }

    @Override
    public void showCarStatus(NewOBDCarStatusModel carStatusModel) {
        if (carStatusModel != null) {
            initContent(carStatusModel);
        }
    }

    @Override
    protected void onResume() {
        // The MapView lifecycle call is forwarded, and the client is restarted because onPause
        // stops it.
        mMapView.onResume();
        if (mLocationClient != null) {
            mLocationClient.start();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // As in onPause, this checks for null, since the client may never have been created.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        // The location layer is switched off before the MapView is destroyed.
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Setting this to null is the signal MyLocationListener checks, so fixes that arrive after
        // destruction are ignored.
        mMapView = null;
        super.onDestroy();
    }

    /***
     * 定位结果回调
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // Copies the fix radius as accuracy, plus direction, latitude and longitude, into the
            // data the location layer enabled in initMap draws.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection()).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);// 设置定位数据
        }
    }

}
