/*
 * An Android screen for entering a vehicle record. It prefills the form from intent extras, and
 * then from a recognition result if one is passed. It validates every field when the add row is
 * tapped, then hands the trimmed values to AddCarRecordPresenter. The presenter answers through
 * the contract callbacks: it fills the car type dropdown, reports failures as toasts, and on
 * success posts a "changeCar" RxBus event and closes. A custom keyboard serves the plate field,
 * and touching any other text field hides it.
 */
package com.zensabex.station.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.JumpTextWatcher;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.utils.popupUtils.PopupUtils;
import com.zensabex.huanping.common.view.dropdownlist.XCDropDownListView;
import com.zensabex.shop.bean.MainEvent;
import com.zensabex.station.main.R;
import com.zensabex.station.main.contract.AddCarRecordContract;
import com.zensabex.station.main.model.CarTypeModel;
import com.zensabex.station.main.model.IdentifyCarModel;
import com.zensabex.station.main.presenter.AddCarRecordPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the View side of AddCarRecordContract, so the presenter created in addListener calls
 * back into showCarType, showFail and showAddSuccess.
 */
public class AddCarRecordActivity extends BaseActivity implements AddCarRecordContract.View {

    private EditText mCarNoEt;
    private EditText mCarCjhEt;
    private EditText mCarFdjEt;
    private XCDropDownListView dropDownListViewJqfs;
    private XCDropDownListView dropDownListViewRyzl;
    private XCDropDownListView dropdownCarType;
    private EditText mPlEt;
    private EditText mGlsEt;
    private TextView mCsdjrqTv;
    private EditText mCzxmEt;
    private EditText mCzdhEt;
    private EditText mJzzlEt;
    private LinearLayout mAddLly;
    /**
     * Stays null until the plate field is first touched; hideKeyboard checks for null, so touching
     * other fields before then does nothing.
     */
    private KeyboardUtil keyboardUtil;
    /**
     * Built in initData, which runs after addListener, so the date click listener checks it for
     * null.
     */
    private TimePickerView mTimePickerCsdjrq;
    /**
     * Optional intent extra; when it is absent the form keeps only the plain "cph", "cjh" and
     * "fdj" extras.
     */
    private IdentifyCarModel identifyCarModel;

