/*
 * Shows the user's OBD alarm settings in a vertical list and sends each change made in a row back
 * to the server through the presenter. onCreate builds the loading dialog and the presenter before
 * initView, because initView both wires the adapter callback to the presenter and starts the list
 * request. Fetched items are appended to settingList, the same list the adapter was built with, so
 * notifying the adapter is enough to redraw. The presenter's loading and failure callbacks toggle
 * the shared dialog and show a toast.
 */
package com.zensabex.station.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.component.view.LoadingDialog;
import com.zensabex.station.main.R;
import com.zensabex.station.main.adapter.OBDWarnSettingAdapter;
import com.zensabex.station.main.contract.NewOBDWarnSettingContract;
import com.zensabex.station.main.model.OBDWarnSettingModel;
import com.zensabex.station.main.presenter.NewOBDWarnSettingPresenter;

import java.util.ArrayList;
import java.util.List;

public class OBDWarnSettingActivity extends BaseActivity
        implements View.OnClickListener, NewOBDWarnSettingContract.View {

    private LoadingDialog loadingDialog;
    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView rvWarnSetting;
    private NewOBDWarnSettingPresenter presenter;
    private OBDWarnSettingAdapter adapter;
    /**
     * Backing list handed to the adapter at construction; it is filled in place and never
     * replaced, so the adapter keeps reading the same rows.
     */
    private List<OBDWarnSettingModel> settingList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obd_warn_setting);
        loadingDialog = new LoadingDialog(this,
                "加载中...",
                com.zensabex.shop.R.mipmap.ic_dialog_loading);
        // Must exist before initView runs, since initView uses it both in the adapter callback and
        // to request the list.
        presenter=new NewOBDWarnSettingPresenter(this);
        initView();
    }

    private void initView() {
        ivBack = findViewById(R.id.image_title_back);
        tvTitle = findViewById(R.id.tv_title);
        rvWarnSetting = findViewById(R.id.rv_warn_setting);
        tvTitle.setText("报警设置");
        ivBack.setOnClickListener(this);
        adapter = new OBDWarnSettingAdapter(this,settingList,R.layout.layout_warn_setting_item) {
            @Override
            public void changeNotice(int warnId, final int noticeType) {
                // Each row change sends the current user id, the row's warn id, the stored car and
                // the new notice type, with the two ints turned into strings; for example warnId 3
                // and noticeType 1 are sent as "3" and "1".
                presenter.setWarnSetting(UserSP.getUserId(),warnId+"", UserSP.getUserCar(),noticeType+"");
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation( RecyclerView.VERTICAL);
        rvWarnSetting.setLayoutManager( layoutManager );
        rvWarnSetting.setAdapter( adapter );
        // The list is requested only after the adapter is attached, so rows that arrive later land
        // in a ready view.
        presenter.warnSettingList(UserSP.getUserId());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_title_back) {
            finish();
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "加载中...", com.zensabex.shop.R.mipmap.ic_dialog_loading);
        }else {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void showFail(String msg) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWarnSettingList(List<OBDWarnSettingModel> warnSettingList) {
        // Null or empty results leave the shown rows as they are; a non-empty result is appended
        // after whatever rows are already there.
        if(warnSettingList!=null&&warnSettingList.size()>0){
            settingList.addAll(warnSettingList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void warnSetting() {

    }

    @Override
    public void setPresenter(Object o) {

    }
}
