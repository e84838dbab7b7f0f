/*
 * Reads a NewOBDFenceModel from the intent and displays it. The title is the fence name, a label
 * gives the radius in metres, and the map gets a marker and a camera position at the fence's
 * coordinates when both are present. The map view follows the activity's lifecycle.
 */
package com.zensabex.station.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.station.main.R;
import com.zensabex.station.main.model.NewOBDFenceModel;

/**
 * One geofence (extra "obd_fence", a NewOBDFenceModel): its centre on the map, its name and radius.
 */
public class OBDFenceMapActivity extends BaseActivity {

    private MapView mMapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obd_fence_map);
        // Read before any view is set up, because every label below depends on it.
        NewOBDFenceModel fence = (NewOBDFenceModel) getIntent().getSerializableExtra("obd_fence");

        ImageView ivBack = findViewById(R.id.image_title_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvFenceDistance = findViewById(R.id.tv_fence_distance);
        mMapView = findViewById(R.id.map_view);
        tvTitle.setText(fence.getDetailinfo().getName());
        // The radius is shown as given, with "m" appended: 500 gives "围栏半径：500m".
        tvFenceDistance.setText("围栏半径：" + fence.getDetailinfo().getRadius() + "m");

        // With an empty latitude or longitude no marker is placed, and the map keeps its default
        // view.
        if (!TextUtils.isEmpty(fence.getLat()) && !TextUtils.isEmpty(fence.getLng())) {
            // The coordinates arrive as strings and are parsed here.
            LatLng latLng = new LatLng(Double.valueOf(fence.getLat()), Double.valueOf(fence.getLng()));
            BaiduMap baiduMap = mMapView.getMap();
            baiduMap.addOverlay(new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_locate_car)));
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(16.0f).build()));
        }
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
}