    /**
     * Created at the end of addListener; the add button's listener only runs after onCreate
     * completes, so the presenter is set by then.
     */
    private AddCarRecordPresenter mAddCarRecordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car_record);
        // initView must run first, because addListener and initData both dereference the view
        // fields it assigns.
        initView();
        addListener();
        initTitle();
        initData();
    }

    private void initTitle() {
        ImageView imageBack = findViewById(R.id.image_title_back);
        imageBack.setOnClickListener(view -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("添加车辆档案");
    }

    private void initData() {
        // These extras fill the plate, cjh and fdj fields first, so recognized values below can
        // replace them one by one.
        String mstrCarNo = getIntent().getStringExtra("cph");
        String mstrVin = getIntent().getStringExtra("cjh");
        String mstrEngineNo = getIntent().getStringExtra("fdj");
        identifyCarModel = (IdentifyCarModel) getIntent().getSerializableExtra("identify_model");
        mCarNoEt.setText(mstrCarNo);
        mCarCjhEt.setText(mstrVin);
        mCarFdjEt.setText(mstrEngineNo);

        // Each recognized bean overrides its field only when present; e.g. if only the VIN bean
        // exists, the plate keeps the "cph" extra and the date stays empty.
        if (identifyCarModel != null) {
            IdentifyCarModel.WordsResultBean words_result = identifyCarModel.getWords_result();
            if (words_result != null) {
                IdentifyCarModel.WordsResultBean.u53f7u724cu53f7u7801Bean plateNoBean = words_result.get号牌号码();
                if (plateNoBean != null) {
                    mCarNoEt.setText(plateNoBean.getWords());
                }
                IdentifyCarModel.WordsResultBean.u8f66u8f86u8bc6u522bu4ee3u53f7Bean vinBean = words_result.get车辆识别代号();
                if (vinBean != null) {
                    mCarCjhEt.setText(vinBean.getWords());
                }
                IdentifyCarModel.WordsResultBean.u53d1u52a8u673au53f7u7801Bean engineNoBean = words_result.get发动机号码();
                if (engineNoBean != null) {
                    mCarFdjEt.setText(engineNoBean.getWords());
                }
                IdentifyCarModel.WordsResultBean.u6ce8u518cu65e5u671fBean registerDateBean = words_result.get注册日期();
                if (registerDateBean != null) {
                    mCsdjrqTv.setText(registerDateBean.getWords());
                }
                IdentifyCarModel.WordsResultBean.u8f66u8f86u7c7bu578bBean carTypeBean = words_result.get车辆类型();
                if (carTypeBean != null) {
                    dropdownCarType.getEditText().setText(carTypeBean.getWords());
                }
            }
        }

        // Year, month and day columns only; the date TextView and "yyyyMMdd" pattern are handed to
        // PopupUtils, and the add check later requires that TextView to be non-empty.
        mTimePickerCsdjrq = PopupUtils.initTimePicker(this, new boolean[]{true, true, true, false, false, false}, mCsdjrqTv, "yyyyMMdd", new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = mCsdjrqTv.getText().toString();
            }
        });

        // These labels must match mapTransform's strings exactly, or the submitted value becomes
        // an empty string.
        ArrayList<String> jqfsList = new ArrayList<>();
        jqfsList.add("自然进气");
        jqfsList.add("涡轮增压");
        dropDownListViewJqfs.setItemsData(jqfsList);

        ArrayList<String> ryzlList = new ArrayList<>();
        ryzlList.add("汽油");
        ryzlList.add("柴油");
        ryzlList.add("电");
        ryzlList.add("混合油");
        ryzlList.add("天然气");
        ryzlList.add("液化石油气");
        ryzlList.add("甲醇");
        ryzlList.add("乙醇");
        ryzlList.add("其他");
        dropDownListViewRyzl.setItemsData(ryzlList);
    }

    private void initView() {
        mCarNoEt = findViewById(R.id.et_car_no);
        mCarCjhEt = findViewById(R.id.et_car_cjh);
        mCarFdjEt = findViewById(R.id.et_car_fdj);
        mAddLly = findViewById(R.id.lly_add);
        mPlEt = findViewById(R.id.et_pl);
        mGlsEt = findViewById(R.id.et_gls);
        mJzzlEt = findViewById(R.id.et_jzzl);
        mCzxmEt = findViewById(R.id.et_czxm);
        mCzdhEt = findViewById(R.id.et_czdh);
        dropDownListViewJqfs = findViewById(R.id.xcdropdown_jqfs);
        dropDownListViewRyzl = findViewById(R.id.xcdropdown_rlzl);
        dropdownCarType = findViewById(R.id.xcdropdown_car_type);
        mCsdjrqTv = findViewById(R.id.tv_ccdjrq);
    }

    private void addListener() {
        RxBus.get().register(this);

        // The plate field uses the custom keyboard: it is created on the first touch and re-shown
        // on later touches. Returning false lets the EditText still process the touch for focus
        // and cursor placement.
        mCarNoEt.setOnTouchListener((view, motionEvent) -> {
            if (keyboardUtil == null) {
                keyboardUtil = new KeyboardUtil(AddCarRecordActivity.this, mCarNoEt);
                // 禁用系统键盘并启动虚拟键盘
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();
            } else {
                keyboardUtil.showKeyboard();
            }
            //强行屏蔽输入法，避免点击widges后键盘还弹出。
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hidden after the custom keyboard is shown, so the system input method does not pop
            // up over it.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            return false;
        });

        // Every other text field hides the custom plate keyboard, so the two keyboards never
        // overlap.
        mCarCjhEt.setOnTouchListener((view, motionEvent) -> {
            hideKeyboard();
            return false;
        });
        mCarFdjEt.setOnTouchListener((view, motionEvent) -> {
            hideKeyboard();
            return false;
        });

        mPlEt.setOnTouchListener((view, motionEvent) -> {
            hideKeyboard();
            return false;
        });

        mGlsEt.setOnTouchListener((view, motionEvent) -> {
            hideKeyboard();
            return false;
        });

        mJzzlEt.setOnTouchListener((view, motionEvent) -> {
            hideKeyboard();
            return false;
        });

        mCzxmEt.setOnTouchListener((view, motionEvent) -> {
            hideKeyboard();
            return false;
        });

        mCzdhEt.setOnTouchListener((view, motionEvent) -> {
            hideKeyboard();
            return false;
        });

        // Checks run in form order, and the first failure toasts and returns, so one tap reports
        // at most one problem. The plate must be 7 or 8 characters after trimming; e.g. "ABC123"
        // (6) is rejected.
        mAddLly.setOnClickListener(view -> {
            if (mCarNoEt.getText().toString().trim().length() < 7 || mCarNoEt.getText().toString().trim().length() > 8) {
                ToastUtils.shortToast("车牌号输入不正确，请重新输入!");
                return;
            }
            if (TextUtils.isEmpty(mCarFdjEt.getText().toString().trim())) {
                ToastUtils.shortToast("车辆发动机号不能为空，请输入发动机号!");
                return;
            }
            if (TextUtils.isEmpty(mCarCjhEt.getText().toString().trim())) {
                ToastUtils.shortToast("车辆车架号不能为空，请输入车架号!");
                return;
            }

            if (TextUtils.isEmpty(mCsdjrqTv.getText().toString().trim())) {
                ToastUtils.shortToast("初始登记日期不能为空，请输入登记日期!");
                return;
            }
            if (TextUtils.isEmpty(dropdownCarType.getEditText().getText().toString().trim())) {
                ToastUtils.shortToast("车型不能为空，请输入车型!");
                return;
            }
            if (TextUtils.isEmpty(mPlEt.getText().toString().trim())) {
                ToastUtils.shortToast("排量不能为空，请输入排量!");
                return;
            }

            if (TextUtils.isEmpty(mGlsEt.getText().toString().trim())) {
                ToastUtils.shortToast("公里数不能为空，请输入公里数!");
                return;
            }

            if (TextUtils.isEmpty(mJzzlEt.getText().toString().trim())) {
                ToastUtils.shortToast("基准质量不能为空，请输入基准质量!");
                return;
            }
            if (TextUtils.isEmpty(mCzxmEt.getText().toString().trim())) {
                ToastUtils.shortToast("车主姓名不能为空，请输入车主姓名!");
                return;
            }
            if (TextUtils.isEmpty(mCzdhEt.getText().toString().trim())) {
                ToastUtils.shortToast("车主电话不能为空，请输入车主电话!");
                return;
            }

            // The intake and fuel dropdowns are not validated; an empty or unlisted choice maps to
            // "" and is sent as is.
            String gasSupply = dropDownListViewJqfs.getEditText().getText().toString();
            gasSupply = mapTransform(gasSupply);

            String fuelType = dropDownListViewRyzl.getEditText().getText().toString();
            fuelType = mapTransform(fuelType);

            // All text values are trimmed before sending; the user id and codes come from UserSP
            // rather than the form.
            mAddCarRecordPresenter.AddCar(UserSP.getUserId(), mCarCjhEt.getText().toString().trim(),
                    mCarFdjEt.getText().toString().trim(), mCarNoEt.getText().toString().trim(),
                    dropdownCarType.getEditText().getText().toString().trim(),
                    mCsdjrqTv.getText().toString().trim(), mPlEt.getText().toString().trim(),
                    mGlsEt.getText().toString().trim(), mJzzlEt.getText().toString().trim(),
                    gasSupply, fuelType, mCzxmEt.getText().toString().trim(),
                    mCzdhEt.getText().toString().trim(), UserSP.getCodes());
        });

        mCsdjrqTv.setOnClickListener(view -> {
            // Prevents a second show while the picker is already on screen.
            if (mTimePickerCsdjrq != null && !mTimePickerCsdjrq.isShowing()) {
                mTimePickerCsdjrq.show();
            }
        });

        // Chains displacement, mileage, mass, owner name and owner phone, each watcher linking one
        // field to the next in form order.
        JumpTextWatcher gxzlNumTextWatcher = new JumpTextWatcher(mPlEt, mGlsEt);
        mPlEt.addTextChangedListener(gxzlNumTextWatcher);

        JumpTextWatcher glsNumTextWatcher = new JumpTextWatcher(mGlsEt, mJzzlEt);
        mGlsEt.addTextChangedListener(glsNumTextWatcher);

        JumpTextWatcher jzzlNumTextWatcher = new JumpTextWatcher(mJzzlEt, mCzxmEt);
        mJzzlEt.addTextChangedListener(jzzlNumTextWatcher);

        JumpTextWatcher czxmNumTextWatcher = new JumpTextWatcher(mCzxmEt, mCzdhEt);
        mCzxmEt.addTextChangedListener(czxmNumTextWatcher);

        mAddCarRecordPresenter = new AddCarRecordPresenter(this);
        // Requests the car type list, which comes back through showCarType to fill
        // dropdownCarType.
        mAddCarRecordPresenter.carType();
    }

    @Override
    public void showLoading() {
        // Delegates to the base overload with a null argument.
        showLoading(null);
    }

    @Override
    public void showFail(String msg) {
        // Shows the message, then hides the loading indicator so the form can be used again.
        ToastUtils.shortToast(msg);
        hideLoading();
    }

    @Override
    public void showAddSuccess(String pCarNo, String pVin, String pEngineType) {
        //更新主界面车牌信息
        RxBus.get().post(new MainEvent("changeCar", ""));
        finish();
    }

    @Override
    public void showCarType(List<CarTypeModel> data) {
        // A null or empty list still calls setItemsData, with an empty list.
        ArrayList<String> carTypeList = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                carTypeList.add(data.get(i).getLabel());
            }
        }
        dropdownCarType.setItemsData(carTypeList);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    private void hideKeyboard() {
        // Hides only when the keyboard exists and is showing.
        if (keyboardUtil != null && keyboardUtil.isShow()) {
            keyboardUtil.hideKeyboard();
        }
    }

    /**
     * One table serves both dropdowns, because the intake labels (codes "1"/"2") and fuel labels
     * (letter codes) never overlap. For example, "柴油" returns "B", and anything unmatched,
     * including "", returns "". The input comes from getText().toString(), so it is never null.
     */
    private String mapTransform(String str) {
        if (str.equals("自然进气")) {
            str = "1";
        } else if (str.equals("涡轮增压")) {
            str = "2";
        } else if (str.equals("汽油")) {
            str = "A";
        } else if (str.equals("柴油")) {
            str = "B";
        } else if (str.equals("电")) {
            str = "C";
        } else if (str.equals("混合油")) {
            str = "D";
        } else if (str.equals("天然气")) {
            str = "E";
        } else if (str.equals("液化石油气")) {
            str = "F";
        } else if (str.equals("甲醇")) {
            str = "L";
        } else if (str.equals("乙醇")) {
            str = "M";
        } else if (str.equals("其他")) {
            str = "Z";
        } else {
            str = "";
        }
        return str;
    }

}
