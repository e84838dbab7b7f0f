/*
 * Shows one vehicle's combined service history: fuel-ups, repairs and inspections, with a total
 * count and a count for the current month. Loading is a chain of three requests: the fuel-record
 * reply triggers the inspection-list request, and that reply triggers the repair-list request.
 * Only the last reply calls showData, which turns all three results into rows of a single list.
 * Each reply is kept in a field until showData reads it, and a failure at any step hides the
 * loading view and stops the chain.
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
import com.zensabex.station.main.adapter.CarOperateAdapter;
import com.zensabex.station.main.contract.CheckModifyListContract;
import com.zensabex.station.main.contract.CheckResultListContract;
import com.zensabex.station.main.contract.OilRecordContract;
import com.zensabex.station.main.model.CarOperateModel;
import com.zensabex.station.main.model.CheckResultModel;
import com.zensabex.station.main.model.CheckResultModelList;
import com.zensabex.station.main.model.ModifyHistoryModelList;
import com.zensabex.station.main.model.OilRecordModel;
import com.zensabex.station.main.presenter.CheckModifyListPresenter;
import com.zensabex.station.main.presenter.OilRecordPresenter;
import com.zensabex.station.main.presenter.ResultListPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CarOperateActivity extends BaseActivity implements OilRecordContract.View, CheckResultListContract.View, CheckModifyListContract.View {
    private TextView tvTotalProject;
    private TextView tvMonthProject;
    private RecyclerView rvCarOperate;
    private CarOperateAdapter mAdapter;
    /**
     * Shared with the adapter, so rows appended in showData appear after notifyDataSetChanged.
     */
    private List<CarOperateModel> mListData = new ArrayList<>();

    private OilRecordPresenter oilRecordPresenter;
    private String userCar;
    private List<OilRecordModel> mOilRecord;
    private String mUserId;
    private String mEngineTypeStr = "";
    /**
     * Page 1 with 15 rows is sent to both the inspection and repair requests, so each of those
     * lists holds at most one page.
     */
    private int mPageNum = 1;
    private int mPageRow = 15;
    private ResultListPresenter resultListPresenter;
    private CheckModifyListPresenter checkModifyPresenter;
    private CheckResultModelList mCheckResult;
    private ModifyHistoryModelList mModifyHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The vehicle number, engine type and user id are read from preferences before initTitle,
        // which puts the vehicle number in the title.
        setContentView(R.layout.activity_oil_record);
        userCar = UserSP.getUserCar();
        mEngineTypeStr = UserSP.getUserCarEngineType();
        mUserId = UserSP.getUserId();
        initTitle();
        initViews();
        mAdapter = new CarOperateAdapter(this, mListData, R.layout.item_car_operate);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCarOperate.setLayoutManager(linearLayoutManager);
        rvCarOperate.setAdapter(mAdapter);
        oilRecordPresenter = new OilRecordPresenter(this);
        // Starts the request chain. showOilRecord later uses resultListPresenter, so that callback
        // relies on the presenters below being assigned before any reply arrives.
        oilRecordPresenter.oilRecord(userCar);
        resultListPresenter = new ResultListPresenter(this);
        checkModifyPresenter = new CheckModifyListPresenter(this);

    }

    private void initViews() {
        tvTotalProject = findViewById(R.id.tv_total_project);
        tvMonthProject = findViewById(R.id.tv_month_project);
        rvCarOperate = findViewById(R.id.rv_car_operate);
    }

    private void initTitle() {
        ImageView image_title_back = this.findViewById(R.id.image_title_back);
        image_title_back.setOnClickListener(view -> onBackPressed());
        TextView tv_title = this.findViewById(R.id.tv_title);
        tv_title.setText(userCar);
    }

    @Override
    public void showLoading() {
        showLoading(rvCarOperate);
    }

    @Override
    public void showFail(String str) {
        // Called by any of the three presenters. The chain stops at that step, so showData does
        // not run and the list stays empty.
        hideLoading();
        ToastUtils.shortToast(str);
    }

    @Override
    public void showResultList(ModifyHistoryModelList modifyHistoryModelList) {
        // Last link of the chain: the repair list is stored and then all three stored results are
        // rendered.
        hideLoading();
        mModifyHistory = modifyHistoryModelList;
        showData();
    }

    @Override
    public void showResultData(CheckResultModelList checkResultModelList) {
        mCheckResult = checkResultModelList;
        // Second link: the inspection list is stored, and the repair records are requested for
        // this user with a record type meaning repair records.
        checkModifyPresenter.loadListData(mUserId, "维修记录",
                "" + mPageNum, "" + mPageRow);
    }

    @Override
    public void showOilRecord(List<OilRecordModel> oilRecordModel) {
        mOilRecord = oilRecordModel;
        // First link: the fuel records are stored, and the inspection list is requested by user
        // id, vehicle number and engine type.
        resultListPresenter.getResultListData("", mUserId, userCar, mEngineTypeStr, ""
                + mPageNum, "" + mPageRow);
    }

    /**
     * Rows are added in source order, fuel first, then repairs, then inspections, and are not
     * sorted by date. Each date string is cut to its first ten characters, so it must be at least
     * that long.
     */
    private void showData() {
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
        int monthProject = 0;
        if (mOilRecord != null && mOilRecord.size() > 0) {
            for (int i = 0; i < mOilRecord.size(); i++) {
                OilRecordModel oilRecordModel = mOilRecord.get(i);
                CarOperateModel carOperateModel = new CarOperateModel();
                // Keeps only the yyyy-MM-dd part of the timestamp. That part is both parsed for
                // the month count and shown as the row's date.
                String addDay = oilRecordModel.getAddDate().substring(0, 10);
                Date date;
                try {
                    date = simpleFormat.parse(addDay);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    // Both month and year are compared, so only records from the current calendar
                    // month count. A row whose date does not parse is still
                    // listed but not counted.
                    int oilMonth = cal.get(Calendar.MONTH);
                    int oilYear = cal.get(Calendar.YEAR);
                    cal.setTime(new Date());
                    int nowMonth = cal.get(Calendar.MONTH);
                    if (nowMonth == oilMonth && cal.get(Calendar.YEAR) == oilYear) {
                        monthProject++;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                carOperateModel.setServiceTime(addDay);
                carOperateModel.setServiceProject("项目:" + "加油");
                String costPrice = oilRecordModel.getCost();
                // The cost is cut at the decimal point, not rounded: "123.45" is shown as "123",
                // and a value without a point is shown unchanged.
                if (costPrice.contains(".")) {
                    costPrice = costPrice.substring(0, costPrice.indexOf("."));
                }
                carOperateModel.setServiceCost("费用:" + costPrice + "￥");
                carOperateModel.setServiceResult(oilRecordModel.getGasStation());
                mListData.add(carOperateModel);
            }
        }
        // Repair rows use the same current-month rule as fuel rows. The cost slot holds the repair
        // result and the result slot holds the station.
        if (mModifyHistory != null) {
            List<ModifyHistoryModelList.ModifyHistoryModel> modifyHistory = mModifyHistory.getList();
            if (modifyHistory != null && modifyHistory.size() > 0) {
                for (int i = 0; i < modifyHistory.size(); i++) {
                    ModifyHistoryModelList.ModifyHistoryModel modifyHistoryModel = modifyHistory.get(i);
                    CarOperateModel carOperateModel = new CarOperateModel();
                    String checkDate = modifyHistoryModel.getCheckDate().substring(0, 10);
                    Date date;
                    try {
                        date = simpleFormat.parse(checkDate);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        int oilMonth = cal.get(Calendar.MONTH);
                        int oilYear = cal.get(Calendar.YEAR);
                        cal.setTime(new Date());
                        int nowMonth = cal.get(Calendar.MONTH);
                        if (nowMonth == oilMonth && cal.get(Calendar.YEAR) == oilYear) {
                            monthProject++;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    carOperateModel.setServiceTime(checkDate);
                    carOperateModel.setServiceProject("项目:" + "维修");
                    carOperateModel.setServiceCost("维修结果:" + modifyHistoryModel.getCheckResult());
                    carOperateModel.setServiceResult(modifyHistoryModel.getCheckStation());
                    mListData.add(carOperateModel);
                }
            }
        }
        // Inspection rows follow the same month rule. Their slots hold the test result and a
        // labelled station type.
        if (mCheckResult != null) {
            List<CheckResultModel> checkResults = mCheckResult.getList();
            if (checkResults != null && checkResults.size() > 0) {
                for (int i = 0; i < checkResults.size(); i++) {
                    CheckResultModel checkResultModel = checkResults.get(i);
                    CarOperateModel carOperateModel = new CarOperateModel();
                    String checkDate = checkResultModel.getTestTime().substring(0, 10);
                    Date date;
                    try {
                        date = simpleFormat.parse(checkDate);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        int oilMonth = cal.get(Calendar.MONTH);
                        int oilYear = cal.get(Calendar.YEAR);
                        cal.setTime(new Date());
                        int nowMonth = cal.get(Calendar.MONTH);
                        if (nowMonth == oilMonth && cal.get(Calendar.YEAR) == oilYear) {
                            monthProject++;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    carOperateModel.setServiceTime(checkDate);
                    carOperateModel.setServiceProject("项目:" + "检测");
                    carOperateModel.setServiceCost("检测结果:" + checkResultModel.getTestResult());
                    carOperateModel.setServiceResult("检测站类型:" + checkResultModel.getStationType());
                    mListData.add(carOperateModel);
                }
            }
        }
        // The total is the number of rows in the list, while the monthly figure counts only rows
        // whose date parsed and fell in the current month and year.
        tvTotalProject.setText("累计项目(例) \n " + mListData.size());
        tvMonthProject.setText("本月项目(例) \n " + monthProject);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
