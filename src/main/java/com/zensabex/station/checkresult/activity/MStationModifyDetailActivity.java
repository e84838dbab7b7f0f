/*
 * Shows one vehicle's emission-treatment record on a detail screen. On creation the activity binds
 * its views and reads the record id, type and plate number from the launching Intent. It then asks
 * MStationModifyDetailPresenter, built with this activity as its view, to load that record. The
 * loaded MStationModifyModel comes back through showDetail, which fills the before and after
 * emission tables, the vehicle text fields and an expandable list of goods and services; showFail
 * shows a toast instead. The type string picks the table layout: "汽油" uses the two seven-column
 * tables and any other value uses the two three-column ones.
 */
package com.zensabex.station.checkresult.activity;

import android.os.Bundle;
import android.view.View;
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
import com.zensabex.huanping.common.view.listview.NestedExpandaleListView;
import com.zensabex.station.checkresult.R;
import com.zensabex.station.checkresult.adapter.GongXiangAdapter;
import com.zensabex.station.checkresult.contract.MStationModifyDetailContract;
import com.zensabex.station.checkresult.data.entity.CarModel;
import com.zensabex.station.checkresult.data.entity.ChildBean;
import com.zensabex.station.checkresult.data.entity.GoodsBean;
import com.zensabex.station.checkresult.data.entity.MStationCheckDetailInfo;
import com.zensabex.station.checkresult.data.entity.MStationModifyModel;
import com.zensabex.station.checkresult.data.entity.ModifyModel;
import com.zensabex.station.checkresult.data.entity.ParentBean;
import com.zensabex.station.checkresult.data.entity.ServerBean;
import com.zensabex.station.checkresult.presenter.MStationModifyDetailPresenter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements the View side of MStationModifyDetailContract, so its showDetail and showFail
 * overrides are the entry points for loaded results. Every view field must be bound by initView
 * before either callback runs.
 */
public class MStationModifyDetailActivity extends BaseActivity implements MStationModifyDetailContract.View {


    private TextView mCarNoTv;
    private TextView mCreateYear;
    private TextView mCarCxTv;
    private TextView mCarFdjhTv;
    private TextView mCarPl;
    private TextView mCarGlsTv;
    private TextView mCarJqfsTv;
    private TextView mCarRlzlTv;
    private TextView mCarCzTv;
    private TextView mCarCzxmTv;

    private TextView mJzzlTv;
    private TextView mGzTv;

    /**
     * Plate number taken from the "carNo" Intent extra and passed to the presenter's loadDetail.
     * The plate number shown on screen comes from the loaded CarModel instead.
     */
    private String vehicleNumber;

    /**
     * The "汽油" pair: smartTable shows the before-modify readings and smartAfterTable the
     * after-modify readings, each in a seven-column grid.
     */
    private SmartTable smartTable;
    private SmartTable smartAfterTable;
    /**
     * The pair used for any other type: three-column grids showing one row with the smoke and NOx
     * values, before and after.
     */
    private SmartTable smartTable2;
    private SmartTable smartAfterTable2;

    private String mResultId;
    /**
     * Compared against "汽油" in showDetail to choose which table pair is shown and filled.
     */
    private String mResultType;

    /**
     * Parallel lists: group i in parentList owns the items in childList.get(i), so both lists must
     * always be appended together.
     */
    private List<ParentBean> parentList;
    private List<List<ChildBean>> childList;
    private GongXiangAdapter mGongXiangAdapter;
    private NestedExpandaleListView expandableListView;

    private MStationModifyDetailPresenter mMStationModifyDetailPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The numbered steps below run in a fixed order. initView binds the views that the later
        // callbacks write to. initTitle reads the Intent extras before initData passes them to the
        // presenter. If initData ran first, loadDetail would receive null id, type and plate.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mstation_modify_detail);

        initView();
        addListener();
        initTitle();

