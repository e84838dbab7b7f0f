/*
 * Shows driving totals for a rolling window that ends now and starts 7, 30 or 365 days earlier,
 * chosen by three tabs. The presenter is attached in onCreate before the first request.
 * changeState highlights the chosen tab, computes startTime and endTime, and asks
 * TodayDrivePresenter for the data. The presenter answers through showTripToday, which fills the
 * text fields, or through showFail. The week tab is selected when the screen opens.
 */
package com.zensabex.station.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.station.main.R;
import com.zensabex.station.main.contract.TodayDriveContract;
import com.zensabex.station.main.model.TodayDriveModel;
import com.zensabex.station.main.presenter.TodayDrivePresenter;
import com.zensabex.station.main.view.RingProgressView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 历史统计
 */
public class TotalHistoryActivity extends BaseActivity implements View.OnClickListener, TodayDriveContract.View {

    private TextView tv_week, tv_month, tv_year;
    /**
     * Tab identifiers passed to changeState; only these three values select a window.
     */
    private final int WEEK = 0;
    private final int MONTH = 1;
    private final int YEAR = 2;
    private TodayDrivePresenter mPresenter;
    /**
     * Formatted window bounds, recomputed on each changeState call.
     */
    private String startTime, endTime;
    /**
     * Year-month-day with 24-hour time; both bounds are sent as text in this form.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private TextView tv_oil_cost, tv_total_mileage, tv_total_drive_time, tv_carbon_out, tv_drive_score, tv_oil_number;
    private RingProgressView circle_progress_speed_up, circle_progress_speed_down, circle_progress_turn, circle_progress_speed_limit, circle_progress_warn;
    /**
     * Read once in onCreate, so a later change in UserSP is not seen until the activity is created
     * again.
     */
    private String cityCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_history);
        mPresenter = new TodayDrivePresenter();
        // The view must be attached before changeState, because changeState sends a request at
        // once.
        mPresenter.takeView(this);
        cityCode = UserSP.getCodes();
        initTitle();
        initView();
        changeState(WEEK);
    }

    private void initTitle() {
        ImageView title_back_img = findViewById(R.id.image_title_back);
        title_back_img.setOnClickListener((v) -> {
            onBackPressed();
        });
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("历史统计");
    }

    private void initView() {
        tv_week = findViewById(R.id.tv_week);
        tv_month = findViewById(R.id.tv_month);
        tv_year = findViewById(R.id.tv_year);
        tv_oil_cost = findViewById(R.id.tv_oil_cost);
        tv_total_mileage = findViewById(R.id.tv_total_mileage);
        tv_total_drive_time = findViewById(R.id.tv_total_drive_time);
        tv_carbon_out = findViewById(R.id.tv_carbon_out);
        tv_drive_score = findViewById(R.id.tv_drive_score);
        tv_oil_number = findViewById(R.id.tv_oil_number);
        circle_progress_speed_up = findViewById(R.id.circle_progress_speed_up);
        circle_progress_speed_down = findViewById(R.id.circle_progress_speed_down);
        circle_progress_turn = findViewById(R.id.circle_progress_turn);
        circle_progress_speed_limit = findViewById(R.id.circle_progress_speed_limit);
        circle_progress_warn = findViewById(R.id.circle_progress_warn);

        tv_week.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        tv_year.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id, since all three tabs share this listener.
        int id = v.getId();
        if (id == R.id.tv_week) {
            //周
            changeState(WEEK);
        } else if (id == R.id.tv_month) {
            //月
            changeState(MONTH);
        } else if (id == R.id.tv_year) {
            //年
            changeState(YEAR);
        }
    }

    private void changeState(int state) {
        // The end bound is the current moment on every call, so pressing the same tab again moves
        // the window forward.
        Date date = new Date();
        endTime = sdf.format(date);
        if (state == WEEK) {
            tv_week.setTextColor(getResources().getColor(R.color.white));
            tv_week.setBackgroundResource(R.drawable.round_corner_blue_bg);
            tv_month.setTextColor(getResources().getColor(R.color.color_018EFB));
            tv_month.setBackgroundResource(R.drawable.round_corner_while_bg);
            tv_year.setTextColor(getResources().getColor(R.color.color_018EFB));
            tv_year.setBackgroundResource(R.drawable.round_corner_while_bg);

            Calendar week = Calendar.getInstance();
            // Subtracts days from the current time, so the start keeps the same time of day; at
            // noon it is noon seven days earlier.
            week.add(Calendar.DAY_OF_MONTH, -7);
            startTime = sdf.format(week.getTime());

        } else if (state == MONTH) {
            tv_week.setTextColor(getResources().getColor(R.color.color_018EFB));
            tv_week.setBackgroundResource(R.drawable.round_corner_while_bg);
            tv_month.setTextColor(getResources().getColor(R.color.white));
            tv_month.setBackgroundResource(R.drawable.round_corner_blue_bg);
            tv_year.setTextColor(getResources().getColor(R.color.color_018EFB));
            tv_year.setBackgroundResource(R.drawable.round_corner_while_bg);

            Calendar month = Calendar.getInstance();
            // A fixed 30 days, not a calendar month, so the span does not follow month length.
            month.add(Calendar.DAY_OF_MONTH, -30);
            startTime = sdf.format(month.getTime());

        } else if (state == YEAR) {
            tv_week.setTextColor(getResources().getColor(R.color.color_018EFB));
            tv_week.setBackgroundResource(R.drawable.round_corner_while_bg);
            tv_month.setTextColor(getResources().getColor(R.color.color_018EFB));
            tv_month.setBackgroundResource(R.drawable.round_corner_while_bg);
            tv_year.setTextColor(getResources().getColor(R.color.white));
            tv_year.setBackgroundResource(R.drawable.round_corner_blue_bg);

            Calendar year = Calendar.getInstance();
            // 365 days rather than one calendar year; when February 29 falls inside the span, the
            // start lands one day after the same date last year.
            year.add(Calendar.DAY_OF_MONTH, -365);
            startTime = sdf.format(year.getTime());

        }
        // The car comes from UserSP on each call, unlike cityCode, which is cached.
        mPresenter.getTripToday(UserSP.getUserCar(), startTime, endTime, cityCode);
    }

    @Override
    public void showLoading() {
        // The loading indicator is anchored to the year tab.
        showLoading(tv_year);
    }

    @Override
    public void showFail(String str) {
        hideLoading();
        ToastUtils.shortToast(str);
    }

    @Override
    public void showTripToday(TodayDriveModel todayDrive) {
        // A null result leaves the previous figures on screen.
        if (todayDrive != null) {
            //里程
            if (!TextUtils.isEmpty(todayDrive.getMileage())) {
                tv_total_mileage.setText(todayDrive.getMileage() + "公里");
            } else {
                tv_total_mileage.setText("--");
            }
            //时间
            if (!TextUtils.isEmpty(todayDrive.getSumTime())) {
                tv_total_drive_time.setText(todayDrive.getSumTime() + "分");
            } else {
                tv_total_drive_time.setText("--");
            }
            //钱
            if (!TextUtils.isEmpty(todayDrive.getSumMoney())) {
                tv_oil_cost.setText(todayDrive.getSumMoney() + "元");
            } else {
                tv_oil_cost.setText("--");
            }
            //耗油量
            if (!TextUtils.isEmpty(todayDrive.getOilConsumption())) {
                tv_oil_number.setText(todayDrive.getOilConsumption() + "升");
            } else {
                tv_oil_number.setText("--");
            }
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
