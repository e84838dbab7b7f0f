/*
 * Shows a car's OBD dashboard: its last known location and battery voltage, diagnostic readings, a
 * fault-code summary and mileage figures, plus a two-tab pager of recent and today's driving.
 * onCreateView creates four presenters around this fragment and binds the views. It then calls
 * initHttp, which sends four requests keyed by UserSP.getUserCar(). Each presenter answers through
 * its own show callback, and that callback fills its own group of TextViews. initHttp runs again
 * on pull-to-refresh and on reLogin or changeCar bus events. showCoordinate keeps the returned
 * CarStatusModel in carStatusData, and the battery and location click targets do nothing until it
 * is set.
 */
package com.zensabex.station.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.zensabex.huanping.common.base.BaseFragment;
import com.zensabex.huanping.common.base.CommonEvent;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.component.extrat.assist.MmStationPermissionFragment;
import com.zensabex.station.main.R;
import com.zensabex.station.main.activity.CurrentLocateActivity;
import com.zensabex.station.main.activity.DiagnoseReportActivity;
import com.zensabex.station.main.activity.OBDCarStatusActivity;
import com.zensabex.station.main.adapter.DriveDataPageAdapter;
import com.zensabex.station.main.contract.DiagnoseReportContract;
import com.zensabex.station.main.contract.FaultCodeContract;
import com.zensabex.station.main.contract.OBDContract;
import com.zensabex.station.main.contract.OBDStatusContract;
import com.zensabex.station.main.model.CarStatusModel;
import com.zensabex.station.main.model.DiagnoseReportModel;
import com.zensabex.station.main.model.FaultCodeModel;
import com.zensabex.station.main.model.OBDCarStatusModel;
import com.zensabex.station.main.presenter.DiagnoseReportPresenter;
import com.zensabex.station.main.presenter.FaultCodePresenter;
import com.zensabex.station.main.presenter.OBDCarStatusPresenter;
import com.zensabex.station.main.presenter.OBDPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for four contracts at once, so this one fragment receives the callbacks of
 * OBDPresenter, FaultCodePresenter, DiagnoseReportPresenter and OBDCarStatusPresenter.
 */
public class OBDFragment extends BaseFragment implements OBDContract.View,View.OnClickListener,FaultCodeContract.View,DiagnoseReportContract.View,OBDStatusContract.View{

    /**
     * Attached through takeView and dropView, while the other three presenters receive the
     * fragment in their constructors.
     */
    private OBDPresenter mPresenter;
    private TabLayout tlDriveTabs;
    private ViewPager vpDriveContainer;
    /**
     * Pages and tab titles are kept in matching order: index 0 is RecentDriveFragment under 最近一次,
     * and index 1 is TodayDriveFragment under 今日用车.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    private List<String>  titles = new ArrayList<>();
    private DriveDataPageAdapter fragmentAdapter;
    private RefreshLayout mRefreshLayout;
    private TextView tvObdCarStatusLocate,tvObdCarStatusTime,tvObdBattery,
            tv_start_voltage,tv_coolant_temperature,tv_engine_in_temperature,tv_in_temperature,
            tv_obd_licheng,tv_obd_youhao,tv_obd_xuhang;
    private TextView tvFaultCode,tvContinuousNoFault,tvDiagnoseNumber;
    private RelativeLayout rlBattery,rlCarStatus;
    private LinearLayout llCarHealth;

    private FaultCodePresenter faultCodePresenter;
    private DiagnoseReportPresenter mDiagnosePresenter;
    private OBDCarStatusPresenter carStatusPresenter;
    /**
     * Holds the last result of showCoordinate. It stays null until the first coordinate response
     * arrives, and the battery and car-status clicks check it before doing anything.
     */
    private CarStatusModel carStatusData;

