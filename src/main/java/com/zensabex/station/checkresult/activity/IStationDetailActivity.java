/*
 * Shows one inspection record. The activity binds its views, reads the record id and type string
 * from the launching intent, and asks an IStationDetailPresenter for the record that matches that
 * type. Results come back through the View callbacks: showFail, or one of six show methods, one
 * per type. Each show method turns its model into two or three rows (measured values, limits and,
 * for two types, judgements), puts them in the shared SmartTable, and fills the fourteen detail
 * labels through setCarInfo. The call order in onCreate matters, as its steps note.
 */
package com.zensabex.station.checkresult.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.utils.CommonUtils;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.station.checkresult.R;
import com.zensabex.station.checkresult.contract.IStationDetailContract;
import com.zensabex.station.checkresult.data.entity.IStationAutoAddSpeedCheckDetail;
import com.zensabex.station.checkresult.data.entity.IStationCheckDetailInfo;
import com.zensabex.station.checkresult.data.entity.IStationJiaZaiJianSuCheckDetailInfo;
import com.zensabex.station.checkresult.data.entity.IStationJygkfModel;
import com.zensabex.station.checkresult.data.entity.IStationJzjsModel;
import com.zensabex.station.checkresult.data.entity.IStationNZYDFCheckDetailInfo;
import com.zensabex.station.checkresult.data.entity.IStationNzydModel;
import com.zensabex.station.checkresult.data.entity.IStationSdsfModel;
import com.zensabex.station.checkresult.data.entity.IStationShuangCheckDetailInfo;
import com.zensabex.station.checkresult.data.entity.IStationWTGKFCheckDetailInfo;
import com.zensabex.station.checkresult.data.entity.IStationWtgkModel;
import com.zensabex.station.checkresult.data.entity.IStationZyjsModel;
import com.zensabex.station.checkresult.presenter.IStationDetailPresenter;

import java.util.LinkedList;
import java.util.List;

/**
 * Implements the View side of IStationDetailContract and passes itself to the presenter in
 * initData, so the fail and show methods below answer the load call made there.
 */
public class IStationDetailActivity extends BaseActivity implements IStationDetailContract.View {

    /**
     * One table instance is shared by every show method, and each resets its config and replaces
     * its data.
     */
    private SmartTable smartTable;
    private Button mOrderBtn;
    /**
     * Vehicle and test detail labels; only setCarInfo writes their text.
     */
    private TextView mCarNoTv, mCarCxTv, mCreateYear, mCarFdjhTv, mCarPl, mCarGlsTv, mCarJqfsTv, mCarRlzlTv, mCarCzTv,
            mCarCzxmTv, mYczmcTv, mYczdzTv, mJcsjTv, mJcjgTv;
    /**
     * Record id passed to the load call; the companion Autowired class assigns it directly, and
     * initTitle then overwrites it.
     */
    @Autowired(name = "id")
    public String mResultId;

    /**
     * Type string that picks the load method in initData; the injector class assigns it directly,
     * so it can't be private.
     */
    @Autowired(name = "type")
    public String mResultType;

