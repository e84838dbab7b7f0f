/*
 * Shows a map with the car's last reported position and the phone's live location, and lets the
 * user type a destination and open an outside map app to go there. onCreate reads the car status
 * passed in the intent and prepares one empty dialog. initView wires the title and the navigate
 * button, and initMap starts Baidu location updates every 2 seconds and places the car marker.
 * Each location fix goes through MyLocationListener into the map's location layer. Tapping
 * navigate stores the trimmed address and opens a bottom panel whose three buttons come back to
 * onClick, which reads that stored address.
 */
package com.zensabex.station.main.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.station.main.R;
import com.zensabex.station.main.model.NewOBDCarStatusModel;
import com.zensabex.station.mmodify.fragment.Jump2map;
import com.zensabex.station.mmodify.utils.GPSConverterUtils;

public class NewOBDNavigationActivity extends BaseActivity implements View.OnClickListener {
	private ImageView ivBack;
	private TextView tvTitle;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private LocationClient mLocationClient;
	private AlertDialog navigationDialog;
	private EditText etAddress;
	private TextView tvNavigation;
	/**
	 * Set only when the typed text is non-empty after trimming, then read by onClick when a panel
	 * button is tapped, so it holds the value from the last accepted tap.
	 */
	private String address;
	/**
	 * Null when the intent has no "car_status_model" extra; initMap checks for that, and the third
	 * panel button's code runs inside a try block.
	 */
	private NewOBDCarStatusModel newOBDCarStatusModel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_obd_navigation);
		newOBDCarStatusModel = (NewOBDCarStatusModel) getIntent().getSerializableExtra("car_status_model");
		// Built once and reused: navigation() shows it and sets its window content on every tap.
		navigationDialog = new AlertDialog.Builder(this).create();
		initView();
		initMap();
	}

    private void initView() {
    	ivBack = findViewById(R.id.image_title_back);
    	tvTitle = findViewById(R.id.tv_title);
    	mMapView = (MapView) findViewById(com.zensabex.station.mmodify.R.id.map_view);
    	tvTitle.setText("导航");
    	ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

    	etAddress = (EditText) findViewById(R.id.et_address);
    	tvNavigation = (TextView) findViewById(R.id.tv_navigation);
    	tvNavigation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				address = etAddress.getText().toString().trim();
				if (!TextUtils.isEmpty(address)) {
					navigation();
				}else{
					ToastUtils.shortToast("请输入地址");
				}
			}
		});
	}

	//导航到目的地
	private void navigation() {
		// The dialog is shown before its window content is replaced, so the panel layout is set
		// after the AlertDialog has built its own view.
		navigationDialog.show();
		Window window = navigationDialog.getWindow();
		if (window != null) {
			window.setContentView(R.layout.dialog_location_panel);
			window.setGravity(Gravity.BOTTOM);
			window.setWindowAnimations(R.style.anim_panel_up_from);
			// Fully transparent, so only the panel layout's own background is visible.
			window.setBackgroundDrawable(new ColorDrawable(0x00000000));
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			// The flags are assigned, not combined, so dim-behind is the only window flag left;
			// 0.5 darkens the screen behind by half.
			params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			params.dimAmount = 0.5f;
			window.setAttributes(params);
			// All three buttons go to this activity's onClick, which tells them apart by view ID.
			window.findViewById(com.zensabex.station.mmodify.R.id.photodialog_btn_cancel).setOnClickListener(this);
			window.findViewById(com.zensabex.station.mmodify.R.id.photodialog_btn_take).setOnClickListener(this);
			window.findViewById(com.zensabex.station.mmodify.R.id.photodialog_btn_native).setOnClickListener(this);
		}
	}

	private void initMap() {
		mBaiduMap = mMapView.getMap();
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);

		// If creating or starting the client throws, the error is printed and the map setup below
		// still runs; mLocationClient may then be null, which the lifecycle methods check.
		try {
			mLocationClient = new LocationClient(this);
			//地图的设置
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			// Baidu's own coordinate type, so fixes line up with the Baidu map; fixes are
			// requested every 2 * 1000 = 2000 ms.
			option.setCoorType("bd09ll");
			option.setScanSpan(2 * 1000);
			mLocationClient.setLocOption(option);
			//设置地图定为的监听地图
			MyLocationListener listener = new MyLocationListener();
			mLocationClient.registerLocationListener(listener);
			//最后调用此方法启动定位服务
			mLocationClient.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Both coordinates must be non-empty; text that is non-empty but not a number makes
		// Double.valueOf throw NumberFormatException, which is not caught here.
		if (newOBDCarStatusModel!=null&&!TextUtils.isEmpty(newOBDCarStatusModel.getLat())&&!TextUtils.isEmpty(newOBDCarStatusModel.getLng())) {
			LatLng latLng = new LatLng(Double.valueOf(newOBDCarStatusModel.getLat()), Double.valueOf(newOBDCarStatusModel.getLng()));
			BitmapDescriptor carBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_car_navigation);
			// The car marker sits at zIndex 18 and the camera zooms to level 18 centred on it.
			MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(carBitmap).zIndex(18).draggable(true);
			mBaiduMap.addOverlay(markerOptions);

			MapStatus.Builder builder = new MapStatus.Builder();
			builder.target(latLng).zoom(18.0f);
			mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
		}
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == com.zensabex.station.mmodify.R.id.photodialog_btn_cancel) {
			navigationDialog.cancel();
		} else if (i == com.zensabex.station.mmodify.R.id.photodialog_btn_take) {
			navigationDialog.cancel();
			// Passes the typed address with two empty strings to Jump2map.goMap.
			new Jump2map(this).goMap(address, "", "");
		} else if (i == com.zensabex.station.mmodify.R.id.photodialog_btn_native) {
			navigationDialog.cancel();
			try {
				new Jump2map(this).setUpGaodeAppByMine(address, "", "");
				// The converted result is discarded; a null model or an unparsable lat/lng
				// throws here after the launch above and is only logged.
				GPSConverterUtils.gps84_To_Gcj02(Double.parseDouble(newOBDCarStatusModel.getLat()), Double.parseDouble(newOBDCarStatusModel.getLng()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Receives the fixes requested in initMap and draws them as the map's own location dot.
	 */
	public class MyLocationListener extends BDAbstractLocationListener {
//		定位的回调方法
		@Override
		public void onReceiveLocation(BDLocation bdLocation) {
			//mapView 销毁后不在处理新接收的位置
			if (bdLocation == null || mMapView == null) {
				return;
			}
			// The accuracy radius, heading and position all come from the same fix.
			MyLocationData locationData = new MyLocationData.Builder()
					.accuracy(bdLocation.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(bdLocation.getDirection())
					.latitude(bdLocation.getLatitude())
					.longitude(bdLocation.getLongitude())
					.build();
			mBaiduMap.setMyLocationData(locationData);

		}
	}

	@Override
	protected void onResume() {
		// Location updates are started here and stopped in onPause, so they only run while the
		// screen is visible.
		mMapView.onResume();
		super.onResume();
		if (mLocationClient != null) {
			mLocationClient.start();
		}
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
	}

	@Override
	protected void onDestroy() {
//		退出时 销毁定位
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		//关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}
}
