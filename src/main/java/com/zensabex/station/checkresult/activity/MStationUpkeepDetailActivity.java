/*
 * Shows one car-maintenance record. onCreate binds the views and reads the record type, id and
 * plate number from the launching Intent, then asks an MStationModifyByPresenter to load the
 * detail. showDetail is the View callback that receives the loaded MStationModifyByModel. It
 * writes the car fields straight to TextViews and turns the goods and service lists into parallel
 * group and child lists for an expandable list. showFail toasts the error and hides the loading
 * indicator.
 */
package com.zensabex.station.checkresult.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.view.listview.NestedExpandaleListView;
import com.zensabex.station.checkresult.R;
import com.zensabex.station.checkresult.adapter.GongXiangAdapter;
import com.zensabex.station.checkresult.contract.MStationModifyByContract;
import com.zensabex.station.checkresult.data.entity.CarModel;
import com.zensabex.station.checkresult.data.entity.ChildBean;
import com.zensabex.station.checkresult.data.entity.GoodsBean;
import com.zensabex.station.checkresult.data.entity.MStationModifyByModel;
import com.zensabex.station.checkresult.data.entity.ParentBean;
import com.zensabex.station.checkresult.data.entity.ServerBean;
import com.zensabex.station.checkresult.presenter.MStationModifyByPresenter;

import java.util.ArrayList;
import java.util.List;

public class MStationUpkeepDetailActivity extends BaseActivity implements MStationModifyByContract.View {

    /**
     * Car-info labels, each written only by setCarInfo; the last two, mJzzlTv and mGzTv, receive
     * the record's getRM and getAdvice values.
     */
    private TextView mCarNoTv;
    private TextView mCarCxTv;
    private TextView mCreateYear;
    private TextView mCarFdjhTv;
    private TextView mCarPl;
    private TextView mCarGlsTv;
    private TextView mCarJqfsTv;
    private TextView mCarRlzlTv;
    private TextView mCarCzTv;
    private TextView mCarCzxmTv;
    private TextView mJzzlTv;
    private TextView mGzTv;

    private NestedExpandaleListView expandableListView;
    private GongXiangAdapter mGongXiangAdapter;

    //接口数据
    private List<List<ChildBean>> childList;
    /**
     * Group headers; entry i here owns the children in childList.get(i), so the two lists must
     * always be appended together to stay the same length.
     */
    private List<ParentBean> parentList;

    /**
     * Request keys copied from the Intent extras "id", "type" and "carNo"; a missing extra leaves
     * the field null, and it is passed to loadDetail unchanged.
     */
    private String mResultId;
    private String mResultType;
    private String vehicleNumber;

