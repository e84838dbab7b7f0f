/*
 * Binds an OBD device to a car in two server steps. In onCreate the presenter is attached with
 * takeView and the brand list is fetched into mBrands. A tap on the brand field shows a picker
 * that writes the chosen name into mBrandTv, and checkedBrand later maps that text back to a
 * BrandList. The bind button checks the car number, the serial and the brand, then calls obdBind.
 * showObdSuccess follows with bindBrand, and bindBrandSuccess closes the screen.
 */
package com.zensabex.station.my.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.utils.popupUtils.PopupUtils;
import com.zensabex.station.my.R;
import com.zensabex.station.my.contract.BindOBDContract;
import com.zensabex.station.my.data.entity.BrandList;
import com.zensabex.station.my.presenter.ObdBindPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds an OBD device to a car: the car number (the current car), the device's serial number and
 * the car's brand from the OBD server's list. After the binding the device is set to that brand.
 * Opened from the mine menu and, as "/my/bind_obd", from the OBD tab.
 */
public class BindOBDActivity extends BaseActivity implements BindOBDContract.View {

    private EditText mCarNoEt;
    private EditText mSerialEt;
    private TextView mBrandTv;
    private ObdBindPresenter mPresenter;
    /**
     * Each brand is identified only by its display name. If two brands share a name, the first one
     * in this list wins.
     */
    private final List<BrandList> mBrands = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_obd);
        initTitle();
        initView();
        mPresenter = new ObdBindPresenter();
        mPresenter.takeView(this);
        mPresenter.getBrand();
    }

    private void initTitle() {
        ImageView backButton = findViewById(R.id.image_title_back);
        backButton.setOnClickListener(v -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("绑定OBD");
    }

    private void initView() {
        mCarNoEt = findViewById(R.id.et_obd_car_no);
        mSerialEt = findViewById(R.id.et_obd_serial);
        mBrandTv = findViewById(R.id.tv_obd_brand);
        // The field is prefilled with the user's current car but can still be edited.
        mCarNoEt.setText(UserSP.getUserCar());
        mBrandTv.setOnClickListener(v -> {
            // Hides the soft keyboard so it does not cover the popup.
            closeInput();
            List<String> names = new ArrayList<>();
            for (BrandList brand : mBrands) {
                names.add(brand.getName());
            }
            // If the brands have not arrived, or the first fetch failed, a new fetch starts
            // instead of opening an empty picker, and the user taps again.
            if (names.isEmpty()) {
                mPresenter.getBrand();
                return;
            }
            PopupUtils.initItemPicker(this, names, mBrandTv).show();
        });
        findViewById(R.id.btn_bind_obd).setOnClickListener(v -> {
            // Trimming means input made only of spaces counts as empty.
            String carNo = mCarNoEt.getText().toString().trim();
            String serial = mSerialEt.getText().toString().trim();
            if (TextUtils.isEmpty(carNo)) {
                ToastUtils.shortToast("请输入车牌号！");
            } else if (TextUtils.isEmpty(serial)) {
                ToastUtils.shortToast("请输入OBD设备号！");
            } else if (checkedBrand() == null) {
                ToastUtils.shortToast("请选择车辆品牌！");
            } else {
                mPresenter.obdBind(carNo, serial, checkedBrand().getValue());
            }
        });
    }

    /** The brand whose name the picker wrote, or null. */
    private BrandList checkedBrand() {
        for (BrandList brand : mBrands) {
            // TextUtils.equals compares the String name with the CharSequence in the view by
            // content.
            if (TextUtils.equals(brand.getName(), mBrandTv.getText())) {
                return brand;
            }
        }
        return null;
    }

    @Override
    public void showBrand(List<BrandList> brand) {
        mBrands.clear();
        if (brand != null) {
            mBrands.addAll(brand);
        }
    }

    @Override
    public void showObdSuccess(String message) {
        ToastUtils.shortToast(message);
        // This is the second step. The device is bound, so the chosen brand's value is now sent
        // together with the car number as it reads at this moment.
        mPresenter.bindBrand(mCarNoEt.getText().toString().trim(), checkedBrand().getValue());
    }

    @Override
    public void bindBrandSuccess() {
        ToastUtils.shortToast("OBD绑定成功");
        // The screen closes only after both steps have succeeded.
        finish();
    }

    @Override
    public void showLoading() {
        showLoading(mBrandTv);
    }

    @Override
    public void showFail(String msg) {
        hideLoading();
        ToastUtils.shortToast(msg);
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    protected void onDestroy() {
        mPresenter.dropView();
        super.onDestroy();
    }
}
