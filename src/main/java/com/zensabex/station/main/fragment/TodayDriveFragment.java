/*
 * Shows today's driving totals for the current car: trip count, mileage, time, cost and fuel
 * consumption. It also links to the footprint, drive-history and total-history screens.
 * onCreateView attaches TodayDrivePresenter before binding the views. initHttp then requests
 * today's data using the car from UserSP.getUserCar() and the city codes from UserSP.getCodes().
 * Results arrive in showTripToday and failures in showFail. reLogin, changeCar and addOil bus
 * events rerun initHttp so the totals follow the selected car.
 */
package com.zensabex.station.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zensabex.station.main.activity.DriveHistoryActivity;
import com.zensabex.station.main.activity.FootPrintActivity;
import com.zensabex.station.main.activity.TotalHistoryActivity;
import com.zensabex.station.main.contract.TodayDriveContract;
import com.zensabex.station.main.model.TodayDriveModel;
import com.zensabex.station.main.presenter.TodayDrivePresenter;

public class TodayDriveFragment extends BaseFragment implements TodayDriveContract.View, View.OnClickListener {
    private TodayDrivePresenter mPresenter;
    private TextView tvTodayTotalDrive, tvTodayTotalMileage, tvTodayTotalTime,
            tvTodayTotalCost, tvTodayAvgOil, tvFootPrint, tv_drive_history, tv_total_history;
    /**
     * Read again from UserSP on each request.
     */
    private String cityCode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_today_drive, container, false);
        mPresenter = new TodayDrivePresenter();
        mPresenter.takeView(this);
        initView(view);
        initHttp();
        return view;
    }

    private void initHttp() {
        cityCode = UserSP.getCodes();
        // This fragment passes the two middle arguments as empty strings on every call.
        mPresenter.getTripToday(UserSP.getUserCar(), "", "", cityCode);
    }

    private void initView(View view) {
        tvTodayTotalDrive = view.findViewById(R.id.tv_today_total_drive);
        tvTodayTotalMileage = view.findViewById(R.id.tv_today_total_mileage);
        tvTodayTotalTime = view.findViewById(R.id.tv_today_total_time);
        tvTodayTotalCost = view.findViewById(R.id.tv_today_total_cost);
        tvTodayAvgOil = view.findViewById(R.id.tv_today_avg_oil);
        tvFootPrint = view.findViewById(R.id.tv_foot_print);
        tv_drive_history = view.findViewById(R.id.tv_drive_history);
        tv_total_history = view.findViewById(R.id.tv_total_history);

        // The three links share onClick, which branches on view id.
        tvFootPrint.setOnClickListener(this);
        tv_drive_history.setOnClickListener(this);
        tv_total_history.setOnClickListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view taken in onCreateView.
        mPresenter.dropView();
    }

    @Override
    public void showFail(String msg) {
        // Uses Toast directly with getActivity() as the context, while the permission messages go
        // through ToastUtils.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTripToday(TodayDriveModel trip) {

        // A null trip leaves the previous totals on screen. Otherwise each null or empty field
        // shows -- with its unit; for example, a trip count of 3 shows 3次, and an empty count
        // shows --次.
        if (trip != null) {
            if (!TextUtils.isEmpty(trip.getTripNum())) {
                tvTodayTotalDrive.setText(trip.getTripNum() + "次");
            } else {
                tvTodayTotalDrive.setText("--次");
            }
            if (!TextUtils.isEmpty(trip.getMileage())) {
                tvTodayTotalMileage.setText("累计里程\n" + trip.getMileage() + "公里");
            } else {
                tvTodayTotalMileage.setText("累计里程\n--公里");
            }
            if (!TextUtils.isEmpty(trip.getSumTime())) {
                tvTodayTotalTime.setText("累计用时\n" + trip.getSumTime() + "分");
            } else {
                tvTodayTotalTime.setText("累计用时\n--分");
            }
            if (!TextUtils.isEmpty(trip.getSumMoney())) {
                tvTodayTotalCost.setText("累计花费\n" + trip.getSumMoney() + "元");
            } else {
                tvTodayTotalCost.setText("累计花费\n--元");
            }
            if (!TextUtils.isEmpty(trip.getOilConsumption())) {
                tvTodayAvgOil.setText("油耗\n" + trip.getOilConsumption() + "升/百公里");
            } else {
                tvTodayAvgOil.setText("油耗\n--升/百公里");
            }
        }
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
        // Any other event type is ignored.
        if (event.getmEventType().equals("reLogin") || event.getmEventType().equals("changeCar")
                || event.getmEventType().equals("addOil")) {
            initHttp();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_foot_print) {
            // Only the footprint screen checks permissions through
            // MmStationPermissionFragment.haveAll; the two history screens open without a check.
            if (MmStationPermissionFragment.haveAll(getActivity(), getChildFragmentManager())) {
                Intent intent = new Intent(getActivity(), FootPrintActivity.class);
                // Starts the activity through the fragment's own startActivity, while the other
                // two fragments go through getActivity().
                startActivity(intent);
            } else {
                ToastUtils.shortToast("请授予位置权限");
            }
        } else if (id == R.id.tv_drive_history) {
            Intent intent = new Intent(getActivity(), DriveHistoryActivity.class);
            startActivity(intent);
        } else if (id == R.id.tv_total_history) {
            Intent intent = new Intent(getActivity(), TotalHistoryActivity.class);
            startActivity(intent);
        }
    }
}