    private MStationModifyByPresenter mMStationModifyByPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mstation_upkeep_detail);
        initView();
        addListener();
        initTitle();
        // initData must run after initTitle, because initTitle is where the three request fields
        // are read from the Intent; swapping the calls would send nulls to loadDetail.
        initData();
    }

    private void initTitle() {
        ImageView mTitleBack = findViewById(R.id.image_title_back);
        mTitleBack.setOnClickListener(v -> onBackPressed());
        TextView mTitle = findViewById(R.id.tv_title);
        mTitle.setText("爱车保养记录详情");
        mResultId = getIntent().getStringExtra("id");
        mResultType = getIntent().getStringExtra("type");
        vehicleNumber = getIntent().getStringExtra("carNo");
    }

    private void initData() {
        //传递报告信息
        mMStationModifyByPresenter = new MStationModifyByPresenter(this);
        // Arguments go in the order type, id, plate number, which differs from the order the
        // fields are read in initTitle.
        mMStationModifyByPresenter.loadDetail(mResultType, mResultId, vehicleNumber);
    }


    private void initView() {
        mCarNoTv = findViewById(R.id.tv_car_no);
        mCarCxTv = findViewById(R.id.tv_cx);
        mCreateYear = findViewById(R.id.tv_create_year);
        mCarFdjhTv = findViewById(R.id.tv_car_fdjh);
        mCarPl = findViewById(R.id.tv_pl);
        mCarGlsTv = findViewById(R.id.tv_gls);
        mCarJqfsTv = findViewById(R.id.tv_jqfs);
        mCarRlzlTv = findViewById(R.id.tv_rlzl);
        mCarCzTv = findViewById(R.id.tv_cz);
        mCarCzxmTv = findViewById(R.id.tv_czdh);
        expandableListView = findViewById(R.id.gongxiang_expanded);
        mJzzlTv = findViewById(R.id.tv_jzzl);
        mGzTv = findViewById(R.id.tv_gz);
    }

    private void addListener() {
        RxBus.get().register(this);
    }


    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showLoading() {
        // Delegates to the BaseActivity overload with a null message.
        showLoading(null);
    }

    @Override
    public void showFail(String error) {
        ToastUtils.shortToast(error);
        hideLoading();
    }

    @Override
    public void showDetail(MStationModifyByModel modifyByModel) {
        CarModel car = modifyByModel.getCarInfo();
        // When carInfo is null every label gets an empty string, so any text from the layout is
        // replaced rather than left showing; otherwise each getter's value is passed as is.
        setCarInfo(car == null ? "" : car.getVehicleNumber(),
                car == null ? "" : car.getVehicleType(),
                car == null ? "" : car.getProductYear(),
                car == null ? "" : car.getEngineType(),
                car == null ? "" : car.getVehicleDisplacement(),
                car == null ? "" : car.getMileage(),
                car == null ? "" : car.getAirInlet(),
                car == null ? "" : car.getFuelType(),
                car == null ? "" : car.getVehicleHosterName(),
                car == null ? "" : car.getVehicleHosterPhone(),
                car == null ? "" : car.getRM(),
                car == null ? "" : car.getAdvice());
        //组装商品和服务项目
        fillExpandableData(modifyByModel);
    }

    /**
     * All twelve parameters are Strings, so a swapped argument in showDetail would compile
     * silently; the order here must match that call position by position.
     */
    private void setCarInfo(String carNumber, String carType, String productYear, String engineType, String vehicleDisplacement,
                            String mileage, String iAn, String fuelType, String carOwnerName,
                            String carOwnerTel, String jzzl, String gzzl) {
        mCarNoTv.setText(carNumber);
        mCarCxTv.setText(carType);
        mCreateYear.setText(productYear);
        mCarFdjhTv.setText(engineType);
        mCarPl.setText(vehicleDisplacement);
        mCarGlsTv.setText(mileage);
        mCarJqfsTv.setText(iAn);
        mCarRlzlTv.setText(fuelType);
        mCarCzTv.setText(carOwnerName);
        mCarCzxmTv.setText(carOwnerTel);
        mJzzlTv.setText(jzzl);
        mGzTv.setText(gzzl);
    }

    /**
     * Builds one group per non-empty source list, goods first, then services, so the adapter sees
     * zero, one or two groups. Example: no goods and two services yield parentList [服务] and
     * childList [[s1, s2]], and the service group sits at index 0.
     */
    private void fillExpandableData(MStationModifyByModel modifyByModel) {
        //显示商品和服务项目
        expandableListView.setVisibility(View.VISIBLE);
        // 设置子条目的信息
        parentList = new ArrayList<>();
        childList = new ArrayList<>();
        ParentBean parentBean;
        ChildBean childBean;
        List<ChildBean> childBeans;

        // A null or empty goods list adds no group at all, which keeps both lists the same length.
        if (modifyByModel.getWxgx().getGoods() != null && modifyByModel.getWxgx().getGoods()
                .size() > 0) {
            parentBean = new ParentBean("商品", false, true);
            parentList.add(parentBean);
            childBeans = new ArrayList<>();
            for (int i = 0; i < modifyByModel.getWxgx().getGoods().size(); i++) {
                GoodsBean goodsBean = modifyByModel.getWxgx().getGoods().get(i);
                // An isUse value of "0" labels the item 商城, and any other value gives 自备. Goods
                // pass their price in the slot where services pass a time cost.
                childBean = new ChildBean(goodsBean.getGoodsName(), goodsBean.getGoodsNum(),
                        false, goodsBean.getGoodsPrice(), true,
                        goodsBean.getIsUse().equals("0") ? "商城" : "自备", goodsBean.getPic());
                childBeans.add(childBean);
            }
            childList.add(childBeans);
        }

        if (modifyByModel.getWxgx().getService() != null && modifyByModel.getWxgx().getService()
                .size() > 0) {
            parentBean = new ParentBean("服务", false, true);
            parentList.add(parentBean);
            childBeans = new ArrayList<>();
            for (int i = 0; i < modifyByModel.getWxgx().getService().size(); i++) {
                ServerBean serverBean = modifyByModel.getWxgx().getService().get(i);
                // Services put the time cost where goods put the price, and pass an empty string
                // for the source label.
                childBean = new ChildBean(serverBean.getProject(), serverBean.getServiceNum(),
                        false, serverBean.getTimecost(), true, "", serverBean.getPic());
                childBeans.add(childBean);
            }
            childList.add(childBeans);
        }


        //传递接口数据到适配器并传递到expandableListView
        mGongXiangAdapter = new GongXiangAdapter(this, parentList, childList);
        expandableListView.setAdapter(mGongXiangAdapter);
        //此代码隐藏图标
        expandableListView.setGroupIndicator(null);
        // 默认展开所有节点
        for (int i = 0; i < mGongXiangAdapter.getGroupCount(); i++) {
            // Looping to getGroupCount after setAdapter expands every group that was built,
            // whether there are zero, one or two.
            expandableListView.expandGroup(i);
        }
    }

}
