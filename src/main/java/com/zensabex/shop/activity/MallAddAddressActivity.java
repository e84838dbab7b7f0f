/*
 * Form screen for adding a delivery address: the user enters a consignee, phone number and detail
 * address, and picks an area on a separate screen. The chosen area comes back through an RxBus
 * MainEvent that cityChange stores in area_id and tvAreaName. Save validates the fields in order
 * and hands them, with the app token and user id, to MallAddAddressPresenter. The presenter
 * reports back through showLoading, hideLoading, showFail and showSuccess. On success an EventBus
 * EventMessage is posted so a listening address list can reload. RxBus registration in onCreate is
 * paired with unregistration in onDestroy.
 */
package com.zensabex.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.base.BaseApplication;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.component.extrat.assist.MmStationPermissionFragment;
import com.zensabex.huanping.component.view.LoadingDialog;
import com.zensabex.shop.R;
import com.zensabex.shop.bean.EventMessage;
import com.zensabex.shop.bean.MainEvent;
import com.zensabex.shop.contract.MallAddAddressContract;
import com.zensabex.shop.presenter.MallAddAddressPresenter;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MallAddAddressActivity extends BaseActivity implements MallAddAddressContract.View {

    private TextView tvBack;
    private TextView tvSaveAddress;
    private EditText etConsignee;
    private EditText etTelephone;
    private TextView etDetailAddress;
    private TextView tvAreaName;
    private LoadingDialog loadingDialog;
    /**
     * Stays null until a "chooseCity" event arrives, so the save check treats an unvisited area
     * picker as no area chosen.
     */
    private String area_id;
    private MallAddAddressPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_add_address);
        // Required for cityChange to receive area selections; the @Subscribe used here is RxBus's
        // annotation, not EventBus's.
        RxBus.get().register(this);
        loadingDialog = new LoadingDialog(this,  "加载中...", R.mipmap.ic_dialog_loading);
        initView();
        presenter = new MallAddAddressPresenter(this);
        tvSaveAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure, so only one toast
                // shows. For example, a filled consignee with an empty phone and no area shows
                // only the phone message.
                String consignee = etConsignee.getText().toString();
                String telephone = etTelephone.getText().toString();
                String detail_address = etDetailAddress.getText().toString();
                if (TextUtils.isEmpty(consignee)){
                    ToastUtils.shortToast("收货人不能为空");
                    return;
                }
                if (TextUtils.isEmpty(telephone)){
                    ToastUtils.shortToast("手机号码不能为空");
                    return;
                }
                // Tests the stored area code rather than the label text, because only cityChange
                // sets it.
                if (TextUtils.isEmpty(area_id)){
                    ToastUtils.shortToast("请选择所在区域");
                    return;
                }
                if (TextUtils.isEmpty(detail_address)){
                    ToastUtils.shortToast("请输入详细地址");
                    return;
                }
                // Casting getApplication() assumes the app class extends BaseApplication,
                // otherwise this throws ClassCastException at click time.
                presenter.saveAddress(((BaseApplication)getApplication()).token, UserSP.getUserId(), consignee, telephone, area_id, detail_address);
            }
        });
    }


    /**
     * 初始化控件
     */
    private void initView(){
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvSaveAddress = (TextView) findViewById(R.id.tv_save_address);
        etConsignee = (EditText) findViewById(R.id.et_consignee);
        etTelephone = (EditText) findViewById(R.id.et_telephone);
        etDetailAddress = (TextView) findViewById(R.id.et_detail_address);
        tvAreaName = (TextView) findViewById(R.id.tv_area_name);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAreaName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Navigation happens only when haveAll returns true; otherwise the user just sees
               // the permission toast.
               if(MmStationPermissionFragment.haveAll(MallAddAddressActivity.this, getSupportFragmentManager())){
                   // Started without a result callback, so the selected area arrives through the
                   // RxBus event handled in cityChange.
                   ARouter.getInstance().build("/address/activity").navigation();
               }else{
                   ToastUtils.shortToast("请授予位置权限");
               }
            }
        });
    }
    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showLoading() {
        // Only the else branch calls show(); because onCreate already builds the dialog, calls
        // normally reach show().
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(this, "加载中...", R.mipmap.ic_dialog_loading);
        }else {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showFail(String message) {
        // Dismisses any visible dialog before showing the server message, so a failure never
        // leaves the spinner up.
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showSuccess(String data) {
        // The screen stays open after saving; the data argument is not used.
        ToastUtils.shortToast("收货地址添加成功");
        // This string must match the check in MallChooseAddressActivity.addressSuccess, which
        // refetches the address list when it arrives.
        EventBus.getDefault().post(new EventMessage("add_address_success"));
    }

    @Subscribe
    public void cityChange(MainEvent event) {
        // Events of other types are ignored. The map is read with the keys "cityName" for the
        // label and "cityCode" for the id sent on save.
        if (event.getmEventType().equals("chooseCity")) {
            Map<String, String> msgMap = event.getMsgMap();
            tvAreaName.setText(msgMap.get("cityName"));
            area_id = msgMap.get("cityCode");
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
