/*
 * Shows a day's driving figures (mileage, driving time, cost, fuel consumption) for the date
 * picked on a calendar, and links to several record pages. onCreate attaches this view to
 * TodayDrivePresenter and finds the views. It reads a city code once and sends a first request
 * with empty start and end times. Each date change on the calendar sends a new request for that
 * date. Results come back through showLoading, showFail and showTripToday; the last formats each
 * figure or shows "--" for it. The fuel-record row needs a car stored in UserSP, while the other
 * five rows open their pages directly.
 */
package com.zensabex.station.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.station.main.R;
import com.zensabex.station.main.contract.TodayDriveContract;
import com.zensabex.station.main.model.TodayDriveModel;
import com.zensabex.station.main.presenter.TodayDrivePresenter;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.SelectedModel;
import com.necer.listener.OnCalendarChangedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.joda.time.LocalDate;

/**
 * 查看行车历史
 */
public class DriveHistoryActivity extends BaseActivity implements View.OnClickListener, TodayDriveContract.View {
    private LinearLayout ll_oil;
    private LinearLayout ll_maintain;
    private LinearLayout ll_insurance;
    private LinearLayout ll_inspect;
    private LinearLayout ll_repair;
    private LinearLayout ll_other;
    /**
     * Single-select calendar whose change listener drives every request after the first.
     */
    private Miui10Calendar calendar;
    private String startTime;
    private String endTime;
    private TextView tv_mileage;
    private TextView tv_cost;
    private TextView tv_oil_number;
    private TextView tv_drive_time;
    /**
     * Title text view, which is set to the picked date on each calendar change.
     */
    private TextView title;
    private TodayDrivePresenter mPresenter;
    private String cityCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_history);
        mPresenter = new TodayDrivePresenter();
        // takeView must come before any getTripToday call, because results are delivered back
        // through this view.
        mPresenter.takeView(this);

        initTitle();
        initView();
        // Read once; every later request reuses this city code.
        cityCode = UserSP.getCodes();


        calendar.setSelectedMode(SelectedModel.SINGLE_SELECTED);
        // The formatter and timeCalendar are created once and shared by every firing of the
        // listener below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar timeCalendar = Calendar.getInstance();
        calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                try {
                    // localDate + "" uses Joda's LocalDate.toString, which prints year-month-day.
                    // The "yyyy-MM-dd" pattern parses that back, so startTime ends up as the same
                    // day text.
                    timeCalendar.setTime(sdf.parse(localDate + ""));
                    startTime = sdf.format(timeCalendar.getTime());
                    timeCalendar.add(Calendar.DATE, 1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // endTime is the picked date itself, so a request covers one day with start and
                // end equal. If parsing fails, startTime keeps its earlier value, which is null
                // before the first successful pick.
                endTime = localDate + "";
                // The title shows the picked date, the same day whose trip data is requested.
                title.setText(localDate + "");

                // The car is read from UserSP at each change, so a car added after the screen
                // opened is used.
                mPresenter.getTripToday(UserSP.getUserCar(), startTime, endTime, cityCode);
            }
        });

        // The first load happens without any calendar pick, passing empty strings for both times.
        mPresenter.getTripToday(UserSP.getUserCar(), "", "", cityCode);
    }

    /**
     * 初始化 控件
     */
    private void initView() {
        ll_oil = findViewById(R.id.ll_oil);
        ll_maintain = findViewById(R.id.ll_maintain);
        ll_insurance = findViewById(R.id.ll_insurance);
        ll_inspect = findViewById(R.id.ll_inspect);
        ll_repair = findViewById(R.id.ll_repair);
        ll_other = findViewById(R.id.ll_other);
        calendar = findViewById(R.id.calendar);
        tv_mileage = findViewById(R.id.tv_mileage);
        tv_cost = findViewById(R.id.tv_cost);
        tv_oil_number = findViewById(R.id.tv_oil_number);
        tv_drive_time = findViewById(R.id.tv_drive_time);

        ll_oil.setOnClickListener(this);
        ll_maintain.setOnClickListener(this);
        ll_insurance.setOnClickListener(this);
        ll_inspect.setOnClickListener(this);
        ll_repair.setOnClickListener(this);
        ll_other.setOnClickListener(this);

    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        ImageView imageTitleBack = findViewById(R.id.image_title_back);
        imageTitleBack.setOnClickListener(view -> onBackPressed());
        title = findViewById(R.id.tv_title);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_oil) {//加油记录
            // TextUtils.isEmpty treats null and "" alike. Without a stored car, the user is told
            // to add one and sent to AddCarActivity instead of the fuel record page.
            if (!TextUtils.isEmpty(UserSP.getUserCar())) {
                startActivity(new Intent(this, AddOilRecordActivity.class));
            } else {
                ToastUtils.shortToast("请先添加车辆");
                startActivity(new Intent(this, AddCarActivity.class));
            }
        } else if (id == R.id.ll_maintain) {//保养记录
            startActivity(new Intent(this, MaintenanceActivity.class));
        } else if (id == R.id.ll_insurance) {//保险信息
            startActivity(new Intent(this, CarInsuranceActivity.class));
        } else if (id == R.id.ll_inspect) {//年检信息
            startActivity(new Intent(this, InspectionActivity.class));
        } else if (id == R.id.ll_repair) {//维修记录
            startActivity(new Intent(this, RepairActivity.class));
        } else if (id == R.id.ll_other) {//其他
            startActivity(new Intent(this, OtherActivity.class));
        }
    }

    @Override
    public void showLoading() {
        // The loading indicator is tied to the mileage view.
        showLoading(tv_mileage);
    }

    @Override
    public void showFail(String errorMsg) {
        hideLoading();
        ToastUtils.shortToast(errorMsg);
    }

    @Override
    public void showTripToday(TodayDriveModel todayDrive) {
        hideLoading();
        // A null model leaves the figures from the previous load on screen.
        if (todayDrive != null) {
            // Each figure is checked on its own, so one missing value shows "--" without hiding
            // the others. For example, a mileage of "12.5" is shown as a label line followed by
            // "12.5公里".
            if (!TextUtils.isEmpty(todayDrive.getMileage())) {
                tv_mileage.setText("里程\n" + todayDrive.getMileage() + "公里");
            } else {
                tv_mileage.setText("里程\n--");
            }

            if (!TextUtils.isEmpty(todayDrive.getSumTime())) {
                tv_drive_time.setText("驾驶时间\n" + todayDrive.getSumTime() + "分");
            } else {
                tv_drive_time.setText("驾驶时间\n--");
            }

            if (!TextUtils.isEmpty(todayDrive.getSumMoney())) {
                tv_cost.setText("费用\n" + todayDrive.getSumMoney() + "元");
            } else {
                tv_cost.setText("费用\n--");
            }

            if (!TextUtils.isEmpty(todayDrive.getOilConsumption())) {
                tv_oil_number.setText("油耗\n" + todayDrive.getOilConsumption() + "L");
            } else {
                tv_oil_number.setText("油耗\n--");
            }

        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
