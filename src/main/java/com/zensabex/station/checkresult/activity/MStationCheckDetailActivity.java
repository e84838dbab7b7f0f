/*
 * Shows the detail of one check record. It reads the record id, type and car number from the
 * launching Intent, asks MStationCheckDetailPresenter to load the record, and fills the screen
 * through the View callbacks showDetail and showFail. The type string decides which of two
 * SmartTable views is shown. For "汽油" a seven-column table of gas readings is built; for any other
 * type, a three-column table of smoke and nitrogen-oxide figures. The verdict text derived from
 * the model's result code goes both into the table and into the header text views.
 */
package com.zensabex.station.checkresult.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.utils.CommonUtils;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.station.checkresult.R;
import com.zensabex.station.checkresult.contract.MStationCheckDetailContract;
import com.zensabex.station.checkresult.data.entity.MStationCheckDetailInfo;
import com.zensabex.station.checkresult.data.entity.MStationCheckModel;
import com.zensabex.station.checkresult.presenter.MStationCheckDetailPresenter;

import java.util.LinkedList;
import java.util.List;

/**
 * Implements the contract's View side: the presenter receives this activity in its constructor and
 * drives the screen through showLoading, showFail and showDetail.
 */
public class MStationCheckDetailActivity extends BaseActivity implements MStationCheckDetailContract.View {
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
    private TextView mYczmcTv;
    private TextView mJcsjTv;
    private TextView mJcjgTv;
    private TextView mJzzlTv;
    private TextView mGzTv;
    private TextView mWxjyTv;
    private MStationCheckDetailPresenter mStationCheckDetailPresenter;
    /**
     * Record id and type come from the "id" and "type" extras. showDetail calls equals on the
     * type, so the "type" extra is expected to be present.
     */
    private String mResultId;
    private String mResultType;
    private Button mOrderBtn;
    /**
     * smartTable shows the multi-row gas table and smartTable2 the single-row table built by
     * showCy; showDetail makes exactly one of them visible.
     */
    private SmartTable smartTable;
    private SmartTable smartTable2;
    /**
     * Car number from the "carNo" extra, only passed through to loadDetail; the header shows the
     * number from the loaded model instead.
     */
    private String vehicleNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_station_detail);
        // Views are looked up first because addListener attaches a listener to mOrderBtn. The
        // extras are read in initTitle before initData hands them to the presenter, so reordering
        // these calls would pass nulls or touch an unset button.
        initView();
        addListener();
        initTitle();
        initData();
    }

    private void initTitle() {
        ((ImageView) findViewById(R.id.image_title_back)).setOnClickListener(v -> onBackPressed());
        ((TextView)findViewById(R.id.tv_title)).setText("检测诊断记录详情");
        // getStringExtra returns null for any extra the caller did not put.
        mResultId = getIntent().getStringExtra("id");
        mResultType = getIntent().getStringExtra("type");
        vehicleNumber = getIntent().getStringExtra("carNo");
    }

    private void initData() {
        // A new presenter is built on every onCreate, so a recreated activity loads the record
        // again.
        mStationCheckDetailPresenter = new MStationCheckDetailPresenter(this);
        mStationCheckDetailPresenter.loadDetail(mResultType, mResultId, vehicleNumber);
    }

    private void initView() {
        smartTable = findViewById(R.id.table);
        smartTable2 = findViewById(R.id.table2);
        mOrderBtn = findViewById(R.id.btn_yy);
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
        mYczmcTv = findViewById(R.id.tv_yczmc);
        mJcsjTv = findViewById(R.id.tv_jcsj);
        mJcjgTv = findViewById(R.id.tv_jcjg);
        mJzzlTv = findViewById(R.id.tv_jzzl);
        mGzTv = findViewById(R.id.tv_gz);
        mWxjyTv = findViewById(R.id.tv_wxjy);
    }

    private void addListener() {
        // Registers this activity on the shared RxBus instance so annotated handler methods on it
        // can receive posted events.
        RxBus.get().register(this);
        // The order button opens SelectIMStationActivity with a fixed "type" extra of "尾气治理",
        // independent of the loaded record.
        mOrderBtn.setOnClickListener(v -> {
            Intent intent = new Intent(MStationCheckDetailActivity.this, SelectIMStationActivity.class);
            intent.putExtra("type", "尾气治理");
            startActivity(intent);
        });
    }

    @Override
    public void showLoading() {
        // Passes null to the inherited showLoading overload, so no message text is supplied.
        showLoading(null);
    }

    @Override
    public void showFail(String errorMsg) {
        // Shows the error as a short toast and then dismisses the loading indicator so the screen
        // is not left blocked.
        ToastUtils.shortToast(errorMsg);
        hideLoading();
    }

    @Override
    public void showDetail(MStationCheckModel stationCheckModel) {
        // Maps the result code to display text: "1" gives "待定", "2" gives "合格" and "3" gives
        // "不合格". Any other code leaves the empty string, which then shows as a blank verdict in
        // the table and header. getResult() must be non-null because equals is called on it.
        String jdjg = "";
        if (stationCheckModel.getResult().equals("1")) {
            jdjg = "待定";
        } else if (stationCheckModel.getResult().equals("2")) {
            jdjg = "合格";
        } else if (stationCheckModel.getResult().equals("3")) {
            jdjg = "不合格";
        }

        // Only the exact type "汽油" takes the gas branch; every other type falls to showCy.
        if(mResultType.equals("汽油")){
            smartTable.setVisibility(View.VISIBLE);
            smartTable2.setVisibility(View.GONE);
            // Each Column takes a header title and the name of the MStationCheckDetailInfo
            // property that SmartTable reads for its cells, so renaming a property breaks that
            // column's binding.
            Column<String> colName = new Column<>("高怠速", "pqName");
            Column<String> dws = new Column<>("HC*10^-6", "hc");
            Column<String> ydw = new Column<>("CO%", "co");
            Column<String> kydw = new Column<>("NO*10^-6", "no");
            Column<String> ysl = new Column<>("CO2%", "co2");
            Column<String> yql = new Column<>("O2%", "o2");
            Column<String> esl = new Column<>("λ", "lamda");
            // Fixing the first column keeps the row labels in place when the table scrolls
            // horizontally.
            colName.setFixed(true);

            // Rows appear in list order: high-idle readings, a row repeating the unit headers,
            // low-idle readings, the standard limits, the verdict, then emission mass.
            List<MStationCheckDetailInfo> mStationCheckDetailInfos = new LinkedList<>();
            MStationCheckDetailInfo mStationCheckDetailInfo = new MStationCheckDetailInfo();
            mStationCheckDetailInfo.setPqName("高怠速");
            mStationCheckDetailInfo.setHc(stationCheckModel.getHighhc());
            mStationCheckDetailInfo.setCo(stationCheckModel.getHighco());
            mStationCheckDetailInfo.setNo(stationCheckModel.getHighnox());
            mStationCheckDetailInfo.setCo2(stationCheckModel.getHighco2());
            mStationCheckDetailInfo.setO2(stationCheckModel.getHigho2());
            mStationCheckDetailInfo.setLamda(stationCheckModel.getHighlambda());
            mStationCheckDetailInfos.add(mStationCheckDetailInfo);

            // This row holds the column unit labels as cell text, so they appear again as a
            // subheading above the low-idle readings.
            MStationCheckDetailInfo mStationCheckDetailInfo0 = new MStationCheckDetailInfo();
            mStationCheckDetailInfo0.setPqName("怠速");
            mStationCheckDetailInfo0.setHc("HC*10^-6");
            mStationCheckDetailInfo0.setCo("CO%");
            mStationCheckDetailInfo0.setNo("NO*10^-6");
            mStationCheckDetailInfo0.setCo2("CO2%");
            mStationCheckDetailInfo0.setO2("O2%");
            mStationCheckDetailInfo0.setLamda("λ");
            mStationCheckDetailInfos.add(mStationCheckDetailInfo0);

            MStationCheckDetailInfo mStationCheckDetailInfo1 = new MStationCheckDetailInfo();
            mStationCheckDetailInfo1.setPqName("怠速");
            mStationCheckDetailInfo1.setHc(stationCheckModel.getLowhc());
            mStationCheckDetailInfo1.setCo(stationCheckModel.getLowco());
            mStationCheckDetailInfo1.setNo(stationCheckModel.getLownox());
            mStationCheckDetailInfo1.setCo2(stationCheckModel.getLowco2());
            mStationCheckDetailInfo1.setO2(stationCheckModel.getLowo2());
            mStationCheckDetailInfo1.setLamda(stationCheckModel.getLowlambda());
            mStationCheckDetailInfos.add(mStationCheckDetailInfo1);

            MStationCheckDetailInfo mStationCheckDetailInfo3 = new MStationCheckDetailInfo();
            mStationCheckDetailInfo3.setPqName("按照标准");
            mStationCheckDetailInfo3.setHc(stationCheckModel.getHCBZ());
            mStationCheckDetailInfo3.setCo(stationCheckModel.getCOBZ());
            mStationCheckDetailInfo3.setNo(stationCheckModel.getNOBZ());
            mStationCheckDetailInfo3.setCo2(stationCheckModel.getCO2BZ());
            mStationCheckDetailInfo3.setO2(stationCheckModel.getO2BZ());
            mStationCheckDetailInfo3.setLamda(stationCheckModel.getLAMBDABZ());
            mStationCheckDetailInfos.add(mStationCheckDetailInfo3);

            // The verdict row repeats the same jdjg text in all six value columns; for example,
            // result "2" puts "合格" in each.
            MStationCheckDetailInfo mStationCheckDetailInfo2 = new MStationCheckDetailInfo();
            mStationCheckDetailInfo2.setPqName("判定结果");
            mStationCheckDetailInfo2.setHc(jdjg);
            mStationCheckDetailInfo2.setCo(jdjg);
            mStationCheckDetailInfo2.setNo(jdjg);
            mStationCheckDetailInfo2.setCo2(jdjg);
            mStationCheckDetailInfo2.setO2(jdjg);
            mStationCheckDetailInfo2.setLamda(jdjg);
            mStationCheckDetailInfos.add(mStationCheckDetailInfo2);

            // Only HC, CO and NO carry emission-mass values; the CO2, O2 and λ cells hold the unit
            // text "g/h".
            MStationCheckDetailInfo mStationCheckDetailInfo4 = new MStationCheckDetailInfo();
            mStationCheckDetailInfo4.setPqName("排放质量");
            mStationCheckDetailInfo4.setHc(stationCheckModel.getHCPFZL());
            mStationCheckDetailInfo4.setCo(stationCheckModel.getCOPFZL());
            mStationCheckDetailInfo4.setNo(stationCheckModel.getNOPFZL());
            mStationCheckDetailInfo4.setCo2("g/h");
            mStationCheckDetailInfo4.setO2("g/h");
            mStationCheckDetailInfo4.setLamda("g/h");
            mStationCheckDetailInfos.add(mStationCheckDetailInfo4);

            // Hides the row and column sequence headers so only the named columns show, sets cell
            // text to 12dp in the secondary title colour, and turns zoom off. showCy applies the
            // same settings to smartTable2.
            smartTable.getConfig().setShowXSequence(false);
            smartTable.getConfig().setShowYSequence(false);
            smartTable.getConfig().setContentStyle(new FontStyle(CommonUtils.dp2px(this, 12.0F), ContextCompat.getColor(this, R.color.textSecondTitle)));
            smartTable.setZoom(false);
            // The empty string is the table title, and the columns are passed in display order.
            TableData<MStationCheckDetailInfo> tableData = new TableData<>("", mStationCheckDetailInfos, colName, dws, ydw, kydw, ysl, yql, esl);
            smartTable.setTableData(tableData);

        } else {
            smartTable.setVisibility(View.GONE);
            smartTable2.setVisibility(View.VISIBLE);
            showCy(stationCheckModel);
        }
        // Runs for both branches. Arguments are positional: the last three receive getRM(),
        // getDiagnosis() and getMainadvice() in that order, whatever the parameter names say.
        setCarInfo(stationCheckModel.getVehicleNumber(),  stationCheckModel.getVehicleType(), stationCheckModel.getProductYear(),
                stationCheckModel.getEngineType(), stationCheckModel.getVehicleDisplacement(), stationCheckModel.getMileage(),
                stationCheckModel.getAirInlet(), stationCheckModel.getFuelType(), stationCheckModel.getVehicleHosterName(),
                stationCheckModel.getVehicleHosterPhone(), stationCheckModel.getTestTime(), jdjg, stationCheckModel.getMname(),
                stationCheckModel.getRM(), stationCheckModel.getDiagnosis(), stationCheckModel.getMainadvice());
    }

    /**
     * Builds the non-gas table as a single "测试结果" row. It reuses the hc and co properties of
     * MStationCheckDetailInfo to carry smoke density and nox, which is why the two value columns
     * are bound to "hc" and "co".
     */
    public void showCy(MStationCheckModel stationCheckModel) {
        Column<String> colName = new Column<>("检测项", "pqName");
        Column<String> dws = new Column<>("排烟浓度", "hc");
        Column<String> kydw = new Column<>("氮氧化合物浓度", "co");
        colName.setFixed(true);

        List<MStationCheckDetailInfo> mStationCheckDetailInfos = new LinkedList<>();
        MStationCheckDetailInfo mStationCheckDetailInfo = new MStationCheckDetailInfo();
        mStationCheckDetailInfo.setPqName("测试结果");
        mStationCheckDetailInfo.setHc(stationCheckModel.getSmoke_density());
        mStationCheckDetailInfo.setCo(stationCheckModel.getNox());
        mStationCheckDetailInfos.add(mStationCheckDetailInfo);

        smartTable2.getConfig().setShowXSequence(false);
        smartTable2.getConfig().setShowYSequence(false);
        smartTable2.getConfig().setContentStyle(new FontStyle(CommonUtils.dp2px(this, 12.0F), ContextCompat.getColor(this, R.color.textSecondTitle)));
        smartTable2.setZoom(false);
        TableData<MStationCheckDetailInfo> tableData = new TableData<>("", mStationCheckDetailInfos, colName, dws, kydw);
        smartTable2.setTableData(tableData);
    }

    /**
     * Copies each value into its header text view in one pass. jdjg here is the verdict text
     * computed in showDetail, not the raw result code.
     */
    private void setCarInfo(String vehicleNumber, String vehicleType, String productYear, String engineType, String vehicleDisplacement, String mileage, String airInlet, String fuelType, String vehicleHosterName, String vehicleHosterPhone, String testTime, String jdjg, String mname, String bmname, String phone, String result) {
        mCarNoTv.setText(vehicleNumber);
        mCarCxTv.setText(vehicleType);
        mCreateYear.setText(productYear);
        mCarFdjhTv.setText(engineType);
        mCarPl.setText(vehicleDisplacement);
        mCarGlsTv.setText(mileage);
        mCarJqfsTv.setText(airInlet);
        mCarRlzlTv.setText(fuelType);
        mCarCzTv.setText(vehicleHosterName);
        mCarCzxmTv.setText(vehicleHosterPhone);
        mYczmcTv.setText(mname);
        mJcsjTv.setText(testTime);
        mJcjgTv.setText(jdjg);
        mJzzlTv.setText(bmname);
        mGzTv.setText(phone);
        mWxjyTv.setText(result);
    }

    /**
     * Left empty; the presenter is created directly in initData rather than supplied through this
     * method.
     */
    @Override
    public void setPresenter(Object presenter) {

    }
}
