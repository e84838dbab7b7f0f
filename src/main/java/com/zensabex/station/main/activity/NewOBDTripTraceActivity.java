/*
 * Loads one trip by the id in the intent, shows its summary figures, draws its route with start
 * and end markers, and can replay the route point by point. initView creates the presenter and
 * asks it for the trip; the presenter answers through the TripTraceContract.View callbacks.
 * showTripTrace builds routeList from points with coordinates and calls showTrace. The play button
 * drives a Handler that redraws the route up to currentIndex every 200 ms with a car marker
 * carrying its point; tapping that marker asks the presenter for detail rows shown in a list, and
 * tapping the map hides the list.
 */
package com.zensabex.station.main.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.component.view.LoadingDialog;
import com.zensabex.station.main.R;
import com.zensabex.station.main.adapter.TraceDetailAdapter;
import com.zensabex.station.main.contract.TripTraceContract;
import com.zensabex.station.main.model.TraceDetailModel;
import com.zensabex.station.main.model.TripTraceModel;
import com.zensabex.station.main.presenter.TripTracePresenter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class NewOBDTripTraceActivity extends BaseActivity implements TripTraceContract.View, View.OnClickListener {
	private ImageView ivBack;
	private TextView tvTitle;
	private TextView rv_jrxs;
	private TextView rv_xssj;
	private TextView rv_jryh;
	private TextView rv_pjss;
	private TextView rv_zgss;
	private TextView rv_jjias;
	private TextView rv_jjians;
	private TextView rv_jzw;
	private MapView mMapView;
	private LoadingDialog loadingDialog;
	private BaiduMap mBaiduMap;
	/**
	 * -1 when the intent has no "trip_id"; it is still sent to the presenter, as the text "-1".
	 */
	private int tripId;
	private TripTracePresenter presenter;
	private MapStatus.Builder builder;
	private Polyline mPolyline;
	private boolean routeFlag;
	// 播放轨迹
	private ImageView ivStart;
	private ImageView ivStop;
	/**
	 * A view backed by routeList, taken fresh on each replay step.
	 */
	private List<LatLng> subList;// 绘制中线的片段集合
	/**
	 * Filled by showTripTrace, which appends without clearing first; showTrace and the replay both
	 * read it.
	 */
	private LinkedList<LatLng> routeList = new LinkedList<LatLng>();// 拼接成一条线的集合
	/**
	 * The same list instance the adapter was built with; showTraceDetail refills it in place so
	 * the adapter sees the change.
	 */
	private List<TraceDetailModel.HasValueBean> traceList = new ArrayList<>();
	/**
	 * The icons are created when the activity object is built; the start and finish icons are
	 * recycled in onDestroy.
	 */
	BitmapDescriptor startBD = BitmapDescriptorFactory.fromResource(R.mipmap.icon_start_point);
	BitmapDescriptor carBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_car_navigation);// 车辆
	BitmapDescriptor finishBD = BitmapDescriptorFactory.fromResource(R.mipmap.icon_end_point);
	private RecyclerView rvTraceDetail;
	private TraceDetailAdapter adapter;
	/**
	 * Raw points as returned, including those skipped from routeList; the replay reads it by the
	 * same index as routeList.
	 */
	private List<TripTraceModel.PointsBean> pointsList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_obd_trip_trace);

		tripId = getIntent().getIntExtra("trip_id", -1);
		loadingDialog = new LoadingDialog(this, "加载中...", com.zensabex.shop.R.mipmap.ic_dialog_loading);
		initView();
		initMap();
	}

	private void initMap() {
		mBaiduMap = mMapView.getMap();
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// Only replay car markers carry an "info" bundle; for start and finish markers
		// getExtraInfo has no bundle, the call throws inside the try, parcelable stays null and
		// nothing is requested. Returning true marks the click as handled.
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				Bundle info = (Bundle) marker.getExtraInfo();
				TripTraceModel.PointsBean parcelable = null;
				try {
					parcelable = (TripTraceModel.PointsBean) info.getSerializable("info");
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (parcelable!=null) {
					// Detail is looked up by the user's car from UserSP and the point's event
					// time.
					presenter.traceDetail(UserSP.getUserCar(), parcelable.getEventTime());
				}
				return true;
			}
		});

		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				rvTraceDetail.setVisibility(View.GONE);
			}

			@Override
			public void onMapPoiClick(MapPoi mapPoi) {

			}
		});
	}

	private void initView() {
		ivBack = findViewById(R.id.image_title_back);
		tvTitle = findViewById(R.id.tv_title);
		mMapView = (MapView) findViewById(R.id.map_view);
		rvTraceDetail = (RecyclerView) findViewById(R.id.rv_trace_detail);
		tvTitle.setText("行程轨迹");
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rv_jrxs = findViewById(R.id.rv_jrxs);
		rv_xssj = findViewById(R.id.rv_xssj);
		rv_jryh = findViewById(R.id.rv_jryh);
		rv_pjss = findViewById(R.id.rv_pjss);
		rv_zgss = findViewById(R.id.rv_zgss);
		rv_jjias = findViewById(R.id.rv_jjias);
		rv_jjians = findViewById(R.id.rv_jjians);
		rv_jzw = findViewById(R.id.rv_jzw);
		ivStart = findViewById(R.id.iv_start);
		ivStop = findViewById(R.id.iv_stop);
		// The trip request goes out here with the id as text, e.g. 42 becomes "42"; the results
		// arrive through the callbacks below.
		presenter = new TripTracePresenter(this);
		presenter.tripTrace(tripId + "");
		ivStart.setOnClickListener(this);
		ivStop.setOnClickListener(this);
		adapter = new TraceDetailAdapter(this, traceList, R.layout.layout_car_status_list_item);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		rvTraceDetail.setLayoutManager(manager);
		rvTraceDetail.setAdapter(adapter);
	}

	@Override
	public void setPresenter(Object presenter) {

	}

	@Override
	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, "加载中...", com.zensabex.shop.R.mipmap.ic_dialog_loading);
		} else {
			loadingDialog.show();
		}
	}

	@Override
	public void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void showFail(String message) {
		// The loading dialog is closed before the message is shown, so a failure never leaves it
		// spinning.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showTripTrace(TripTraceModel tripTraceModel) {
		if (tripTraceModel != null) {
			TripTraceModel.TripBean trip = tripTraceModel.getTrip();
			if (trip != null) {
				// Values are shown as returned, with a unit added: km, L and km/h, and 次 for the
				// three event counts.
				rv_jrxs.setText(trip.getMileage() + "km");
				rv_xssj.setText(trip.getCosttime());
				rv_jryh.setText(trip.getOilConsumption() + "L");
				rv_pjss.setText(trip.getAvgSpeed() + "km/h");
				rv_zgss.setText(trip.getMaxSpeed() + "km/h");
				rv_jjias.setText(trip.getJjsgj() + "次");
				rv_jjians.setText(trip.getJjjsgj() + "次");
				rv_jzw.setText(trip.getJzwgj() + "次");
			}

			pointsList = tripTraceModel.getPoints();
			// Points with empty lat or lng are skipped, so routeList can end up shorter than
			// pointsList, or empty, in which case no route is drawn.
			if (pointsList!=null&&pointsList.size()>0) {
				for (int i = 0; i < pointsList.size(); i++) {
					TripTraceModel.PointsBean pointsBean = pointsList.get(i);
					if (!TextUtils.isEmpty(pointsBean.getLat()) && !TextUtils.isEmpty(pointsBean.getLng())) {
						// Double.valueOf throws NumberFormatException on non-numeric text; nothing
						// here catches it.
						LatLng point = new LatLng(Double.valueOf(pointsBean.getLat()), Double.valueOf(pointsBean.getLng()));
						routeList.add(point);
					}
				}
				if (!routeList.isEmpty()) {
					showTrace();
				}
			}
		}
	}


	@Override
	public void showTraceDetail(TraceDetailModel detailModel) {
		if (detailModel != null) {
			List<TraceDetailModel.HasValueBean> hasValueBeans = detailModel.getHasValue();
			if (hasValueBeans != null && hasValueBeans.size() > 0) {
				rvTraceDetail.setVisibility(View.VISIBLE);
				traceList.clear();
				traceList.addAll(hasValueBeans);
				adapter.notifyDataSetChanged();
			}
		}
	}

	//画轨迹
	private void showTrace() {
		// Removes every overlay, including the replay's line and car marker, before the full route
		// is drawn again.
		mBaiduMap.clear();
		builder = new MapStatus.Builder();
		// First zooms to 15, then moveToLocation centres on the first point.
		builder.zoom(15.0f);
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

		MarkerOptions ooS = new MarkerOptions();
		ooS.position(routeList.get(0));
		ooS.icon(startBD);
		ooS.zIndex(18);
		mBaiduMap.addOverlay(ooS);

		// With one point the start and finish markers share a spot; the start marker (zIndex 18)
		// is drawn over the finish (2) and the route line (12).
		MarkerOptions finishOption =new MarkerOptions().position(routeList.get(routeList.size()-1)).icon(finishBD).zIndex(2);
		mBaiduMap.addOverlay(finishOption);

		// The static route is 13 px wide; the replay line is 10 px.
		PolylineOptions ooPolyline = new PolylineOptions().width(13).color(0xff4481f3).points(routeList);
		mPolyline = (Polyline) mBaiduMap.addOverlay(ooPolyline);
		mPolyline.setZIndex(12);
		moveToLocation(routeList.get(0));
	}

	//将地图移动到某点
	private void moveToLocation(LatLng latLng) {
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
		mBaiduMap.animateMapStatus(mapStatusUpdate);
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	// 销毁地图
	@Override
	protected void onDestroy() {
		mBaiduMap.setMyLocationEnabled(false);// 关闭定位图层
		mBaiduMap.clear();// 清除原有的图层
		mMapView.onDestroy();
		mMapView = null;
		if (startBD!=null) {
			startBD.recycle();// 释放曾经创建的图标
		}
		if (finishBD!=null) {
			finishBD.recycle();
		}
		// Drops pending replay steps so none runs against the destroyed map.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	//轨迹点的popupView
	private View getPopupView(TripTraceModel.PointsBean pointsBean) {
		View popupView = LayoutInflater.from(this).inflate(R.layout.layout_map_popup, null, false);
		TextView tvTime = popupView.findViewById(R.id.tv_time);
		TextView tvSpeed = popupView.findViewById(R.id.tv_speed);

		if (pointsBean != null) {
			if (!TextUtils.isEmpty(pointsBean.getEventTime())) {
				// Takes the five characters at indexes 11 to 15 of the event time.
				tvTime.setText("上报时间：" + pointsBean.getEventTime().substring(11, 16));
			} else {
				tvTime.setText("上报时间：--");
			}
			tvSpeed.setText("车速" + pointsBean.getSpeed() + " km/h");
		}
		return popupView;
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.iv_start) {
			// Delay 0 starts the replay at once, and each step then schedules the next one.
			if (routeList != null && routeList.size() > 0) {
				// Delay 0 starts the replay at once; each step then reschedules itself. A pending
				// step is removed first, so a tap during the replay starts no second chain.
				handler.removeMessages(1);
				handler.sendEmptyMessageDelayed(1, 0);
			}

		} else if (i == R.id.iv_stop) {
			// Only pending steps are removed; currentIndex is kept, so pressing start again
			// resumes from the next point instead of the first.
			handler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * 使用handler实现小车在规定的点进行每个间隔画线实现动态效果
	 */
	private int currentIndex = 0; //currentIndex作用动态显示轨迹  设置currentIndex==0时 轨迹全部显示


	/**
	 * Created with no Looper, so it runs on the thread that builds the activity, the main thread,
	 * where map calls are made.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			++currentIndex;
			mBaiduMap.clear();
			subList = routeList.subList(0, currentIndex);// 一条折线
			if (subList.size() >= 2) {
				PolylineOptions ooPolyline = new PolylineOptions().width(10).color(0xff4481f3).points(subList);
				mBaiduMap.addOverlay(ooPolyline);
			}
			// 当集合大于一条轨迹时添加车的mark  什么都没有画0无法添加
			if (subList.size() >= 1) {
				// subList.size() - 1 equals currentIndex - 1, the newest point drawn.
				LatLng latLng = routeList.get(subList.size()-1);
				// 画点
				MarkerOptions oo = new MarkerOptions().position(latLng).icon(carBitmap);
				Marker marker = (Marker) (mBaiduMap.addOverlay(oo));
				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
				Bundle bundle = new Bundle();
				// Stores the pointsList entry at the same index, which the marker click listener
				// reads back as "info".
				bundle.putSerializable("info", pointsList.get(currentIndex-1));
				marker.setExtraInfo(bundle);
				mBaiduMap.animateMapStatus(mapStatusUpdate);
			}
			if (currentIndex < routeList.size()) {
				// One step every 200 ms, so a 50-point route takes about 10 seconds.
				handler.sendEmptyMessageDelayed(1, 200);
			} else {
				// The full line is drawn, then showTrace clears the map and redraws the static
				// route with its markers; resetting currentIndex makes the next play start from
				// the first point.
				PolylineOptions ooPolyline = new PolylineOptions().width(10).color(0xff4481f3).points(routeList);
				mBaiduMap.addOverlay(ooPolyline);
				handler.removeCallbacksAndMessages(null);
				currentIndex = 0;
				showTrace();
				ivStart.setBackgroundResource(R.mipmap.icon_play_start);
				ToastUtils.shortToast("轨迹播放结束");
			}

		}

	};
}
