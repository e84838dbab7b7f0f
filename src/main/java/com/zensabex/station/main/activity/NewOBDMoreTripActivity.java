/*
 * Shows driving statistics and trips for a day chosen on a month calendar. Each calendar change
 * sends three presenter requests for the current car: the day's summary, the dates with trips in
 * that month, and a page of that day's trips. The callbacks fill eight summary text views, the
 * calendar's dot markers and the trip list. Tapping a trip opens NewOBDTripTraceActivity with its
 * id when MmStationPermissionFragment.haveAll returns true. recentTripList is shared with the
 * adapter and refilled in place.
 */
package com.zensabex.station.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.component.extrat.assist.MmStationPermissionFragment;
import com.zensabex.huanping.component.view.LoadingDialog;
import com.zensabex.station.main.R;
import com.zensabex.station.main.adapter.NewOBDRecentTripAdapter;
import com.zensabex.station.main.contract.MoreTripContract;
import com.zensabex.station.main.model.MoreTripCarStatusModel;
import com.zensabex.station.main.model.MoreTripDateModel;
import com.zensabex.station.main.model.NewOBDRecentTripModel;
import com.zensabex.station.main.presenter.MoreTripPresenter;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.SelectedModel;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;
import com.necer.utils.Attrs;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.joda.time.LocalDate;

public class NewOBDMoreTripActivity extends BaseActivity implements MoreTripContract.View {