        initData();
    }

    private void initTitle() {
        ImageView mBackIm = findViewById(R.id.image_title_back);
        mBackIm.setOnClickListener((view) -> onBackPressed());
        TextView mTittleTv = findViewById(R.id.tv_title);
        mTittleTv.setText("尾气治理记录详情");

        // All three extras are read as Strings. Any extra that is absent becomes null and is
        // passed on to loadDetail as null.
        mResultId = getIntent().getStringExtra("id");
        mResultType = getIntent().getStringExtra("type");
        vehicleNumber = getIntent().getStringExtra("carNo");
    }

    private void initData() {
        // The presenter is constructed with this activity as its view, and loadDetail starts the
        // load using the values read in initTitle.
        mMStationModifyDetailPresenter = new MStationModifyDetailPresenter(this);
        mMStationModifyDetailPresenter.loadDetail(mResultType, mResultId, vehicleNumber);
    }

    private void initView() {
        smartTable = findViewById(R.id.table);
        smartTable2 = findViewById(R.id.table2);
        smartAfterTable = findViewById(R.id.table_after);
        smartAfterTable2 = findViewById(R.id.table2_after);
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
        // Subscribes this activity on the shared RxBus instance so it can receive events posted
        // there.
        RxBus.get().register(this);
    }

    @Override
    public void showLoading() {
        // Forwards to the BaseActivity overload, passing null as its argument.
        showLoading(null);
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.shortToast(msg);
        // The loading indicator is hidden after the toast, so a failed load does not leave the
        // indicator showing.
        hideLoading();
    }

    @Override
    public void showDetail(MStationModifyModel mMStationModifyModel) {
        // Only an exact match with "汽油" selects the seven-column tables. Each branch also hides
        // the other pair, so exactly two of the four tables are visible.
        if (mResultType.equals("汽油")) {
            smartTable.setVisibility(View.VISIBLE);
            smartAfterTable.setVisibility(View.VISIBLE);
            smartTable2.setVisibility(View.GONE);
            smartAfterTable2.setVisibility(View.GONE);
            fillPreQiYouTable(mMStationModifyModel);
            fillAfterQiYouTable(mMStationModifyModel);
        } else {
            smartTable.setVisibility(View.GONE);
            smartAfterTable.setVisibility(View.GONE);
            smartTable2.setVisibility(View.VISIBLE);
            smartAfterTable2.setVisibility(View.VISIBLE);

            showCyPre(mMStationModifyModel);
            showCyAfter(mMStationModifyModel);
        }
        final CarModel carInfo = mMStationModifyModel.getCarInfo();
        final ModifyModel afterModifyInfo = mMStationModifyModel.getAfterModifyInfo();
        // Each missing CarModel field falls back to an empty string so the text views are cleared.
        // The last value, the diagnosis, comes from the after-modify info rather than the car
        // info.
        setCarInfo(
                carInfo == null ? "" : carInfo.getVehicleNumber(),
                carInfo == null ? "" : carInfo.getVehicleType(),
                carInfo == null ? "" : carInfo.getProductYear(),
                carInfo == null ? "" : carInfo.getEngineType(),
                carInfo == null ? "" : carInfo.getVehicleDisplacement(),
                carInfo == null ? "" : carInfo.getMileage(),
                carInfo == null ? "" : carInfo.getAirInlet(),
                carInfo == null ? "" : carInfo.getFuelType(),
                carInfo == null ? "" : carInfo.getVehicleHosterName(),
                carInfo == null ? "" : carInfo.getVehicleHosterPhone(),
                carInfo == null ? "" : carInfo.getRM(),
                afterModifyInfo == null ? "" : afterModifyInfo.getDiagnosis()
        );

        // Runs for both types, after the tables and vehicle fields have been filled.
        fillExpandableData(mMStationModifyModel);


    }

    /**
     * Builds six rows for smartTable from the before-modify readings. From top to bottom they are:
     * high-idle values, a header-like row for the idle section, idle values, standard limits, the
     * verdict and emission quality. A null preModifyInfo leaves every reading cell empty, while
     * the fixed labels and units still appear.
     */
    private void fillPreQiYouTable(MStationModifyModel mMStationModifyModel) {
        String result = "";
        // The result code maps 1 to "待定", 2 to "合格" and 3 to "不合格". Any other code leaves the
        // verdict row blank, as does a missing preModifyInfo or result code.
        final ModifyModel preModifyInfo = mMStationModifyModel.getPreModifyInfo();
        final String resultCode = preModifyInfo == null ? null : preModifyInfo.getResult();
        if ("1".equals(resultCode)) {
            result = "待定";

        } else if ("2".equals(resultCode)) {
            result = "合格";
        } else if ("3".equals(resultCode)) {
            result = "不合格";
        }

        // The second Column argument names the MStationCheckDetailInfo field the column reads from
        // each row. Renaming hc, co, no, co2, o2, lamda or pqName in that entity would empty the
        // matching column.
        Column<String> firstColumn = new Column<>("高怠速", "pqName");
        Column<String> secondColumn = new Column<>("HC*10^-6", "hc");
        Column<String> thirdColumn = new Column<>("CO%", "co");
        Column<String> fourColumn = new Column<>("NO*10^-6", "no");
        Column<String> fiveColumn = new Column<>("CO2%", "co2");
        Column<String> sixColumn = new Column<>("O2%", "o2");
        Column<String> sevenColumn = new Column<>("λ", "lamda");

        // A fixed first column keeps the row labels visible while the six value columns scroll
        // sideways.
        firstColumn.setFixed(true);

        List<MStationCheckDetailInfo> dataInfos = new LinkedList<>();
        MStationCheckDetailInfo info = new MStationCheckDetailInfo();
        info.setPqName("高怠速");
        info.setHc(preModifyInfo == null ? "" : preModifyInfo.getHighhc());
        info.setCo(preModifyInfo == null ? "" : preModifyInfo.getHighco());
        info.setNo(preModifyInfo == null ? "" : preModifyInfo.getHighnox());
        info.setCo2(preModifyInfo == null ? "" : preModifyInfo.getHighco2());
        info.setO2(preModifyInfo == null ? "" : preModifyInfo.getHigho2());
        info.setLamda(preModifyInfo == null ? "" : preModifyInfo.getHighlambda());
        dataInfos.add(info);

        // This row holds the column header texts, not readings, so the idle section below gets its
        // own header line under the "怠速" label.
        MStationCheckDetailInfo info2 = new MStationCheckDetailInfo();
        info2.setPqName("怠速");
        info2.setHc("HC*10^-6");
        info2.setCo("CO%");
        info2.setNo("NO*10^-6");
        info2.setCo2("CO2%");
        info2.setO2("O2%");
        info2.setLamda("λ");
        dataInfos.add(info2);

        MStationCheckDetailInfo info3 = new MStationCheckDetailInfo();
        info3.setPqName("怠速");
        info3.setHc(preModifyInfo == null ? "" : preModifyInfo.getLowhc());
        info3.setCo(preModifyInfo == null ? "" : preModifyInfo.getLowco());
        info3.setNo(preModifyInfo == null ? "" : preModifyInfo.getLownox());
        info3.setCo2(preModifyInfo == null ? "" : preModifyInfo.getLowco2());
        info3.setO2(preModifyInfo == null ? "" : preModifyInfo.getLowo2());
        info3.setLamda(preModifyInfo == null ? "" : preModifyInfo.getLowlambda());
        dataInfos.add(info3);

        MStationCheckDetailInfo info4 = new MStationCheckDetailInfo();
        info4.setPqName("按照标准");
        info4.setHc(preModifyInfo == null ? "" : preModifyInfo.getHCBZ());
        info4.setCo(preModifyInfo == null ? "" : preModifyInfo.getCOBZ());
        info4.setNo(preModifyInfo == null ? "" : preModifyInfo.getNOBZ());
        info4.setCo2(preModifyInfo == null ? "" : preModifyInfo.getCO2BZ());
        info4.setO2(preModifyInfo == null ? "" : preModifyInfo.getO2BZ());
        info4.setLamda(preModifyInfo == null ? "" : preModifyInfo.getLAMBDABZ());
        dataInfos.add(info4);

        // The verdict is copied into all six value cells. For example, result code "2" puts "合格"
        // in every cell of this row, while code "4" leaves the whole row blank.
        MStationCheckDetailInfo info5 = new MStationCheckDetailInfo();
        info5.setPqName("判定结果");
        info5.setHc(result);
        info5.setCo(result);
        info5.setNo(result);
        info5.setCo2(result);
        info5.setO2(result);
        info5.setLamda(result);
        dataInfos.add(info5);

        // Only HC, CO and NO carry measured emission-quality values. The other three cells always
        // show the literal unit text "g/h".
        MStationCheckDetailInfo info6 = new MStationCheckDetailInfo();
        info6.setPqName("排放质量");
        info6.setHc(preModifyInfo == null ? "" : preModifyInfo.getHCPFZL());
        info6.setCo(preModifyInfo == null ? "" : preModifyInfo.getCOPFZL());
        info6.setNo(preModifyInfo == null ? "" : preModifyInfo.getNOPFZL());
        info6.setCo2("g/h");
        info6.setO2("g/h");
        info6.setLamda("g/h");
        dataInfos.add(info6);

        // Hides SmartTable's own row and column sequence headers, sets a 12dp content font
        // converted to pixels, and turns off pinch zoom. The grid then shows only the data rows
        // defined above.
        smartTable.getConfig().setShowXSequence(false);
        smartTable.getConfig().setShowYSequence(false);
        smartTable.getConfig().setContentStyle(new FontStyle(CommonUtils.dp2px(this, 12), ContextCompat.getColor(this, R.color.textSecondTitle)));
        smartTable.setZoom(false);
        // The empty string is the table title. The column order given here is the on-screen order,
        // left to right.
        TableData<MStationCheckDetailInfo> tableData = new TableData<>("",
                dataInfos,
                firstColumn,
                secondColumn,
                thirdColumn,
                fourColumn,
                fiveColumn,
                sixColumn,
                sevenColumn
        );
        smartTable.setTableData(tableData);
    }

    /**
     * Mirrors fillPreQiYouTable row for row, but reads getAfterModifyInfo into the local still
     * named preModifyInfo, and writes to smartAfterTable. A change to the row layout has to be
     * made in both methods to keep the two grids aligned.
     */
    private void fillAfterQiYouTable(MStationModifyModel mMStationModifyModel) {
        String result = "";
        // This is the same code-to-verdict mapping as the pre table, applied to the after-modify
        // result. A null afterModifyInfo or result leaves the verdict row blank.
        final ModifyModel preModifyInfo = mMStationModifyModel.getAfterModifyInfo();
        final String resultCode = preModifyInfo == null ? null : preModifyInfo.getResult();
        if ("1".equals(resultCode)) {
            result = "待定";

        } else if ("2".equals(resultCode)) {
            result = "合格";
        } else if ("3".equals(resultCode)) {
            result = "不合格";
        }

        Column<String> firstColumn = new Column<>("高怠速", "pqName");
        Column<String> secondColumn = new Column<>("HC*10^-6", "hc");
        Column<String> thirdColumn = new Column<>("CO%", "co");
        Column<String> fourColumn = new Column<>("NO*10^-6", "no");
        Column<String> fiveColumn = new Column<>("CO2%", "co2");
        Column<String> sixColumn = new Column<>("O2%", "o2");
        Column<String> sevenColumn = new Column<>("λ", "lamda");

        firstColumn.setFixed(true);

        List<MStationCheckDetailInfo> dataInfos = new LinkedList<>();
        MStationCheckDetailInfo info = new MStationCheckDetailInfo();
        info.setPqName("高怠速");
        info.setHc(preModifyInfo == null ? "" : preModifyInfo.getHighhc());
        info.setCo(preModifyInfo == null ? "" : preModifyInfo.getHighco());
        info.setNo(preModifyInfo == null ? "" : preModifyInfo.getHighnox());
        info.setCo2(preModifyInfo == null ? "" : preModifyInfo.getHighco2());
        info.setO2(preModifyInfo == null ? "" : preModifyInfo.getHigho2());
        info.setLamda(preModifyInfo == null ? "" : preModifyInfo.getHighlambda());
        dataInfos.add(info);

        // Header-like row for the idle section, matching the same row in the before-modify table.
        MStationCheckDetailInfo info2 = new MStationCheckDetailInfo();
        info2.setPqName("怠速");
        info2.setHc("HC*10^-6");
        info2.setCo("CO%");
        info2.setNo("NO*10^-6");
        info2.setCo2("CO2%");
        info2.setO2("O2%");
        info2.setLamda("λ");
        dataInfos.add(info2);

        MStationCheckDetailInfo info3 = new MStationCheckDetailInfo();
        info3.setPqName("怠速");
        info3.setHc(preModifyInfo == null ? "" : preModifyInfo.getLowhc());
        info3.setCo(preModifyInfo == null ? "" : preModifyInfo.getLowco());
        info3.setNo(preModifyInfo == null ? "" : preModifyInfo.getLownox());
        info3.setCo2(preModifyInfo == null ? "" : preModifyInfo.getLowco2());
        info3.setO2(preModifyInfo == null ? "" : preModifyInfo.getLowo2());
        info3.setLamda(preModifyInfo == null ? "" : preModifyInfo.getLowlambda());
        dataInfos.add(info3);

        MStationCheckDetailInfo info4 = new MStationCheckDetailInfo();
        info4.setPqName("按照标准");
        info4.setHc(preModifyInfo == null ? "" : preModifyInfo.getHCBZ());
        info4.setCo(preModifyInfo == null ? "" : preModifyInfo.getCOBZ());
        info4.setNo(preModifyInfo == null ? "" : preModifyInfo.getNOBZ());
        info4.setCo2(preModifyInfo == null ? "" : preModifyInfo.getCO2BZ());
        info4.setO2(preModifyInfo == null ? "" : preModifyInfo.getO2BZ());
        info4.setLamda(preModifyInfo == null ? "" : preModifyInfo.getLAMBDABZ());
        dataInfos.add(info4);

        // The after-modify verdict is repeated across all six value cells, following the same code
        // mapping as above.
        MStationCheckDetailInfo info5 = new MStationCheckDetailInfo();
        info5.setPqName("判定结果");
        info5.setHc(result);
        info5.setCo(result);
        info5.setNo(result);
        info5.setCo2(result);
        info5.setO2(result);
        info5.setLamda(result);
        dataInfos.add(info5);

        MStationCheckDetailInfo info6 = new MStationCheckDetailInfo();
        info6.setPqName("排放质量");
        info6.setHc(preModifyInfo == null ? "" : preModifyInfo.getHCPFZL());
        info6.setCo(preModifyInfo == null ? "" : preModifyInfo.getCOPFZL());
        info6.setNo(preModifyInfo == null ? "" : preModifyInfo.getNOPFZL());
        info6.setCo2("g/h");
        info6.setO2("g/h");
        info6.setLamda("g/h");
        dataInfos.add(info6);

        // The style settings match the before-modify table so the two grids render alike.
        smartAfterTable.getConfig().setShowXSequence(false);
        smartAfterTable.getConfig().setShowYSequence(false);
        smartAfterTable.getConfig().setContentStyle(new FontStyle(CommonUtils.dp2px(this, 12), ContextCompat.getColor(this, R.color.textSecondTitle)));
        smartAfterTable.setZoom(false);
        TableData<MStationCheckDetailInfo> tableData = new TableData<>("",
                dataInfos,
                firstColumn,
                secondColumn,
                thirdColumn,
                fourColumn,
                fiveColumn,
                sixColumn,
                sevenColumn
        );
        smartAfterTable.setTableData(tableData);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * Fills smartTable2 with one row of before-modify values. Smoke density is stored in the hc
     * field and NOx in the co field, because the column definitions below read those two fields.
     */
    public void showCyPre(MStationModifyModel mMStationModifyModel) {

        final ModifyModel preModifyInfo = mMStationModifyModel.getPreModifyInfo();
        Column<String> firstColumn = new Column<>("检测项", "pqName");
        Column<String> secondColumn = new Column<>("排烟浓度", "hc");
        Column<String> thirdColumn = new Column<>("氮氧化合物浓度", "co");


        // Keeps the label column pinned, as in the seven-column tables.
        firstColumn.setFixed(true);

        List<MStationCheckDetailInfo> dataInfos = new LinkedList<>();
        MStationCheckDetailInfo info = new MStationCheckDetailInfo();
        info.setPqName("测试结果");
        info.setHc(preModifyInfo == null ? "" : preModifyInfo.getSmoke_density());
        info.setCo(preModifyInfo == null ? "" : preModifyInfo.getNox());
        dataInfos.add(info);

        // Same display settings as the other tables: no sequence headers, 12dp content text and no
        // zoom.
        smartTable2.getConfig().setShowXSequence(false);
        smartTable2.getConfig().setShowYSequence(false);
        smartTable2.getConfig().setContentStyle(new FontStyle(CommonUtils.dp2px(this, 12), ContextCompat.getColor(this, R.color.textSecondTitle)));
        smartTable2.setZoom(false);
        TableData<MStationCheckDetailInfo> tableData = new TableData<>("",
                dataInfos,
                firstColumn,
                secondColumn,
                thirdColumn
        );
        smartTable2.setTableData(tableData);


    }

    /**
     * After-modify counterpart of showCyPre. It writes to smartAfterTable2 and reads
     * getAfterModifyInfo into a local named preModifyInfo, using the same hc and co field reuse.
     */
    public void showCyAfter(MStationModifyModel mMStationModifyModel) {

        final ModifyModel preModifyInfo = mMStationModifyModel.getAfterModifyInfo();
        Column<String> firstColumn = new Column<>("检测项", "pqName");
        Column<String> secondColumn = new Column<>("排烟浓度", "hc");
        Column<String> thirdColumn = new Column<>("氮氧化合物浓度", "co");


        firstColumn.setFixed(true);


        List<MStationCheckDetailInfo> dataInfos = new LinkedList<>();
        MStationCheckDetailInfo info = new MStationCheckDetailInfo();
        info.setPqName("测试结果");
        info.setHc(preModifyInfo == null ? "" : preModifyInfo.getSmoke_density());
        info.setCo(preModifyInfo == null ? "" : preModifyInfo.getNox());
        dataInfos.add(info);


        smartAfterTable2.getConfig().setShowXSequence(false);
        smartAfterTable2.getConfig().setShowYSequence(false);
        smartAfterTable2.getConfig().setContentStyle(new FontStyle(CommonUtils.dp2px(this, 12), ContextCompat.getColor(this, R.color.textSecondTitle)));
        smartAfterTable2.setZoom(false);
        TableData<MStationCheckDetailInfo> tableData = new TableData<>("",
                dataInfos,
                firstColumn,
                secondColumn,
                thirdColumn
        );
        smartAfterTable2.setTableData(tableData);
    }

    /**
     * All twelve values are positional, and showDetail passes them in this exact order. Reordering
     * either the parameters or the arguments would put values in the wrong text views. For
     * example, the eleventh argument, getRM, lands in mJzzlTv, and the twelfth, the diagnosis,
     * lands in mGzTv.
     */
    private void setCarInfo(String vehicleNumber, String vehicleType, String prodCycle, String engineType, String exhaustCylinder, String vehicleKilo, String airknockGoOverCylinderType, String vehicleOil, String fhrName, String fhrTel, String jzzl, String gz) {
        mCarNoTv.setText(vehicleNumber);
        mCarCxTv.setText(vehicleType);
        mCreateYear.setText(prodCycle);
        mCarFdjhTv.setText(engineType);
        mCarPl.setText(exhaustCylinder);
        mCarGlsTv.setText(vehicleKilo);
        mCarJqfsTv.setText(airknockGoOverCylinderType);
        mCarRlzlTv.setText(vehicleOil);
        mCarCzTv.setText(fhrName);
        mCarCzxmTv.setText(fhrTel);
        mJzzlTv.setText(jzzl);
        mGzTv.setText(gz);
    }

    /**
     * Rebuilds the group and item lists on each call, so a repeated showDetail replaces the
     * previous list instead of appending to it. Goods are added before services, and a group is
     * added only when its list is non-empty, so the adapter sees zero, one or two groups.
     */
    private void fillExpandableData(MStationModifyModel mMStationModifyModel) {
        expandableListView.setVisibility(View.VISIBLE);
        parentList = new ArrayList<>();
        childList = new ArrayList<>();
        if (mMStationModifyModel.getWxgx().getGoods() != null && mMStationModifyModel.getWxgx().getGoods().size() > 0) {
            parentList.add(new ParentBean("商品", false, true));
            List<ChildBean> childBeanList = new ArrayList<>();
            for (int i = 0; i < mMStationModifyModel.getWxgx().getGoods().size(); i++) {
                final GoodsBean goodsBean = mMStationModifyModel.getWxgx().getGoods().get(i);
                // An isUse value of "0" labels the item "商城". Every other value labels it "自备".
                ChildBean childBean = new ChildBean(goodsBean.getGoodsName(), goodsBean.getGoodsNum(), false, goodsBean.getGoodsPrice(), true, goodsBean.getIsUse().equals("0") ? "商城" : "自备", goodsBean.getPic());
                childBeanList.add(childBean);
            }
            // Added at the same time as its ParentBean, which keeps group and item indexes
            // aligned.
            childList.add(childBeanList);
        }

        if (mMStationModifyModel.getWxgx().getService() != null && mMStationModifyModel.getWxgx().getService().size() > 0) {
            parentList.add(new ParentBean("服务", false, true));
            List<ChildBean> childBeanList = new ArrayList<>();
            for (int i = 0; i < mMStationModifyModel.getWxgx().getService().size(); i++) {
                final ServerBean serverBean = mMStationModifyModel.getWxgx().getService().get(i);
                // Service items reuse the ChildBean slots. timecost fills the slot that goods use
                // for price, and the label slot is an empty string.
                ChildBean childBean = new ChildBean(serverBean.getProject(), serverBean.getServiceNum(), false, serverBean.getTimecost(), true, "", serverBean.getPic());
                childBeanList.add(childBean);
            }
            childList.add(childBeanList);
        }

        // The adapter receives the two parallel lists built above.
        mGongXiangAdapter = new GongXiangAdapter(this, parentList, childList);

        expandableListView.setAdapter(mGongXiangAdapter);
        // A null indicator removes the default expand arrow from the group rows.
        expandableListView.setGroupIndicator(null);

        // Expands every group so all goods and services are visible at once, without the user
        // tapping each header.
        for (int i = 0; i < mGongXiangAdapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
    }
}