    /**
     * Built in initData rather than through setPresenter.
     */
    private IStationDetailPresenter iStationDetailPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, since initView looks every view up in it.
        setContentView(R.layout.activity_i_station_detail);
        initView();
        // Must follow initView because it attaches a click listener to mOrderBtn, which is null
        // until initView binds it.
        addListener();
        initTitle();
        // Runs last because it reads mResultType, which initTitle sets on the line before.
        initData();

    }

    /**
     * Left empty; the presenter is built directly in initData, so any object passed here is
     * ignored.
     */
    @Override
    public void setPresenter(Object o) {

    }

    /**
     * Wires the back arrow and the title, then reads id and type again from the intent.
     */
    private void initTitle() {
        ((ImageView) findViewById(R.id.image_title_back)).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText("I站检测记录详情");
        // These reads replace any value the injector set; getStringExtra returns null for an
        // absent extra, and initData reads the type right after this.
        mResultId = getIntent().getStringExtra("id");
        mResultType = getIntent().getStringExtra("type");
    }

    /**
     * Makes at most one load call, picked by exact match on the trimmed, upper-cased type.
     * toUpperCase changes only Latin letters, so for these labels the match is in effect on the
     * trimmed text: a type of " 双怠速 " trims to "双怠速" and calls loadSdsf. A type that matches none
     * of the six labels loads nothing, so the table and labels keep what the layout defines.
     */
    private void initData() {
        // Each run makes a new presenter and hands it this activity as its view.
        iStationDetailPresenter = new IStationDetailPresenter(this);
        if(mResultType.toUpperCase().trim().equals("简易瞬态")){
            iStationDetailPresenter.loadJygkf("", mResultId);
        }else if(mResultType.toUpperCase().trim().equals("双怠速")){
            iStationDetailPresenter.loadSdsf("", mResultId);
        }else if(mResultType.toUpperCase().trim().equals("加载减速")){
            iStationDetailPresenter.loadJzjs("", mResultId);
        }else if(mResultType.toUpperCase().trim().equals("自由加速")){
            iStationDetailPresenter.loadZyjs("", mResultId);
        }else if(mResultType.toUpperCase().trim().equals("稳态工况")){
            iStationDetailPresenter.loadWtgk("", mResultId);
        }else if(mResultType.toUpperCase().trim().equals("滤纸烟度")){
            iStationDetailPresenter.loadNzyd("", mResultId);
        }
    }

    /**
     * Binds the table, the order button and the fourteen detail labels; it must run before
     * addListener and before any show callback.
     */
    private void initView() {
        smartTable = (SmartTable) findViewById(R.id.table);
        mOrderBtn = (Button) findViewById(R.id.btn_yy);
        mCarNoTv = findViewById(R.id.tv_car_no);
        mCarCxTv = findViewById(R.id.tv_cx);
        mCreateYear = findViewById(R.id.tv_create_year);
        mCarFdjhTv = findViewById(R.id.tv_car_fdjh);
        mCarPl = findViewById(R.id.tv_pl);
        mCarGlsTv = findViewById(R.id.tv_gls);
        mCarJqfsTv = findViewById(R.id.tv_jqfs);
        mCarRlzlTv = findViewById(R.id.tv_rlzl);
        mCarCzTv = findViewById(R.id.tv_cz);
        // The phone label uses view id tv_czdh; setCarInfo writes its phone argument here.
        mCarCzxmTv = findViewById(R.id.tv_czdh);
        mYczmcTv = findViewById(R.id.tv_yczmc);
        mYczdzTv = findViewById(R.id.tv_yczdz);
        mJcsjTv = findViewById(R.id.tv_jcsj);
        mJcjgTv = findViewById(R.id.tv_jcjg);
    }

    private void addListener() {
        // Registers this activity with the shared RxBus instance.
        RxBus.get().register(this);
        // The order button opens SelectIMStationActivity with a fixed "type" extra, not this
        // record's type.
        mOrderBtn.setOnClickListener(view -> {
            Intent intent = new Intent(this, SelectIMStationActivity.class);
            intent.putExtra("type", "尾气治理");
            startActivity(intent);
        });
    }

    @Override
    public void showLoading() {
        // Delegates to the one-argument overload with null.
        showLoading(null);
    }

    /**
     * Shows the error text as a short toast and hides the loading indicator; the table and labels
     * keep what they showed before.
     */
    @Override
    public void showFail(String message) {
        ToastUtils.shortToast(message);
        hideLoading();
    }

    /**
     * Renders CO, HC, NOX and HC+NOX as a measured row and a limit row of IStationCheckDetailInfo,
     * then the shared vehicle details.
     */
    @Override
    public void showJygkf(IStationJygkfModel iStationJygkfModel) {
        // Each Column takes a header and the name of the row-class field it reads, so the second
        // argument must match that field's name exactly.
        Column<String> pqName = new Column<>("排气污染物", "pqName");
        Column<String> hc = new Column<>("HC", "hc");
        Column<String> co = new Column<>("CO", "co");
        Column<String> nox = new Column<>("NOX", "nox");
        Column<String> hc_nox = new Column<>("HC+NOX", "hc_nox");
        // Keeps the row-label column in place when the table scrolls sideways.
        pqName.setFixed(true);
        // List order is display order from top to bottom: measured values first, limits second.
        List<IStationCheckDetailInfo> list = new LinkedList<>();
        IStationCheckDetailInfo iStationCheckDetailInfo_1 = new IStationCheckDetailInfo();
        iStationCheckDetailInfo_1.setPqName("测试结果(g/km)");
        iStationCheckDetailInfo_1.setCo(iStationJygkfModel.getCO());
        iStationCheckDetailInfo_1.setHc(iStationJygkfModel.getHC());
        iStationCheckDetailInfo_1.setNox(iStationJygkfModel.getNOX());
        iStationCheckDetailInfo_1.setHc_nox(iStationJygkfModel.getHCNOX());
        list.add(iStationCheckDetailInfo_1);
        IStationCheckDetailInfo iStationCheckDetailInfo_2 = new IStationCheckDetailInfo();
        iStationCheckDetailInfo_2.setPqName("限值(g/km)");
        iStationCheckDetailInfo_2.setCo(iStationJygkfModel.getCO_LIMIT());
        iStationCheckDetailInfo_2.setHc(iStationJygkfModel.getHC_LIMIT());
        iStationCheckDetailInfo_2.setNox(iStationJygkfModel.getNOX_LIMIT());
        iStationCheckDetailInfo_2.setHc_nox(iStationJygkfModel.getHCNOX_LIMIT());
        list.add(iStationCheckDetailInfo_2);

        // Hides the automatic column and row sequence headers, sets the cell font and turns zoom
        // off. Every show method applies these again because they all share one table.
        smartTable.getConfig().setShowXSequence(false);
        smartTable.getConfig().setShowYSequence(false);
        smartTable.getConfig().setContentStyle(new FontStyle(CommonUtils.dp2px(this, 12), ContextCompat.getColor(this, R.color.textSecondTitle)));
        smartTable.setZoom(false);
        // The first argument is the table title; columns appear left to right in the order passed.
        TableData tableData = new TableData<>("瞬态简易工况法", list, pqName, hc, co, nox, hc_nox);
        smartTable.setTableData(tableData);
        // setCarInfo takes its fourteen arguments by position, so these getters must stay in its
        // parameter order.
        setCarInfo(iStationJygkfModel.getVehicleNumber(), iStationJygkfModel.getVehicleType(), iStationJygkfModel.getProductYear(),
                iStationJygkfModel.getEngineType(), iStationJygkfModel.getVehicleDisplacement(), iStationJygkfModel.getMileage(),
                iStationJygkfModel.getAirInlet(), iStationJygkfModel.getFuelType(), iStationJygkfModel.getVehicleHosterName(),
                iStationJygkfModel.getVehicleHosterPhon(), iStationJygkfModel.getADDRESS(), iStationJygkfModel.getTestTime(),
                iStationJygkfModel.getTestResult(), iStationJygkfModel.getNAME());
    }

    /**
     * Same pattern with three rows (measured, limit, judgement) over the 低 and 高 CO/HC columns and
     * λ.
     */
    @Override
    public void showSdsf(IStationSdsfModel iStationSdsfModel) {
        Column<String> pqName = new Column<>("排气污染物", "pqName");
        Column<String> dco = new Column<>("低CO", "dco");
        Column<String> dhc = new Column<>("低HC", "dhc");
        Column<String> gco = new Column<>("高CO", "gco");
        Column<String> ghc = new Column<>("高HC", "ghc");
        // The λ column reads the row field named y; the header and the field name are set
        // separately.
        Column<String> y = new Column<>("λ", "y");
        pqName.setFixed(true);
        List<IStationShuangCheckDetailInfo> list = new LinkedList<>();
        IStationShuangCheckDetailInfo iStationShuangCheckDetailInfo_1 = new IStationShuangCheckDetailInfo();
        iStationShuangCheckDetailInfo_1.setPqName("测试结果(g/km)");
        iStationShuangCheckDetailInfo_1.setDco(iStationSdsfModel.getLSCO_RESULT());
        iStationShuangCheckDetailInfo_1.setDhc(iStationSdsfModel.getLSHC_RESULT());
        iStationShuangCheckDetailInfo_1.setGco(iStationSdsfModel.getHSCO_RESULT());
        iStationShuangCheckDetailInfo_1.setGhc(iStationSdsfModel.getHSHC_RESULT());
        iStationShuangCheckDetailInfo_1.setY(iStationSdsfModel.getLAMBDA());
        list.add(iStationShuangCheckDetailInfo_1);
        IStationShuangCheckDetailInfo iStationShuangCheckDetailInfo_2 = new IStationShuangCheckDetailInfo();
        iStationShuangCheckDetailInfo_2.setPqName("限值(g/km)");
        iStationShuangCheckDetailInfo_2.setDco(iStationSdsfModel.getLSCO_LIMIT());
        iStationShuangCheckDetailInfo_2.setDhc(iStationSdsfModel.getLSHC_LIMIT());
        iStationShuangCheckDetailInfo_2.setGco(iStationSdsfModel.getHSCO_LIMIT());
        iStationShuangCheckDetailInfo_2.setGhc(iStationSdsfModel.getHSHC_LIMIT());
        // The λ limit cell uses getLAMBDA_UP, while the measured row uses getLAMBDA and the
        // judgement row uses getLAMBDA_JUDGE.
        iStationShuangCheckDetailInfo_2.setY(iStationSdsfModel.getLAMBDA_UP());
        list.add(iStationShuangCheckDetailInfo_2);
        IStationShuangCheckDetailInfo iStationShuangCheckDetailInfo_3 = new IStationShuangCheckDetailInfo();
        iStationShuangCheckDetailInfo_3.setPqName("判定(g/km)");
        iStationShuangCheckDetailInfo_3.setDco(iStationSdsfModel.getLSCO_JUDGE());
        iStationShuangCheckDetailInfo_3.setDhc(iStationSdsfModel.getLSHC_JUDGE());
        iStationShuangCheckDetailInfo_3.setGco(iStationSdsfModel.getHSCO_JUDGE());
        iStationShuangCheckDetailInfo_3.setGhc(iStationSdsfModel.getHSHC_JUDGE());
        iStationShuangCheckDetailInfo_3.setY(iStationSdsfModel.getLAMBDA_JUDGE());
        list.add(iStationShuangCheckDetailInfo_3);

        smartTable.getConfig().setShowXSequence(false);
        smartTable.getConfig().setShowYSequence(false);
        smartTable.getConfig().setContentStyle(new FontStyle(CommonUtils.dp2px(this, 12), ContextCompat.getColor(this, R.color.textSecondTitle)));
        smartTable.setZoom(false);
        // Six columns in this order, with the three rows beneath.
        TableData tableData = new TableData<>("双怠速法", list, pqName, dco, dhc, gco, ghc, y);
        smartTable.setTableData(tableData);
        setCarInfo(iStationSdsfModel.getVehicleNumber(), iStationSdsfModel.getVehicleType(), iStationSdsfModel.getProductYear(),
                iStationSdsfModel.getEngineType(), iStationSdsfModel.getVehicleDisplacement(), iStationSdsfModel.getMileage(),
                iStationSdsfModel.getAirInlet(), iStationSdsfModel.getFuelType(), iStationSdsfModel.getVehicleHosterName(),
                iStationSdsfModel.getVehicleHosterPhone(), iStationSdsfModel.getADDRESS(), iStationSdsfModel.getTestTime(),
                iStationSdsfModel.getTestResult(), iStationSdsfModel.getNAME());
    }

    /**
     * Writes fourteen strings by position into the detail labels. The names don't follow label
     * order: the tenth, phone, goes to mCarCzxmTv, the eleventh, yczdz, to mYczdzTv, and the last,
     * yczmc, to mYczmcTv. Every caller passes getADDRESS() eleventh and getNAME() last, so those
     * land in the yczdz and yczmc labels, and brand receives getVehicleType. TextView.setText
     * shows a null argument as empty text.
     */
    protected void setCarInfo(String carNO, String brand, String year, String engineNO, String pl, String gls, String jqfs,
                            String rlzl, String czr, String phone, String yczdz, String jcsj, String jcjg, String yczmc) {
        mCarNoTv.setText(carNO);
        mCarCxTv.setText(brand);
        mCreateYear.setText(year);
        mCarFdjhTv.setText(engineNO);
        mCarPl.setText(pl);
        mCarGlsTv.setText(gls);
        mCarJqfsTv.setText(jqfs);
        mCarRlzlTv.setText(rlzl);
        mCarCzTv.setText(czr);
        mCarCzxmTv.setText(phone);
        mYczmcTv.setText(yczmc);
        mYczdzTv.setText(yczdz);
        mJcsjTv.setText(jcsj);
        mJcjgTv.setText(jcjg);
    }

    /**
     * Two rows over K100, K90, K80, REV100 and MAX_POWER, using
     * IStationJiaZaiJianSuCheckDetailInfo rows.
     */
    @Override
    public void showJzjs(IStationJzjsModel iStationJzjsModel) {
        Column<String> pqName = new Column<>("检测项", "pqName");
        Column<String> tenLight = new Column<>("100%光吸收系数", "tenLight");
        Column<String> nineLight = new Column<>("90%光吸收系数", "nineLight");
        Column<String> eightLight = new Column<>("80%光吸收系数", "eightLight");
        Column<String> zdfdj = new Column<>("最大发动机转速", "zdfdj");
        Column<String> modifyGl = new Column<>("修正最大轮边功率", "modifyGl");
        pqName.setFixed(true);
        List<IStationJiaZaiJianSuCheckDetailInfo> list = new LinkedList<>();
        IStationJiaZaiJianSuCheckDetailInfo iStationAutoAddSpeedCheckDetail_1 = new IStationJiaZaiJianSuCheckDetailInfo();
        iStationAutoAddSpeedCheckDetail_1.setPqName("测试结果(g/km)");
        iStationAutoAddSpeedCheckDetail_1.setTenLight(iStationJzjsModel.getK100());
        iStationAutoAddSpeedCheckDetail_1.setNineLight(iStationJzjsModel.getK90());
        iStationAutoAddSpeedCheckDetail_1.setEightLight(iStationJzjsModel.getK80());
        iStationAutoAddSpeedCheckDetail_1.setZdfdj(iStationJzjsModel.getREV100());
        iStationAutoAddSpeedCheckDetail_1.setModifyGl(iStationJzjsModel.getMAX_POWER());
        list.add(iStationAutoAddSpeedCheckDetail_1);
        IStationJiaZaiJianSuCheckDetailInfo iStationAutoAddSpeedCheckDetail_2 = new IStationJiaZaiJianSuCheckDetailInfo();
        iStationAutoAddSpeedCheckDetail_2.setPqName("限值(g/km)");
        // The three K columns get a literal "-" in the limit row, while speed and power take
        // RATEREV_UP and MAX_POWER_LIMIT.
        iStationAutoAddSpeedCheckDetail_2.setTenLight("-");
        iStationAutoAddSpeedCheckDetail_2.setNineLight("-");
        iStationAutoAddSpeedCheckDetail_2.setEightLight("-");
        iStationAutoAddSpeedCheckDetail_2.setZdfdj(iStationJzjsModel.getRATEREV_UP());
        iStationAutoAddSpeedCheckDetail_2.setModifyGl(iStationJzjsModel.getMAX_POWER_LIMIT());
        list.add(iStationAutoAddSpeedCheckDetail_2);


        smartTable.getConfig().setShowXSequence(false);
        smartTable.getConfig().setShowYSequence(false);
        smartTable.getConfig().setContentStyle(new FontStyle(CommonUtils.dp2px(this, 12), ContextCompat.getColor(this, R.color.textSecondTitle)));
        smartTable.setZoom(false);
        // The title comes first, then the label column and the five value columns.
        TableData tableData = new TableData<>("加载减速工况法", list, pqName, tenLight, nineLight, eightLight, zdfdj, modifyGl);
        smartTable.setTableData(tableData);
        setCarInfo(iStationJzjsModel.getVehicleNumber(), iStationJzjsModel.getVehicleType(), iStationJzjsModel.getProductYear(),
                iStationJzjsModel.getEngineType(), iStationJzjsModel.getVehicleDisplacement(), iStationJzjsModel.getMileage(),
                iStationJzjsModel.getAirInlet(), iStationJzjsModel.getFuelType(), iStationJzjsModel.getVehicleHosterName(),
                iStationJzjsModel.getVehicleHosterPhone(), iStationJzjsModel.getADDRESS(), iStationJzjsModel.getTestTime(),
                iStationJzjsModel.getTestResult(), iStationJzjsModel.getNAME());
    }

    /**
     * Two rows over the smoke readings SMOKE_K1 to SMOKE_K4, their average SMOKE_AVG, and
     * IDLE_REV.
     */
    @Override
    public void showZyjs(IStationZyjsModel iStationZyjsModel) {
        Column<String> pqName = new Column<>("检测项", "pqName");
        Column<String> k1 = new Column<>("k1", "k1");
        Column<String> k2 = new Column<>("k2", "k2");
        Column<String> k3 = new Column<>("k3", "k3");
        Column<String> k4 = new Column<>("k4", "k4");
        Column<String> aveK = new Column<>("k均值", "aveK");
        Column<String> dszs = new Column<>("怠速转速", "dszs");
        pqName.setFixed(true);
        List<IStationAutoAddSpeedCheckDetail> list = new LinkedList<>();
        IStationAutoAddSpeedCheckDetail iStationAutoAddSpeedCheckDetail_1 = new IStationAutoAddSpeedCheckDetail();
        iStationAutoAddSpeedCheckDetail_1.setPqName("测试结果(g/km)");
        iStationAutoAddSpeedCheckDetail_1.setK1(iStationZyjsModel.getSMOKE_K1());
        iStationAutoAddSpeedCheckDetail_1.setK2(iStationZyjsModel.getSMOKE_K2());
        iStationAutoAddSpeedCheckDetail_1.setK3(iStationZyjsModel.getSMOKE_K3());
        iStationAutoAddSpeedCheckDetail_1.setK4(iStationZyjsModel.getSMOKE_K4());
        iStationAutoAddSpeedCheckDetail_1.setAveK(iStationZyjsModel.getSMOKE_AVG());
        iStationAutoAddSpeedCheckDetail_1.setDszs(iStationZyjsModel.getIDLE_REV());
        list.add(iStationAutoAddSpeedCheckDetail_1);
        IStationAutoAddSpeedCheckDetail iStationAutoAddSpeedCheckDetail_2 = new IStationAutoAddSpeedCheckDetail();
        iStationAutoAddSpeedCheckDetail_2.setPqName("限值(g/km)");
        // The single SMOKE_K_LIMIT value fills the four reading cells and the average cell alike.
        iStationAutoAddSpeedCheckDetail_2.setK1(iStationZyjsModel.getSMOKE_K_LIMIT());
        iStationAutoAddSpeedCheckDetail_2.setK2(iStationZyjsModel.getSMOKE_K_LIMIT());
        iStationAutoAddSpeedCheckDetail_2.setK3(iStationZyjsModel.getSMOKE_K_LIMIT());
        iStationAutoAddSpeedCheckDetail_2.setK4(iStationZyjsModel.getSMOKE_K_LIMIT());
        iStationAutoAddSpeedCheckDetail_2.setAveK(iStationZyjsModel.getSMOKE_K_LIMIT());
        // The idle speed column has no limit value here, so "-" fills it.
        iStationAutoAddSpeedCheckDetail_2.setDszs("-");
        list.add(iStationAutoAddSpeedCheckDetail_2);

        smartTable.getConfig().setShowXSequence(false);
        smartTable.getConfig().setShowYSequence(false);
        smartTable.getConfig().setContentStyle(new FontStyle(CommonUtils.dp2px(this, 12), ContextCompat.getColor(this, R.color.textSecondTitle)));
        smartTable.setZoom(false);
        TableData tableData = new TableData<>("自由加速法", list, pqName, k1, k2, k3, k4, aveK, dszs);
        smartTable.setTableData(tableData);
        setCarInfo(iStationZyjsModel.getVehicleNumber(), iStationZyjsModel.getVehicleType(), iStationZyjsModel.getProductYear(),
                iStationZyjsModel.getEngineType(), iStationZyjsModel.getVehicleDisplacement(), iStationZyjsModel.getMileage(),
                iStationZyjsModel.getAirInlet(), iStationZyjsModel.getFuelType(), iStationZyjsModel.getVehicleHosterName(),
                iStationZyjsModel.getVehicleHosterPhone(), iStationZyjsModel.getADDRESS(), iStationZyjsModel.getTestTime(),
                iStationZyjsModel.getTestResult(), iStationZyjsModel.getNAME());
    }

    /**
     * Three rows (measured, limit, judgement) over CO, HC and NO at 5025 and 2540. Fields prefixed
     * five hold the 5025 values and fields prefixed zero hold the 2540 values.
     */
    @Override
    public void showWtgk(IStationWtgkModel iStationWtgkModel) {
        Column<String> pqName = new Column<>("检测项", "pqName");
        Column<String> fiveCO = new Column<>("5025CO", "fiveCO");
        Column<String> fiveHC = new Column<>("5025HC", "fiveHC");
        Column<String> fiveNO = new Column<>("5025NO", "fiveNO");
        Column<String> zeroCO = new Column<>("2540CO", "zeroCO");
        Column<String> zeroHC = new Column<>("2540HC", "zeroHC");
        Column<String> zeroNO = new Column<>("2540NO", "zeroNO");
        pqName.setFixed(true);
        List<IStationWTGKFCheckDetailInfo> list = new LinkedList<>();
        IStationWTGKFCheckDetailInfo iStationWTGKFCheckDetailInfo_1 = new IStationWTGKFCheckDetailInfo();
        iStationWTGKFCheckDetailInfo_1.setPqName("测试结果(g/km)");
        iStationWTGKFCheckDetailInfo_1.setFiveCO(iStationWtgkModel.getCO5025());
        iStationWTGKFCheckDetailInfo_1.setFiveHC(iStationWtgkModel.getHC5025());
        iStationWTGKFCheckDetailInfo_1.setFiveNO(iStationWtgkModel.getNO5025());
        iStationWTGKFCheckDetailInfo_1.setZeroCO(iStationWtgkModel.getCO2540());
        iStationWTGKFCheckDetailInfo_1.setZeroHC(iStationWtgkModel.getHC2540());
        iStationWTGKFCheckDetailInfo_1.setZeroNO(iStationWtgkModel.getNO2540());
        list.add(iStationWTGKFCheckDetailInfo_1);
        IStationWTGKFCheckDetailInfo iStationWTGKFCheckDetailInfo_2 = new IStationWTGKFCheckDetailInfo();
        iStationWTGKFCheckDetailInfo_2.setPqName("限值(g/km)");
        iStationWTGKFCheckDetailInfo_2.setFiveCO(iStationWtgkModel.getCO5025_LIMIT());
        iStationWTGKFCheckDetailInfo_2.setFiveHC(iStationWtgkModel.getHC5025_LIMIT());
        iStationWTGKFCheckDetailInfo_2.setFiveNO(iStationWtgkModel.getNO5025_LIMIT());
        iStationWTGKFCheckDetailInfo_2.setZeroCO(iStationWtgkModel.getCO2540_LIMIT());
        iStationWTGKFCheckDetailInfo_2.setZeroHC(iStationWtgkModel.getHC2540_LIMIT());
        iStationWTGKFCheckDetailInfo_2.setZeroNO(iStationWtgkModel.getNO2540_LIMIT());
        list.add(iStationWTGKFCheckDetailInfo_2);
        IStationWTGKFCheckDetailInfo iStationWTGKFCheckDetailInfo_3 = new IStationWTGKFCheckDetailInfo();
        // This judgement row is labelled "排放判定", with no unit, unlike the limit and result rows.
        iStationWTGKFCheckDetailInfo_3.setPqName("排放判定");
        iStationWTGKFCheckDetailInfo_3.setFiveCO(iStationWtgkModel.getCO5025_JUDGE());
        iStationWTGKFCheckDetailInfo_3.setFiveHC(iStationWtgkModel.getHC5025_JUDGE());
        iStationWTGKFCheckDetailInfo_3.setFiveNO(iStationWtgkModel.getNO5025_JUDGE());
        iStationWTGKFCheckDetailInfo_3.setZeroCO(iStationWtgkModel.getCO2540_JUDGE());
        iStationWTGKFCheckDetailInfo_3.setZeroHC(iStationWtgkModel.getHC2540_JUDGE());
        iStationWTGKFCheckDetailInfo_3.setZeroNO(iStationWtgkModel.getNO2540_JUDGE());
        list.add(iStationWTGKFCheckDetailInfo_3);

        smartTable.getConfig().setShowXSequence(false);
        smartTable.getConfig().setShowYSequence(false);
        smartTable.getConfig().setContentStyle(new FontStyle(CommonUtils.dp2px(this, 12), ContextCompat.getColor(this, R.color.textSecondTitle)));
        smartTable.setZoom(false);
        TableData tableData = new TableData<>("稳态工况法", list, pqName, fiveCO, fiveHC, fiveNO, zeroCO, zeroHC, zeroNO);
        smartTable.setTableData(tableData);
        setCarInfo(iStationWtgkModel.getVehicleNumber(), iStationWtgkModel.getVehicleType(), iStationWtgkModel.getProductYear(),
                iStationWtgkModel.getEngineType(), iStationWtgkModel.getVehicleDisplacement(), iStationWtgkModel.getMileage(),
                iStationWtgkModel.getAirInlet(), iStationWtgkModel.getFuelType(), iStationWtgkModel.getVehicleHosterName(),
                iStationWtgkModel.getVehicleHosterPhone(), iStationWtgkModel.getADDRESS(), iStationWtgkModel.getTestTime(),
                iStationWtgkModel.getTestResult(), iStationWtgkModel.getNAME());
    }

    /**
     * Two rows over the readings RB1 to RB3 and their average. Only the table building is inside
     * the try: if it throws, the trace is printed, the table keeps its previous content, and
     * setCarInfo below still fills the labels.
     */
    @Override
    public void showNzyd(IStationNzydModel iStationNzydModel) {
        try {
            Column<String> pqName = new Column<>("检测项", "pqName");
            // These column field names start with capital letters and must match the row class's
            // field names exactly, case included.
            Column<String> RB1 = new Column<>("RB1", "RB1");
            Column<String> RB2 = new Column<>("RB2", "RB2");
            Column<String> RB3 = new Column<>("RB3", "RB3");
            Column<String> RBAve = new Column<>("RB均值", "RBAve");
            pqName.setFixed(true);
            List<IStationNZYDFCheckDetailInfo> list = new LinkedList<>();
            IStationNZYDFCheckDetailInfo iStationNZYDFCheckDetailInfo_1 = new IStationNZYDFCheckDetailInfo();
            iStationNZYDFCheckDetailInfo_1.setPqName("测试结果(g/km)");
            iStationNZYDFCheckDetailInfo_1.setRB1(iStationNzydModel.getSMOKE_RB1());
            iStationNZYDFCheckDetailInfo_1.setRB2(iStationNzydModel.getSMOKE_RB2());
            iStationNZYDFCheckDetailInfo_1.setRB3(iStationNzydModel.getSMOKE_RB3());
            iStationNZYDFCheckDetailInfo_1.setRBAve(iStationNzydModel.getSMOKE_RB_AVG());
            list.add(iStationNZYDFCheckDetailInfo_1);
            IStationNZYDFCheckDetailInfo iStationNZYDFCheckDetailInfo_2 = new IStationNZYDFCheckDetailInfo();
            iStationNZYDFCheckDetailInfo_2.setPqName("限值(g/km)");
            // The single RB_LIMIT value fills every limit cell, the average included.
            iStationNZYDFCheckDetailInfo_2.setRB1(iStationNzydModel.getRB_LIMIT());
            iStationNZYDFCheckDetailInfo_2.setRB2(iStationNzydModel.getRB_LIMIT());
            iStationNZYDFCheckDetailInfo_2.setRB3(iStationNzydModel.getRB_LIMIT());
            iStationNZYDFCheckDetailInfo_2.setRBAve(iStationNzydModel.getRB_LIMIT());
            list.add(iStationNZYDFCheckDetailInfo_2);

            smartTable.getConfig().setShowXSequence(false);
            smartTable.getConfig().setShowYSequence(false);
            smartTable.getConfig().setContentStyle(new FontStyle(CommonUtils.dp2px(this, 12), ContextCompat.getColor(this, R.color.textSecondTitle)));
            smartTable.setZoom(false);
            TableData tableData = new TableData<>("自由加速滤纸烟度", list, pqName, RB1, RB2, RB3, RBAve);
            smartTable.setTableData(tableData);
        } catch (Exception e) {
            // The exception is only printed; showFail is not called, so no toast appears.
            e.printStackTrace();
        }

        // This call sits outside the try, so the vehicle details show even when the table could
        // not be built; an exception thrown here is not caught.
        setCarInfo(iStationNzydModel.getVehicleNumber(), iStationNzydModel.getVehicleType(), iStationNzydModel.getProductYear(),
                iStationNzydModel.getEngineType(), iStationNzydModel.getVehicleDisplacement(), iStationNzydModel.getMileage(),
                iStationNzydModel.getAirInlet(), iStationNzydModel.getFuelType(), iStationNzydModel.getVehicleHosterName(),
                iStationNzydModel.getVehicleHosterPhone(), iStationNzydModel.getADDRESS(), iStationNzydModel.getTestTime(),
                iStationNzydModel.getTestResult(), iStationNzydModel.getNAME());

    }


}