    private ImageView ivBack;
    private TextView tvTitle, tvResult;
    private Miui10Calendar monthCalendar;
    /**
     * Eight summary fields, filled by showTripCarStartus with a unit appended to each value.
     */
    private TextView rv_jrxs, rv_xssj, rv_jryh, rv_pjss,
            rv_zgss, rv_jjias, rv_jjians, rv_jzw;
    /**
     * Holds the date strings handed to the calendar painter as dots; it is reused and cleared on
     * each month result.
     */
    private List<String> dateList = new ArrayList<>();
    private MoreTripPresenter presenter;
    /**
     * Sent as the string "1", and nothing here changes it, so every trip request asks for the
     * first page.
     */
    private int pageNumber = 1;
    /**
     * Sent as "30", so at most one page of 30 trips is requested for a day.
     */
    private int pageSize = 30;
    private RecyclerView rvMoreTrip;
    private NewOBDRecentTripAdapter adapter;
    private List<NewOBDRecentTripModel.ListBean> recentTripList = new ArrayList<>();
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_obd_more_trip);

        loadingDialog = new LoadingDialog(this, "加载中...", com.zensabex.shop.R.mipmap.ic_dialog_loading);
        presenter = new MoreTripPresenter(this);
        initView();
        initContent();
    }

    private void initView() {
        ivBack = findViewById(R.id.image_title_back);
        tvTitle = findViewById(R.id.tv_title);
        tvResult = findViewById(R.id.tv_result);
        monthCalendar = findViewById(R.id.monthCalendar);
        rv_jrxs = findViewById(R.id.rv_jrxs);
        rv_xssj = findViewById(R.id.rv_xssj);
        rv_jryh = findViewById(R.id.rv_jryh);
        rv_pjss = findViewById(R.id.rv_pjss);
        rv_zgss = findViewById(R.id.rv_zgss);
        rv_jjias = findViewById(R.id.rv_jjias);
        rv_jjians = findViewById(R.id.rv_jjians);
        rv_jzw = findViewById(R.id.rv_jzw);
        rvMoreTrip = findViewById(R.id.rv_more_trip);

        adapter = new NewOBDRecentTripAdapter(this, recentTripList, R.layout.layout_rencent_trip_list_item);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvMoreTrip.setLayoutManager(manager);
        rvMoreTrip.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                if(MmStationPermissionFragment.haveAll(NewOBDMoreTripActivity.this, getSupportFragmentManager())){
                    Intent intent = new Intent(NewOBDMoreTripActivity.this, NewOBDTripTraceActivity.class);
                    // The id is read from the same list the adapter shows, so position maps
                    // straight to the tapped trip.
                    intent.putExtra("trip_id", recentTripList.get(position).getId());
                    startActivity(intent);
                }else{
                    ToastUtils.shortToast("请授予位置权限");

                }
            }
        });

        tvTitle.setText("行程");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initContent() {
        // Single-selected mode means one date drives all three requests.
        monthCalendar.setSelectedMode(SelectedModel.SINGLE_SELECTED);
        Attrs attrs = monthCalendar.getAttrs();
        // The dots and the selected-day circle share one colour, set on the calendar's Attrs
        // object.
        attrs.pointColor = Color.parseColor("#398FE9");
        attrs.selectCircleColor = Color.parseColor("#398FE9");
        monthCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                // The header takes year and month from the callback arguments, not from localDate.
                tvResult.setText(year + "年" + month + "月");
                // LocalDate.toString() gives the ISO form yyyy-MM-dd, which is sent as the day
                // key.
                presenter.tripCarStartus(UserSP.getUserCar(), localDate.toString());
                // substring(0, 7) keeps the first seven characters, the yyyy-MM part, so the
                // month's trip dates are requested even though one day was picked.
                presenter.dayAndCount(UserSP.getUserCar(), localDate.toString().substring(0, 7));
                // The page number and size are turned into strings by concatenating with "".
                presenter.recentTrip(UserSP.getUserCar(), pageNumber + "", pageSize + "", localDate.toString());
            }
        });
    }

    @Override
    public void showLoading() {
        // loadingDialog is set in onCreate, so the show branch is the usual path.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "加载中...", com.zensabex.shop.R.mipmap.ic_dialog_loading);
        } else {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void showFail(String msg) {
        // Closes the loading dialog as hideLoading does, then shows msg as a short toast.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTripCarStartus(MoreTripCarStatusModel carStatusModel) {
        // A null model leaves the eight fields showing their previous values.
        if (carStatusModel != null) {
            // Units are appended by string concatenation, for example a mileage of 12.5 is shown
            // as "12.5km". The three counts further down get "次" appended in the same way.
            rv_jrxs.setText(carStatusModel.getMileage() + "km");
            rv_xssj.setText(carStatusModel.getCosttime());
            rv_jryh.setText(carStatusModel.getOilConsumption() + "L");
            rv_pjss.setText(carStatusModel.getAvgSpeed() + "km/h");
            rv_zgss.setText(carStatusModel.getMaxSpeed()+"km/h");
            rv_jjias.setText(carStatusModel.getJjsgj() + "次");
            rv_jjians.setText(carStatusModel.getJjjsgj() + "次");
            rv_jzw.setText(carStatusModel.getJzwgj() + "次");
        }
    }

    @Override
    public void showDayAndCount(List<MoreTripDateModel> listDate) {
        // dateList is cleared first, but the painter is only handed the list again when at least
        // one date arrives.
        dateList.clear();
        if (listDate != null) {
            if (listDate.size() > 0){
                // Collects each model's date string for the painter. The cast that follows
                // requires the calendar painter to be an InnerPainter, or it throws
                // ClassCastException.
                for (int i = 0;i < listDate.size();i++){
                    MoreTripDateModel dateModel = listDate.get(i);
                    dateList.add(dateModel.getDate());
                }
                ((InnerPainter)monthCalendar.getCalendarPainter()).setPointList(dateList);
            }
        }
    }

    @Override
    public void showRecentTrip(NewOBDRecentTripModel recentTripModel) {
        // The list is cleared even when the model is null, and the adapter is told either way.
        recentTripList.clear();
        if (recentTripModel != null) {
            // The page's trips go into the same list instance the adapter holds, so the notify
            // below shows them.
            List<NewOBDRecentTripModel.ListBean> listBeans = recentTripModel.getList();
            recentTripList.addAll(listBeans);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(Object presenter) {

    }

}
