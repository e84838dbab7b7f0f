/*
 * Shows the most recent trip's summary figures and draws its GPS route on a Baidu map, with a play
 * button that animates a car along the route. The trip arrives as a serialized RecentDriveModel in
 * the intent, and its start and end times are used to request the route points from
 * DriveLatLngPresenter. The showLatLng callback turns those points into routeList and calls
 * showTrace to draw start and finish markers and the full polyline. Tapping play posts message 1
 * to the handler, which redraws a growing prefix of routeList every 200 ms and restores the static
 * trace after the last point. routeFlag, currentIndex and routeList are shared between the click
 * listener and the replay handler.
 */
package com.zensabex.station.main.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.station.main.R;
import com.zensabex.station.main.contract.DriveAnalysisContract;
import com.zensabex.station.main.contract.RecentDriveContract;
import com.zensabex.station.main.model.DriveLatLngModel;
import com.zensabex.station.main.model.RecentDriveModel;
import com.zensabex.station.main.presenter.DriveLatLngPresenter;
import com.zensabex.station.main.presenter.RecentDrivePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近一次行程分析页
 */
public class RecentDriveAnalysisActivity extends BaseActivity implements DriveAnalysisContract.View, RecentDriveContract.View, View.OnClickListener {
    private TextView tvDriveScore, tvDriveMileage, tvDriveTime, tvDriveOil, tvDriveCost, tvPlay;
    /**
     * Both values are read from UserSP; userCar identifies the vehicle in both presenter requests.
     */
    private String userCar, cityCode;
    /**
     * Null when the intent carries no "recent_drive" extra; the summary texts and the route
     * request are then skipped.
     */
    private RecentDriveModel recentDrive;
    private MapView mMapView;

    private MapStatus.Builder builder;
    /**
     * Route points in the order the server returned them; showLatLng only appends to this list,
     * and both the static trace and the replay read it.
     */
    private ArrayList<LatLng> routeList = new ArrayList<>();
    private BaiduMap mBaiduMap;
    private DriveLatLngPresenter mPresenter;
    private RecentDrivePresenter recentDrivePresenter;
    private Polyline mPolyline;
    /**
     * Prefix view of routeList covering the first currentIndex points, rebuilt on every replay
     * step.
     */
    private List<LatLng> subList;

