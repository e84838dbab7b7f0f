/*
 * Shows a diagnosis report for the car stored in UserSP. onCreate sets up the title bar and views,
 * attaches the adapter to the list, and then asks DiagnoseReportPresenter for the report. The
 * presenter answers through showLoading, showFail or showDiagnoseReport. showDiagnoseReport fills
 * the header text, appends the report's items to the list behind the adapter, and keeps the whole
 * model. The create-report button passes that kept model to CreateReportActivity, so the button
 * does nothing until a report has arrived. The title bar's right text opens HistoryChartActivity.
 */
package com.zensabex.station.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.station.main.R;
import com.zensabex.station.main.adapter.DiagnoseReportAdapter;
import com.zensabex.station.main.contract.DiagnoseReportContract;
import com.zensabex.station.main.model.DiagnoseReportModel;
import com.zensabex.station.main.presenter.DiagnoseReportPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊断报告页面
 */
public class DiagnoseReportActivity extends BaseActivity implements DiagnoseReportContract.View, View.OnClickListener {
    private RecyclerView rvDiagnoseReport;
    private DiagnoseReportAdapter mAdapter;
    /**
     * The adapter is given this same list instance and rows are added to it in place, so the field
     * must not be reassigned or the adapter would keep showing the old list.
     */
    private List<DiagnoseReportModel.ListBean> mDataList = new ArrayList<>();
    private DiagnoseReportPresenter mPresenter;
    private String userCar;
    private TextView tvCheckItemNumber;
    private TextView tvDiagnoseDate;
    private TextView tvCreateReport;
    /**
     * Stays null until showDiagnoseReport runs, and stays null if the presenter hands back null.
     * While it is null, the create-report click is ignored.
     */
    private DiagnoseReportModel mDiagnoseReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnose_report);

        // Both init calls must come before the adapter setup below, because rvDiagnoseReport is
        // only found in initView.
        initTitle();
        initView();
        mAdapter = new DiagnoseReportAdapter(this, mDataList, R.layout.item_diagnose_report);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDiagnoseReport.setLayoutManager(layoutManager);
        rvDiagnoseReport.setAdapter(mAdapter);

        userCar = UserSP.getUserCar();
        mPresenter = new DiagnoseReportPresenter(this);
        // The request goes out only after the adapter is attached, so a result arriving later can
        // notify it.
        mPresenter.diagnoseReport(userCar);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * 初始化
     */
    private void initView() {
        rvDiagnoseReport = findViewById(R.id.rv_diagnose_report);
        tvCheckItemNumber = findViewById(R.id.tv_check_item_number);
        tvCreateReport = findViewById(R.id.tv_create_report);
        tvDiagnoseDate = findViewById(R.id.tv_diagnose_date);
        tvCreateReport.setOnClickListener(this);
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        ImageView imageTitleBack = findViewById(R.id.image_title_back);
        imageTitleBack.setOnClickListener(view -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("诊断报告");
        TextView tvRightText = findViewById(R.id.tv_right_text);
        tvRightText.setText("历史图表");
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        // The loading indicator is tied to the create-report view.
        showLoading(tvCreateReport);
    }

    @Override
    public void showFail(String errorMsg) {
        hideLoading();
        ToastUtils.shortToast(errorMsg);
    }

    @Override
    public void showDiagnoseReport(DiagnoseReportModel diagnoseReportModel) {
        // The model is stored before the null check, so a null result also clears any report kept
        // earlier.
        mDiagnoseReport = diagnoseReportModel;
        hideLoading();
        if (diagnoseReportModel != null) {
            tvCheckItemNumber.setText("共检查了" + diagnoseReportModel.getDetectNum() + "项工况数据");
            tvDiagnoseDate.setText(diagnoseReportModel.getEventTime());
            List<DiagnoseReportModel.ListBean> list = diagnoseReportModel.getList();
            // A null or empty item list leaves the rows already shown untouched. Each delivery
            // adds its items after the existing rows rather than replacing them.
            if (list != null && list.size() > 0) {
                mDataList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_right_text) {//历史图表
            startActivity(new Intent(this, HistoryChartActivity.class));
        } else if (id == R.id.tv_create_report) {//生成报告
            // A report must have arrived before it can be passed on.
            if (null != mDiagnoseReport) {
                Intent intent = new Intent(this, CreateReportActivity.class);
                // The model goes into the Intent whole, so DiagnoseReportModel must be
                // Serializable or Parcelable for one of putExtra's overloads to accept it.
                intent.putExtra("diagnose_report", mDiagnoseReport);
                startActivity(intent);
            }
        }
    }
}
