/*
 * Lets the user create a circular fence. The map opens on a start position, each map tap moves the
 * single centre marker and stores its coordinates in center, and the save button checks name,
 * radius and centre before calling OBDAddFencePresenter.addFence for the car in UserSP. The
 * presenter drives the loading dialog through showLoading and hideLoading, and it reports through
 * showFail or showSuccess. The MapView follows the activity's resume, pause and destroy.
 */
package com.zensabex.station.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.component.view.LoadingDialog;
import com.zensabex.shop.bean.EventMessage;
import com.zensabex.station.main.R;
import com.zensabex.station.main.contract.OBDAddFenceContract;
import com.zensabex.station.main.presenter.OBDAddFencePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加围栏: a circular geofence for the user's car, its centre tapped on the map, its name and
 * radius typed. On success the fence list hears "add_fence_success" and this screen closes.
 */
public class OBDAddFenceActivity extends BaseActivity implements OBDAddFenceContract.View, View.OnClickListener {

    private LoadingDialog loadingDialog;
    private OBDAddFencePresenter presenter;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private EditText etFenceName;
    private EditText etFenceRadius;
    private TextView tvFenceCenter;
    /**
     * Null until the first map tap; save refuses to send without it.
     */
    private LatLng center;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obd_add_fence);
        loadingDialog = new LoadingDialog(this, "加载中...", com.zensabex.shop.R.mipmap.ic_dialog_loading);
        presenter = new OBDAddFencePresenter(this);
        // initView must run first because initMap reads mMapView, which initView finds.
        initView();
        initMap();
    }

    private void initView() {
        ImageView ivBack = findViewById(R.id.image_title_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvRightText = findViewById(R.id.tv_right_text);
        tvTitle.setText("添加围栏");
        tvRightText.setText("保存");
        tvRightText.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvRightText.setOnClickListener(this);
        etFenceName = findViewById(R.id.et_fence_name);
        etFenceRadius = findViewById(R.id.et_fence_radius);
        tvFenceCenter = findViewById(R.id.tv_fence_center);
        mMapView = findViewById(R.id.map_view);
    }

    private void initMap() {
        mBaiduMap = mMapView.getMap();
        // The map opens on the phone's last known position, else on the default city.
        LatLng start = TextUtils.isEmpty(UserSP.getLocationLat()) || TextUtils.isEmpty(UserSP.getLocationLng())
                ? new LatLng(UserSP.DEFAULT_CITY_LAT, UserSP.DEFAULT_CITY_LNG)
                : new LatLng(Double.valueOf(UserSP.getLocationLat()), Double.valueOf(UserSP.getLocationLng()));
        // Centres the camera on the start position at zoom 15. The stored position is used only
        // when both its latitude and its longitude are non-empty; the strings are parsed with
        // Double.valueOf.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(start).zoom(15.0f).build()));
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                center = latLng;
                // Clearing the map first keeps exactly one marker, at the latest tap.
                mBaiduMap.clear();
                mBaiduMap.addOverlay(new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_locate_car)));
                // Shows the centre's latitude and longitude as plain doubles, separated by a
                // comma.
                tvFenceCenter.setText("围栏中心：" + latLng.latitude + ", " + latLng.longitude);
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_title_back) {
            finish();
        } else if (id == R.id.tv_right_text) {
            String name = etFenceName.getText().toString().trim();
            String radius = etFenceRadius.getText().toString().trim();
            // Checks run in the order name, radius, centre; only the first missing one is
            // reported.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.shortToast("请输入围栏名称");
            } else if (TextUtils.isEmpty(radius)) {
                ToastUtils.shortToast("请输入围栏半径");
            } else if (center == null) {
                ToastUtils.shortToast("请在地图上点选围栏中心");
            } else {
                // Coordinates go as decimal strings and the radius goes as typed, without being
                // parsed; the last four arguments are sent empty.
                presenter.addFence(UserSP.getUserCar(), name, "" + center.latitude, "" + center.longitude,
                        radius, "", "", "", "");
            }
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Dismisses only when the dialog is showing, so a repeated hide does nothing.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccess(Object o) {
        ToastUtils.shortToast("添加成功");
        // The fence list receives this through EventBus before this screen closes.
        EventBus.getDefault().post(new EventMessage("add_fence_success"));
        finish();
    }

    @Override
    protected void onResume() {
        // The map view is given each lifecycle call of the activity.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