    // 开始终点图标
    BitmapDescriptor startBD = BitmapDescriptorFactory
            .fromResource(R.mipmap.ic_me_history_startpoint);
    // 小车图标
    BitmapDescriptor carBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_car_suv);
    // 结束终点图标
    BitmapDescriptor finishBD = BitmapDescriptorFactory
            .fromResource(R.mipmap.ic_me_history_finishpoint);
    /**
     * Toggled by the play button; it sets the button label and whether a tap plays or pauses the
     * replay. The replay handler never reads it.
     */
    private boolean routeFlag;// 是否点中回放
    /**
     * Number of route points the replay has shown so far; a pause keeps it, so the next play
     * resumes from the same point, and it returns to 0 only when the replay reaches the end.
     */
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_drive_analysis);
        // The summary values come from the caller rather than from the getTripRecent response,
        // because showTripRecent ignores its argument.
        recentDrive = (RecentDriveModel) getIntent().getSerializableExtra("recent_drive");
        userCar = UserSP.getUserCar();
        initTitle();
        mPresenter = new DriveLatLngPresenter();
        mPresenter.takeView(this);
        recentDrivePresenter = new RecentDrivePresenter();
        recentDrivePresenter.takeView(this);
        cityCode = UserSP.getCodes();
        recentDrivePresenter.getTripRecent(userCar, cityCode);
        // The route can only be requested with a trip's start and end times, so without an extra
        // the map stays empty and play does nothing.
        if (recentDrive != null) {
            //调用获取经纬度接口
            mPresenter.getLatLng(UserSP.getUserCar(), recentDrive.getStartTime(), recentDrive.getEndTime());
        }
        initView();
        initData();
        initMap();

    }

    /**
     * mBaiduMap is obtained here; showTrace, the replay handler and onDestroy all draw on or
     * release this map.
     */
    private void initMap() {
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
    }


    private void initData() {
        if (recentDrive != null) {
            // The score is shown as given, but each of the other four figures falls back to "--"
            // when its string is null or empty, e.g. an empty mileage shows "距离\n--".
            tvDriveScore.setText("驾驶得分\n" + recentDrive.getScore() + "分");
            if (!TextUtils.isEmpty(recentDrive.getMileage())) {
                tvDriveMileage.setText("距离\n" + recentDrive.getMileage() + "公里");
            } else {
                tvDriveMileage.setText("距离\n" + "--");
            }
            if (!TextUtils.isEmpty(recentDrive.getSumTime())) {
                tvDriveTime.setText("用时\n" + recentDrive.getSumTime() + "分");
            } else {
                tvDriveTime.setText("用时\n" + "--");
            }
            if (!TextUtils.isEmpty(recentDrive.getSumMoney())) {
                tvDriveCost.setText("花费\n" + recentDrive.getSumMoney() + "元");
            } else {
                tvDriveCost.setText("花费\n" + "--");
            }
            if (!TextUtils.isEmpty(recentDrive.getOilConsumption())) {
                tvDriveOil.setText("油耗\n" + recentDrive.getOilConsumption() + "升/百公里");
            } else {
                tvDriveOil.setText("油耗\n" + "--");
            }

        }

    }

    private void initView() {
        tvDriveScore = (TextView) findViewById(R.id.tv_drive_score);
        tvDriveMileage = (TextView) findViewById(R.id.tv_drive_mileage);
        tvDriveTime = (TextView) findViewById(R.id.tv_drive_time);
        tvDriveOil = (TextView) findViewById(R.id.tv_drive_oil);
        tvDriveCost = (TextView) findViewById(R.id.tv_drive_cost);
        tvPlay = (TextView) findViewById(R.id.tv_play);
        tvPlay.setOnClickListener(this);
    }

    private void initTitle() {
        ImageView imageBack = (ImageView) findViewById(R.id.image_title_back);
        imageBack.setOnClickListener(view -> {
            finish();
        });
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("行程分析");
    }

    @Override
    public void showLoading() {
        showLoading(tvDriveScore);
    }

    @Override
    public void showTripRecent(RecentDriveModel recentDrive) {

    }

    @Override
    public void showFail(String msg) {
        hideLoading();
        ToastUtils.shortToast(msg);
    }

    /**
     * Each point is parsed from strings with Double.valueOf, so a non-numeric latitude or
     * longitude throws NumberFormatException. A null or empty list adds nothing, and showTrace
     * then returns without drawing.
     */
    @Override
    public void showLatLng(List<DriveLatLngModel> latLngList) {
        hideLoading();
        if (latLngList != null && latLngList.size() > 0) {
            for (int i = 0; i < latLngList.size(); i++) {
                DriveLatLngModel model = latLngList.get(i);
                LatLng latLng = new LatLng(Double.valueOf(model.getLat()), Double.valueOf(model.getLng()));
                routeList.add(latLng);
            }
        }
        showTrace();
    }

    /**
     * Draws the start marker on the first point, the finish marker on the last, and a 13-pixel
     * polyline through every point. It then zooms to level 16 and centres on the middle point,
     * index size / 2; for example, 7 points centre on index 3. It is called after loading and
     * again when a replay finishes.
     */
    private void showTrace() {
        // 没有轨迹点时不绘制
        if (routeList.isEmpty()) {
            return;
        }

        builder = new MapStatus.Builder();
        builder.zoom(16f);

        mBaiduMap
                .animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        MarkerOptions oStart = new MarkerOptions();// 地图标记覆盖物参数配置类
        oStart.position(routeList.get(0));// 覆盖物位置点，第一个点为起点
        oStart.icon(startBD);// 设置覆盖物图片
        oStart.zIndex(1);// 设置覆盖物Index
        mBaiduMap.addOverlay(oStart); // 在地图上添加此图层

        // 绘制结束点图标
        MarkerOptions oFinish = new MarkerOptions();// 地图标记覆盖物参数配置类
        oFinish.position(routeList.get(routeList.size() - 1)).icon(finishBD)
                .zIndex(2);// 覆盖物位置点，最后一个点为终点
        mBaiduMap.addOverlay(oFinish);

        // 添加路线（轨迹）
        PolylineOptions polylineOptions = new PolylineOptions().width(13)
                .color(0xFF4481F3).points(routeList);
        // 路线覆盖物
        mPolyline = (Polyline) mBaiduMap.addOverlay(polylineOptions);
        // The high z-index keeps the route line drawn above the start and finish markers, whose
        // z-indexes are 1 and 2.
        mPolyline.setZIndex(12);
        // 显示时自动移动到中间点
        moveToLocation(routeList.get(routeList.size() / 2));
    }

    /**
     * 设置移动到某一位置中心点
     *
     * @param latlng
     */
    private void moveToLocation(LatLng latlng) {
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latlng);
        mBaiduMap.animateMapStatus(msu);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void onPause() {
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
        mMapView.onResume();
        super.onResume();
    }

    /**
     * Pending replay messages are removed before super.onDestroy, because handleMessage draws on
     * mBaiduMap, which would otherwise be used after the MapView is destroyed.
     */
    @Override
    protected void onDestroy() {
        mBaiduMap.setMyLocationEnabled(false);
        // 退出时销毁定位
        mMapView.getMap().clear();
        mMapView.onDestroy();
        mMapView = null;
        // 回收 bitmap 资源
        startBD.recycle();
        finishBD.recycle();
        mPresenter.dropView();
        recentDrivePresenter.dropView();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_play) {
            // Play is ignored until route points have loaded, so the handler never takes a prefix
            // of an empty list.
            if (routeList == null || routeList.size() <= 0) {
                return;
            }
            routeFlag = !routeFlag;
            if (routeFlag) {
                tvPlay.setText("暂停");
            } else {
                tvPlay.setText("回放");
            }

            // A tap that plays posts the next replay step; a tap that pauses removes the pending
            // step, so only one chain of messages runs.
            if (routeFlag) {
                handler.sendEmptyMessageDelayed(1, 0);//接着播放
            } else {
                handler.removeMessages(1);
            }
        }
    }

    /**
     * Replays the route one point per message. Each message shows one more point of routeList, and
     * message 1 is both the start signal from onClick and the self-scheduled next step.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Incrementing before taking the prefix means the first step already shows one point;
            // with 10 points the steps show 1 through 10 points, about 1.8 s after the first step.
            currentIndex++;
            // Clearing removes every overlay, including the markers and full trace from showTrace,
            // so each frame shows only the current prefix and car.
            mBaiduMap.clear();
            // 绘制新覆盖物前，清空之前的覆盖物
            subList = routeList.subList(0, currentIndex);

            // 绘制轨迹
            if (subList.size() >= 2) {
                OverlayOptions ooPolyline = new PolylineOptions().width(10)
                        .color(0xFF4481F3).points(subList);
                mBaiduMap.addOverlay(ooPolyline);
            }
            // 绘制汽车图标
            if (subList.size() >= 1) {
                // The index is subList.size() - 1, which equals currentIndex - 1, so the car sits
                // on the newest point of the prefix and the camera follows it.
                LatLng llC = routeList.get(subList.size() - 1);
                OverlayOptions oCar = new MarkerOptions().position(llC)
                        .icon(carBitmap); // 添加小车图层
                mBaiduMap.addOverlay(oCar);
                MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(llC);
                mBaiduMap.animateMapStatus(status);

            }
            // Only the step that reaches the last point stops the chain; every earlier step
            // schedules exactly one follow-up.
            if (currentIndex < routeList.size()) {
                // 每200毫秒绘制一次新覆盖物
                handler.sendEmptyMessageDelayed(1, 200);
            } else {
                // 轨迹播放完成显示完整轨迹
                OverlayOptions ooPolyline = new PolylineOptions().width(10)
                        .color(0xFF4481F3).points(routeList);
                mBaiduMap.addOverlay(ooPolyline);

                // Removing the remaining messages ends the replay.
                handler.removeCallbacksAndMessages(null);
                // Resetting currentIndex and routeFlag makes the next tap start from the first
                // point, and showTrace puts the start and finish markers back.
                currentIndex = 0;
                routeFlag = false;
                showTrace();
                tvPlay.setText("回放");

                ToastUtils.shortToast("轨迹播放结束");
            }
        }

    };
}
