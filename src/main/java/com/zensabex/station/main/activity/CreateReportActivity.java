/*
 * Shows a basic vehicle check report built from three sources: the diagnose report in the intent
 * extra "diagnose_report", car info from CreateReportPresenter and device info from
 * DeviceInfoPresenter. The requests are chained: onCreate asks for car info, showCarInfo stores it
 * and only then asks for device info, and showDeviceInfo stores that and calls showData. showData
 * fills each group of fields only when that group's sources are non-null, so a missing source
 * leaves those fields at their layout text. showFail hides the loading view and toasts the
 * message.
 */
package com.zensabex.station.main.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.station.main.R;
import com.zensabex.station.main.contract.CreateReportContract;
import com.zensabex.station.main.contract.DeviceInfoReportContract;
import com.zensabex.station.main.model.CarInfoReportModel;
import com.zensabex.station.main.model.DeviceInfoModel;
import com.zensabex.station.main.model.DiagnoseReportModel;
import com.zensabex.station.main.presenter.CreateReportPresenter;
import com.zensabex.station.main.presenter.DeviceInfoPresenter;

import java.util.List;

/*
 * 生成报告
 */
public class CreateReportActivity extends BaseActivity implements CreateReportContract.View, DeviceInfoReportContract.View {

    private TextView tvCarNumber, tvVimCode, tvCarBrand, tvCarYear, tvGoloNumber, tvCheckTime, tvCheckAddress, tvResultOk;
    private TextView tvFaultCode, tvDataFlow, tvCarMileage;
    /**
     * These hold the replies until showData combines them with the diagnose report.
     */
    private CarInfoReportModel mCarInfo;
    private DeviceInfoModel mDeviceInfo;
    private DiagnoseReportModel mDiagnoseReport;
    private CreateReportPresenter createReportPresenter;
    /**
     * Read once from UserSP and reused for both the car info and the device info requests.
     */
    private String userCar;
    private DeviceInfoPresenter deviceInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_report);
        // May be null, in which case showData fills nothing.
        mDiagnoseReport = (DiagnoseReportModel) getIntent().getSerializableExtra("diagnose_report");

        initTitle();
        initView();

        userCar = UserSP.getUserCar();
        createReportPresenter = new CreateReportPresenter(this);
        // Only the car info request starts here; the device info request waits for its reply in
        // showCarInfo.
        createReportPresenter.carInfo(userCar);
        // Used only from showCarInfo, to start the second request.
        deviceInfoPresenter = new DeviceInfoPresenter(this);
    }

    /*
     * 初始化控件
     * */
    private void initView() {
        tvCarNumber = findViewById(R.id.tv_car_number);
        tvVimCode = findViewById(R.id.tv_vim_code);
        tvCarBrand = findViewById(R.id.tv_car_brand);
        tvCarYear = findViewById(R.id.tv_car_year);
        tvGoloNumber = findViewById(R.id.tv_golo_number);
        tvCheckTime = findViewById(R.id.tv_check_time);
        tvCheckAddress = findViewById(R.id.tv_check_address);
        tvResultOk = findViewById(R.id.tv_result_ok);
        tvFaultCode = findViewById(R.id.tv_fault_code);
        tvDataFlow = findViewById(R.id.tv_data_flow);
        tvCarMileage = findViewById(R.id.tv_car_mileage);
    }

    /*
     * 设置标题
     * */
    private void initTitle() {
        ImageView ivBackTitle = findViewById(R.id.image_title_back);
        ivBackTitle.setOnClickListener(view -> onBackPressed());

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("汽车基础检测报告");
    }

    @Override
    public void showLoading() {
        // The loading view is anchored to the car number field through the BaseActivity overload.
        showLoading(tvCarNumber);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * Shared by both presenters, so a failure in either request ends here.
     */
    @Override
    public void showFail(String msg) {
        hideLoading();
        ToastUtils.shortToast(msg);
    }

    @Override
    public void showDeviceInfo(DeviceInfoModel deviceModel) {
        // showData is only called from here, so the screen stays empty until the device info reply
        // arrives.
        mDeviceInfo = deviceModel;
        showData();
    }

    @Override
    public void showCarInfo(CarInfoReportModel carInfoReportModel) {
        // Loading is hidden on the car info reply, before the device info request is sent.
        hideLoading();
        mCarInfo = carInfoReportModel;
        deviceInfoPresenter.deviceInfo(userCar);
    }

    /*
     * 设置车辆诊断数据
     * */
    private void showData() {
        if (mCarInfo != null && mDiagnoseReport != null) {
            // Concatenating a null getter result shows the text "null" after the label.
            tvCarNumber.setText("车牌号码: " + mCarInfo.getVehicleNumber());
            tvVimCode.setText("VIN码: " + mCarInfo.getVin());
            tvCarBrand.setText("车辆品牌/车型: " + mCarInfo.getVehicleType());
            String productYear = mCarInfo.getProductYear();
            // Keeps the first four characters as the model year. A shorter productYear is kept
            // whole, and null shows as empty.
            String substring = productYear == null ? "" : productYear.substring(0, Math.min(4, productYear.length()));
            tvCarYear.setText("年款: " + substring);
            tvCarMileage.setText("里程: " + mDiagnoseReport.getZlc());
        }

        // This group also needs device info, so it is filled only after both requests have
        // succeeded.
        if (mDeviceInfo != null && mDiagnoseReport != null) {
            tvGoloNumber.setText("GOLO序列: " + mDeviceInfo.getSerialNumber());
            tvCheckTime.setText("检测时间: " + mDiagnoseReport.getEventTime());
            tvCheckAddress.setText("检测地址: " + mDiagnoseReport.getAddress());
        }

        if (mDiagnoseReport != null) {
            // Builds one line per result name, each followed by a newline, for example names "A"
            // and "B" give "A\nB\n".
            StringBuffer stringBuffer = new StringBuffer();
            List<DiagnoseReportModel.ListBean> list = mDiagnoseReport.getList();
            if (list != null && list.size() > 0) {
                for (DiagnoseReportModel.ListBean l : list) {
                    stringBuffer.append(l.getName() + "\n");
                }
                tvResultOk.setText(stringBuffer.toString());
                // The count is the number of result entries, for example three entries give
                // "数据流3条".
                tvDataFlow.setText("数据流" + list.size() + "条");
            }
        }
    }
}
