/*
 * Shows the current car's most recent trip: its score, mileage, duration, cost, fuel consumption
 * and start-to-end time. onCreateView binds the views, attaches RecentDrivePresenter and calls
 * initHttp. initHttp requests the trip for UserSP.getUserCar() together with the city codes from
 * UserSP.getCodes(). The presenter answers through showTripRecent or showFail. The latest trip is
 * kept in driveData and handed to RecentDriveAnalysisActivity when the block is tapped.
 */
package com.zensabex.station.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.zensabex.huanping.common.base.BaseFragment;
import com.zensabex.huanping.common.base.CommonEvent;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.component.extrat.assist.MmStationPermissionFragment;
import com.zensabex.station.main.R;
import com.zensabex.station.main.activity.RecentDriveAnalysisActivity;
import com.zensabex.station.main.contract.RecentDriveContract;
import com.zensabex.station.main.model.RecentDriveModel;
import com.zensabex.station.main.presenter.RecentDrivePresenter;

public class RecentDriveFragment extends BaseFragment implements RecentDriveContract.View,View.OnClickListener{

    private RecentDrivePresenter mPresenter;
    private TextView tvRecenDriveScore,tvRecentTotalMileage,tvRecentTotalTime,
            tvRecentTotalCost,tvRecentAvgOil,tvRecentDriveDuring;
    private LinearLayout llRecentDrive;

    private RecentDriveModel driveData;
    /**
     * Read again from UserSP on every initHttp, so a changed value is picked up on reload.
     */
    private String cityCode;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_drive,container,false);
        // Views are bound before the presenter is attached here. Either order works as long as
        // both come before initHttp.
        initView(view);
        mPresenter = new RecentDrivePresenter();
        mPresenter.takeView(this);
        initHttp();
        return view;
    }

    private void initHttp() {
        cityCode = UserSP.getCodes();
        mPresenter.getTripRecent(UserSP.getUserCar(),cityCode);
    }

    private void initView(View view) {

        tvRecenDriveScore = view.findViewById(R.id.tv_recent_drive_score);
        tvRecentTotalMileage = view.findViewById(R.id.tv_recent_total_mileage);
        tvRecentTotalTime = view.findViewById(R.id.tv_recent_total_time);
        tvRecentTotalCost = view.findViewById(R.id.tv_recent_total_cost);
        tvRecentAvgOil = view.findViewById(R.id.tv_recent_avg_oil);
        tvRecentDriveDuring = view.findViewById(R.id.tv_recent_drive_during);
        llRecentDrive =  view.findViewById(R.id.ll_recent_drive);
        llRecentDrive.setOnClickListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view attached in onCreateView.
        mPresenter.dropView();
    }

    @Override
    public void showFail(String msg) {
        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTripRecent(RecentDriveModel trip) {
        // Saved before rendering so that a tap on the block can pass this same trip on.
        driveData = trip;
        // Each figure falls back to a -- placeholder with its unit when it is null or empty. For
        // example, a mileage of 12.5 shows 里程 and then 12.5公里 on a second line.
        if(!TextUtils.isEmpty(trip.getScore())){
        tvRecenDriveScore.setText(trip.getScore()+"分");
        }else{
            tvRecenDriveScore.setText("--分");
        }
        if(!TextUtils.isEmpty(trip.getMileage())){
        tvRecentTotalMileage.setText("里程\n"+trip.getMileage()+"公里");
        }
        else{
            tvRecentTotalMileage.setText("里程\n--公里");
        }
        if(!TextUtils.isEmpty(trip.getSumTime())){
        tvRecentTotalTime.setText("用时\n"+trip.getSumTime()+"分");
        }
        else {
            tvRecentTotalTime.setText("用时\n--分");
        }
        if(!TextUtils.isEmpty(trip.getSumMoney())) {
            tvRecentTotalCost.setText("驾驶花费\n" + trip.getSumMoney() + "元");
        }else{
            tvRecentTotalCost.setText("驾驶花费\n--元");
        }
        if(!TextUtils.isEmpty(trip.getOilConsumption())){
        tvRecentAvgOil.setText("油耗\n"+trip.getOilConsumption()+"升/百公里");
        }else{
            tvRecentAvgOil.setText("油耗\n--升/百公里");
        }
        String start = trip.getStartTime();
        String end = trip.getEndTime();
        tvRecentDriveDuring.setText(start+" 至 "+end);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Subscribe
    public void reLogin(CommonEvent event) {
        // Reloads for reLogin, changeCar and addOil events. OBDFragment does not react to addOil.
        if (event.getmEventType().equals("reLogin") || event.getmEventType().equals("changeCar")
                ||event.getmEventType().equals("addOil")) {
            initHttp();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_recent_drive) {
            // A tap before any trip has arrived shows a toast instead of opening the analysis
            // screen.
            if(driveData != null) {
                // Even when a trip exists, the analysis screen opens only if
                // MmStationPermissionFragment.haveAll returns true; otherwise the user is asked
                // for location permission.
                if(MmStationPermissionFragment.haveAll(getActivity(),getChildFragmentManager())) {
                    Intent intent = new Intent(getActivity(), RecentDriveAnalysisActivity.class);
                    // The trip travels as the recent_drive extra, so RecentDriveModel must stay
                    // storable in an Intent.
                    intent.putExtra("recent_drive", driveData);
                    getActivity().startActivity(intent);
                }else{
                    ToastUtils.shortToast("请授予位置权限");
                }
            }else{
                ToastUtils.shortToast("");
            }
        }

    }
}
