/*
 * Builds the rows of a vertical history-chart list from one HistoryChartModel fetched for the
 * current user's vehicle. onCreate wires a HistoryChartAdapter to mHistoryList, reads the plate
 * from UserSP and asks HistoryChartPresenter for data. The presenter answers through showLoading,
 * showFail or showHistoryChart. showHistoryChart turns each non-empty sensor bean into one
 * HistoryChartModelList row, appends it to the shared list and then notifies the adapter once.
 */
package com.zensabex.station.main.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.station.main.R;
import com.zensabex.station.main.adapter.HistoryChartAdapter;
import com.zensabex.station.main.contract.HistoryChartContract;
import com.zensabex.station.main.model.HistoryChartModel;
import com.zensabex.station.main.model.HistoryChartModelList;
import com.zensabex.station.main.presenter.HistoryChartPresenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HistoryChartActivity extends BaseActivity implements HistoryChartContract.View {

    private RecyclerView rvHistoryReport;
    private HistoryChartAdapter mAdapter;
    private HistoryChartPresenter mPresenter;
    private String userCar;
    /**
     * The adapter is constructed with this same instance, and showHistoryChart only appends to it
     * before calling notifyDataSetChanged, so rows reach the screen through this shared list.
     */
    private List<HistoryChartModelList> mHistoryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_chart);
        initTitle();
        initView();

        // The adapter and layout manager are attached before the request on the last line of
        // onCreate, so mAdapter is already set whenever showHistoryChart runs.
        mAdapter = new HistoryChartAdapter(this, mHistoryList, R.layout.item_history_chart);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvHistoryReport.setLayoutManager(linearLayoutManager);
        rvHistoryReport.setAdapter(mAdapter);
        // The plate read from preferences is the only parameter of the chart request.
        userCar = UserSP.getUserCar();
        mPresenter = new HistoryChartPresenter(this);
        mPresenter.historyChart(userCar);
    }

    private void initView() {
        rvHistoryReport = (RecyclerView) findViewById(R.id.rv_history_report);
    }

    private void initTitle() {
        ImageView imageTitleBack = (ImageView) findViewById(R.id.image_title_back);
        imageTitleBack.setOnClickListener((v) -> onBackPressed());
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("历史图表");
    }

    @Override
    public void showLoading() {
        // The loading indicator is anchored to the list view.
        showLoading(rvHistoryReport);
    }

    @Override
    public void showFail(String message) {
        hideLoading();
        ToastUtils.shortToast(message);
    }

    /**
     * The presenter is built directly in onCreate, so the instance passed here is ignored.
     */
    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showHistoryChart(HistoryChartModel historyChartModel) {
        hideLoading();
        // For a null model the loading state is still cleared, but no rows are added and the
        // adapter is not notified.
        if (historyChartModel != null) {
            HistoryChartModel.VoltageMapBean voltageMap = historyChartModel.getVoltageMap();
            if (voltageMap != null && voltageMap.getVoltageList() != null && !voltageMap.getVoltageList().isEmpty()) {
                HistoryChartModelList modelList = new HistoryChartModelList();
                modelList.setItemName("启动电压");
                // Min and max are shown as String.valueOf prints them, while the average is
                // formatted with two decimals, for example 12.5 becomes "12.50" and 13 becomes
                // "13.00".
                modelList.setMinValue(String.valueOf(voltageMap.getMinVoltage()));
                modelList.setMaxValue(String.valueOf(voltageMap.getMaxVoltage()));
                modelList.setAvgValue(String.valueOf(new DecimalFormat("0.00").format(voltageMap.getAvgVoltage())));
                // Voltage samples are already Doubles, so the list is passed through as is, unlike
                // the three integer sections below.
                List<Double> voltageList = voltageMap.getVoltageList();
                modelList.setList(voltageList);
                // The section is skipped above when the voltage list is null or empty.
                // The first sample is shown as the current reading with a volt suffix.
                modelList.setCurrentNumber(voltageList.get(0) + "(伏)");

                mHistoryList.add(modelList);
            }

            HistoryChartModel.WaterTemperMapBean waterTemperMap = historyChartModel.getWaterTemperMap();
            if (waterTemperMap != null && waterTemperMap.getWaterTemperList() != null && !waterTemperMap.getWaterTemperList().isEmpty()) {
                HistoryChartModelList modelList = new HistoryChartModelList();
                modelList.setItemName("冷却液温度");
                modelList.setMinValue(String.valueOf(waterTemperMap.getMinWaterTemper()));
                modelList.setMaxValue(String.valueOf(waterTemperMap.getMaxWaterTemper()));
                modelList.setAvgValue(String.valueOf(new DecimalFormat("0.00").format(waterTemperMap.getAvgWaterTemper())));
                List<Integer> waterTemperList = waterTemperMap.getWaterTemperList();
                // Integer samples are copied into Doubles so every row holds a List<Double>, for
                // example a reading of 85 becomes 85.0 and is shown as "85.0(℃)".
                List<Double> integerList = new ArrayList<>();
                for (int i = 0; i < waterTemperList.size(); i++) {
                    integerList.add(waterTemperList.get(i).doubleValue());
                }
                // As with voltage, the section is skipped above when the temperature list is null
                // or empty.
                modelList.setCurrentNumber(integerList.get(0) + "(℃)");
                modelList.setList(integerList);
                mHistoryList.add(modelList);
            }

            // The same pattern follows for intake temperature: null or empty data skips the row,
            // integer samples are widened to Double and the first sample becomes the current
            // reading.
            HistoryChartModel.EngineTemperMapBean engineTemperMap = historyChartModel.getEngineTemperMap();
            if (engineTemperMap != null && engineTemperMap.getEngineTemperList() != null && !engineTemperMap.getEngineTemperList().isEmpty()) {
                HistoryChartModelList modelList = new HistoryChartModelList();
                modelList.setItemName("发动机进气温度");
                modelList.setMaxValue(String.valueOf(engineTemperMap.getMaxEngineTemper()));
                modelList.setMinValue(String.valueOf(engineTemperMap.getMinEngineTemper()));
                modelList.setAvgValue(String.valueOf(new DecimalFormat("0.00").format(engineTemperMap.getAvgEngineTemper())));
                List<Integer> engineTemperList = engineTemperMap.getEngineTemperList();
                List<Double> mList = new ArrayList<>();
                for (int i = 0; i < engineTemperList.size(); i++) {
                    mList.add(engineTemperList.get(i).doubleValue());
                }
                // The guard on the list above makes index 0 valid here.
                modelList.setCurrentNumber(mList.get(0) + "(℃)");
                modelList.setList(mList);
                mHistoryList.add(modelList);
            }

            // The pressure row works the same way, with a kilopascal suffix, for example a first
            // sample of 101 is shown as "101.0(千帕)".
            HistoryChartModel.GasPressureMapBean gasPressureMap = historyChartModel.getGasPressureMap();
            if (gasPressureMap != null && gasPressureMap.getGasPressureList() != null && !gasPressureMap.getGasPressureList().isEmpty()) {
                HistoryChartModelList modelList = new HistoryChartModelList();
                modelList.setItemName("进气歧管绝对压力");
                modelList.setAvgValue(String.valueOf(new DecimalFormat("0.00").format(gasPressureMap.getAvgGasPressure())));
                modelList.setMaxValue(String.valueOf(gasPressureMap.getMaxGasPressure()));
                modelList.setMinValue(String.valueOf(gasPressureMap.getMinGasPressure()));
                List<Integer> gasPressureList = gasPressureMap.getGasPressureList();
                List<Double> mList = new ArrayList<>();
                for (int i = 0; i < gasPressureList.size(); i++) {
                    mList.add(gasPressureList.get(i).doubleValue());
                }
                modelList.setCurrentNumber(mList.get(0) + "(千帕)");
                modelList.setList(mList);
                mHistoryList.add(modelList);
            }

            // A section whose bean is null or has no samples is skipped, so between zero and four rows appear,
            // always in the order voltage, coolant, intake temperature, pressure. Repeated calls
            // append again and do not clear earlier rows.
            mAdapter.notifyDataSetChanged();
        }

    }
}