    /**
     * Takes no arguments and sets none, so the fragment reads the car id from UserSP on every
     * load.
     */
    public static OBDFragment newInstance() {
        OBDFragment fragment = new OBDFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_obd,container,false);
        // All presenters must exist before initHttp runs, because it calls all four at once;
        // creating them afterwards would leave null fields.
        mPresenter = new OBDPresenter();
        mPresenter.takeView(this);
        faultCodePresenter = new FaultCodePresenter(this);
        mDiagnosePresenter = new DiagnoseReportPresenter(this);
        carStatusPresenter = new OBDCarStatusPresenter(this);
        // Views are bound before initHttp so that any response callback has TextViews to write
        // into.
        initTitle(view);
        initView(view);
        initHttp();
        return view;
    }

    /**
     * Sends four independent requests for the current car. They may finish in any order because
     * each callback updates only its own views, and calling this again simply overwrites the shown
     * values.
     */
    private void initHttp() {
        mPresenter.getCoordinate(UserSP.getUserCar());
        faultCodePresenter.faultCode(UserSP.getUserCar());
        mDiagnosePresenter.diagnoseReport(UserSP.getUserCar());
        carStatusPresenter.getCarStatus(UserSP.getUserCar());
    }

    private void initTitle(View view) {
        ImageView imageView = view.findViewById(R.id.image_title_back);
        imageView.setVisibility(View.GONE);
        TextView textView = view.findViewById(R.id.tv_title);
        textView.setText("OBD");
    }

    private void initView(View view) {

        tlDriveTabs = view.findViewById(R.id.tl_drive_tabs);
        vpDriveContainer = view.findViewById(R.id.vp_drive_content);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        tvObdCarStatusLocate = view.findViewById(R.id.tv_obd_car_status_locate);
        tvObdCarStatusTime = view.findViewById(R.id.tv_obd_car_status_time);
        tvObdBattery = view.findViewById(R.id.tv_obd_battery);
        rlBattery = view.findViewById(R.id.rl_battery);
        rlCarStatus = view.findViewById(R.id.rl_car_status);

        tvFaultCode = view.findViewById(R.id.tv_fault_code);
        tvContinuousNoFault = view.findViewById(R.id.tv_continuous_no_fault);
        tvDiagnoseNumber = view.findViewById(R.id.tv_diagnose_number);
        llCarHealth = view.findViewById(R.id.ll_car_health);

        tv_start_voltage = view.findViewById(R.id.tv_start_voltage);
        tv_coolant_temperature = view.findViewById(R.id.tv_coolant_temperature);
        tv_engine_in_temperature = view.findViewById(R.id.tv_engine_in_temperature);
        tv_in_temperature = view.findViewById(R.id.tv_in_temperature);

        tv_obd_licheng = view.findViewById(R.id.tv_obd_licheng);
        tv_obd_youhao = view.findViewById(R.id.tv_obd_youhao);
        tv_obd_xuhang = view.findViewById(R.id.tv_obd_xuhang);

        // Both lists are cleared first so that a repeated initView, such as after the view is
        // recreated, does not append duplicate pages and titles.
        titles.clear();
        listFragment.clear();
        titles.add("最近一次");
        titles.add("今日用车");

        listFragment.add(new RecentDriveFragment());
        listFragment.add(new TodayDriveFragment());

        // getChildFragmentManager ties the page fragments to this fragment's lifecycle instead of
        // the activity's.
        fragmentAdapter = new DriveDataPageAdapter(getChildFragmentManager(),
                listFragment,titles);

        vpDriveContainer.setAdapter(fragmentAdapter);

        // The tab labels come from the titles handed to the adapter, one per page in list order.
        tlDriveTabs.setupWithViewPager(vpDriveContainer);

        // All three click targets route to onClick, which tells them apart by view id.
        rlBattery.setOnClickListener(this);
        rlCarStatus.setOnClickListener(this);
        llCarHealth.setOnClickListener(this);



        //刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The refresh header closes immediately rather than when data arrives; the new
                // values appear as each callback fires.
                refreshlayout.finishRefresh();
                initHttp();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the attachment made by takeView in onCreateView.
        mPresenter.dropView();
    }


    @Override
    public void showFail(String msg) {
        // Shared by all four contracts, so any failing request shows its message as a short toast.
        ToastUtils.shortToast(msg);
    }

    @Override
    public void showCarStatus(OBDCarStatusModel car) {
        // A null model leaves the previous mileage texts in place.
        if(car != null){
            tv_obd_licheng.setText("累计里程: " +car.getMileage());
            tv_obd_xuhang.setText("续航里程: " + car.getXhlc());
            tv_obd_youhao.setText("平均油耗: " + car.getPjyh());
        }
    }

    @Override
    public void showDiagnoseReport(DiagnoseReportModel diagnoseReportModel) {

        // Readings are matched by their display name rather than by position. A name outside the
        // four is ignored, and a reading absent from the list keeps its previous text. For
        // example, a ListBean named 冷却液温度 with value 90 shows 90℃, and with an empty value shows
        // --℃.
        if(diagnoseReportModel != null){
            List<DiagnoseReportModel.ListBean> list = diagnoseReportModel.getList();
            if(list != null && list.size() > 0){
               for(DiagnoseReportModel.ListBean listBean : list){
                   // If the same name appears twice, the later entry wins, because each match
                   // overwrites the text.
                   if(TextUtils.equals(listBean.getName(),"电池当前电压")){
                       if(!TextUtils.isEmpty(listBean.getValue())){
                           tv_start_voltage.setText(listBean.getValue()+"(伏)");
                       }else{
                           tv_start_voltage.setText("--(伏)");
                       }
                   }
                   if(TextUtils.equals(listBean.getName(),"冷却液温度")){
                       if(!TextUtils.isEmpty(listBean.getValue())){
                           tv_coolant_temperature.setText(listBean.getValue()+"℃");
                       }else{
                           tv_coolant_temperature.setText("--℃");
                       }
                   }
                   if(TextUtils.equals(listBean.getName(),"发动机进气温度")){
                       if(!TextUtils.isEmpty(listBean.getValue())){
                           tv_engine_in_temperature.setText(listBean.getValue()+"℃");
                       }else{
                           tv_engine_in_temperature.setText("--℃");
                       }
                   }
                   if(TextUtils.equals(listBean.getName(),"进气歧管绝对压力")){
                       if(!TextUtils.isEmpty(listBean.getValue())){
                           // This view receives the 进气歧管绝对压力 reading, in 千帕.
                           tv_in_temperature.setText(listBean.getValue()+"(千帕)");
                       }else{
                           tv_in_temperature.setText("--(千帕)");
                       }
                   }
               }
            }
        }
    }

    @Override
    public void showFaultCode(FaultCodeModel faultCodeModel) {
        if(faultCodeModel != null){
            // A null model changes nothing. The detection count and the fault-free days are
            // wrapped in fixed sentences; for example, a detection count of 12 reads 共诊断12项工况.
            tvFaultCode.setText(faultCodeModel.getGzmNum());
            tvDiagnoseNumber.setText("共诊断"+faultCodeModel.getDetItemNum()+"项工况");
            tvContinuousNoFault.setText("已连续"+faultCodeModel.getNoGzmDay()+"天无故障码,请保持");
        }
    }

    /**
     * The loading callbacks and setPresenter are left empty, so no progress indicator shows apart
     * from the refresh header.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showCoordinate(CarStatusModel carStatus) {
        // Stored before any text is set, so the location and battery clicks become active as soon
        // as the first response arrives.
        carStatusData = carStatus;
        // A null or empty address shows -- instead.
        if(!TextUtils.isEmpty(carStatus.getAddress())){
        tvObdCarStatusLocate.setText(carStatus.getAddress());
        }
        else {
            tvObdCarStatusLocate.setText("--");
        }

        // The date is shown as returned, with no formatting or placeholder.
        tvObdCarStatusTime.setText(carStatus.getDate());

        if(!TextUtils.isEmpty(carStatus.getBatteryVoltage()+"")){
        tvObdBattery.setText("电瓶电压 "+carStatus.getBatteryVoltage()+"V");
        }else{
            tvObdBattery.setText("电瓶电压 --");
        }
    }

    /**
     * Called for CommonEvent posts on the RxBus. A reLogin or changeCar event reloads all four
     * blocks for whatever car UserSP now holds, and other event types are ignored.
     */
    @Subscribe
    public void reLogin(CommonEvent event) {
        if (event.getmEventType().equals("reLogin") || event.getmEventType().equals("changeCar")) {
            initHttp();
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_battery) {
            // Opens OBDCarStatusActivity only after a coordinate response exists. No extra goes
            // into this intent.
            if(carStatusData != null){
                Intent intent = new Intent(getActivity(), OBDCarStatusActivity.class);
                getActivity().startActivity(intent);
            }
        } else if (id == R.id.rl_car_status) {
            if(carStatusData != null) {
                // The location screen also requires MmStationPermissionFragment.haveAll to return
                // true; when it returns false, a toast asks for location permission and nothing
                // opens.
                if (MmStationPermissionFragment.haveAll(getActivity(), getChildFragmentManager())) {
                    Intent intent1 = new Intent(getActivity(), CurrentLocateActivity.class);
                    // carStatusData travels as the car_status extra, so CarStatusModel must stay
                    // storable in an Intent.
                    intent1.putExtra("car_status", carStatusData);
                    getActivity().startActivity(intent1);
                } else {
                    ToastUtils.shortToast("请授予位置权限");
                }
            }
        } else if (id == R.id.ll_car_health) {
            // The health block has no data guard and opens the report screen at any time.
            Intent intent2 = new Intent(getActivity(), DiagnoseReportActivity.class);
            getActivity().startActivity(intent2);
        }
    }
}
