/*
 * The screen and DiagnoseListPresenter talk through DiagnoseListContract: onCreate builds the
 * views, then hands the user's car to carDiagnose, and the presenter answers through showLoading,
 * hideLoading, showFail and showDiagnoseList. The clear button sends the same car to clearGZM, and
 * showClearGZM starts carDiagnose again, so the list is rebuilt from a new answer. onDestroy
 * closes the dialog and detaches the view from the presenter.
 */
package com.zensabex.station.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.component.view.LoadingDialog;
import com.zensabex.station.main.R;
import com.zensabex.station.main.contract.DiagnoseListContract;
import com.zensabex.station.main.model.NewOBDDiagnoseModel;
import com.zensabex.station.main.presenter.DiagnoseListPresenter;

import java.util.List;

/**
 * 诊断: runs a physical test of the user's car on opening and shows its score and the fault codes
 * found. The fault codes can be cleared; the test then runs again to show what is left.
 */
public class NewOBDDiagnoseActivity extends BaseActivity implements DiagnoseListContract.View, View.OnClickListener {

    private LoadingDialog loadingDialog;
    private DiagnoseListPresenter presenter;
    private TextView tvScore;
    private TextView tvCheckTime;
    private TextView tvFaultNum;
    private TextView tvFaultCode;
    private TextView tvClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_obd_diagnose);
        loadingDialog = new LoadingDialog(this, "体检中...", com.zensabex.shop.R.mipmap.ic_dialog_loading);
        // initView runs before the presenter is made and the first request sent, so the text
        // fields exist when an answer arrives.
        initView();
        presenter = new DiagnoseListPresenter(this);
        presenter.carDiagnose(UserSP.getUserCar());
    }

    private void initView() {
        ImageView ivBack = findViewById(R.id.image_title_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("诊断");
        ivBack.setOnClickListener(this);
        tvScore = findViewById(R.id.tv_score);
        tvCheckTime = findViewById(R.id.tv_check_time);
        tvFaultNum = findViewById(R.id.tv_fault_num);
        tvFaultCode = findViewById(R.id.tv_fault_code);
        tvClear = findViewById(R.id.tv_clear_fault);
        tvClear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_title_back) {
            finish();
        } else if (id == R.id.tv_clear_fault) {
            // Clears the fault codes of the same car the diagnosis ran on.
            presenter.clearGZM(UserSP.getUserCar());
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Guarded so that calling it with no dialog showing, as onDestroy may, does nothing.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDiagnoseList(NewOBDDiagnoseModel diagnoseModel) {
        if (diagnoseModel == null) {
            // A null model leaves whatever an earlier answer put on screen.
            return;
        }
        tvScore.setText("" + diagnoseModel.getScore());
        tvCheckTime.setText("体检时间：" + diagnoseModel.getCheckTime());
        tvFaultNum.setText("故障码：" + diagnoseModel.getFaultNum() + "个");
        List<NewOBDDiagnoseModel.DtcListBean> dtcList = diagnoseModel.getDtcList();
        StringBuilder codes = new StringBuilder();
        if (dtcList != null) {
            for (NewOBDDiagnoseModel.DtcListBean dtc : dtcList) {
                // Each code becomes "code  name" on its own line; the newline goes before every
                // entry but the first, so two codes give two lines with no trailing break.
                codes.append(codes.length() > 0 ? "\n" : "").append(dtc.getCode()).append("  ").append(dtc.getName());
            }
        }
        // An empty or missing list shows 未发现故障码 and hides the clear button with it.
        tvFaultCode.setText(codes.length() > 0 ? codes : "未发现故障码");
        tvClear.setVisibility(codes.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showClearGZM() {
        ToastUtils.shortToast("故障码已清除");
        // Runs the diagnosis again so the screen shows the codes that are left after clearing.
        presenter.carDiagnose(UserSP.getUserCar());
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void onDestroy() {
        // The answers no longer reach this screen, so its loading dialog closes with it.
        hideLoading();
        presenter.dropView();
        super.onDestroy();
    }
}
