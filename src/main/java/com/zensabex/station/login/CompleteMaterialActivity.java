/*
 * Screen where a user fills in profile details and submits them. The id and phone come from the
 * launching intent, the name is typed, sex is chosen with a radio group, birthday with a date
 * picker and area with a province/city picker, and these values sit in fields until the right-hand
 * title text is tapped. Submission checks only that the name is not empty, shows a loading overlay
 * and hands everything to CompleteMaterialPresenter, which reports back through
 * completeMaterialSuccess or completeMaterialFail. On success the main screen is opened through
 * ARouter and this activity finishes.
 */
package com.zensabex.station.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.model.CityDetailModel;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.utils.popupUtils.PopupUtils;
import com.zensabex.huanping.common.view.DrawTextImageView;
import com.zensabex.station.login.contract.ICompleteMaterialContract;
import com.zensabex.station.login.presenter.CompleteMaterialPresenter;

/**
 * 完善资料
 */

public class CompleteMaterialActivity extends BaseActivity
                implements View.OnClickListener,ICompleteMaterialContract.View {

    /**
     * Intent extra keys the launcher must use for the user id and phone number read in initData.
     */
    public static final String INTENT_ID_KEY = "id";
    public static final String INTENT_PHONE_KEY = "phone";

    private DrawTextImageView mIvHead;
    private EditText mEtName;
    private TextView mTvPhone;
    private TextView mTvBirthday;
    private TextView mTvArea;
    private RadioGroup mRgSex;
    private RelativeLayout mRlBirthday;
    private RelativeLayout mRlArea;

    private CompleteMaterialPresenter mCompleteMaterialPresenter;

    private TimePickerView mTimePicker;
    private OptionsPickerView mAddressDialog;

    /**
     * Values collected for submission; mSex holds the display string for the chosen sex, and
     * mProvinceID and mCityID stay null until an area is picked.
     */
    private String mID;
    private String mPhone;
    private String mSex;
    private String mProvinceID;
    private String mCityID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData writes the phone into mTvPhone found
        // there; the presenter is created last.
        super.onCreate(savedInstanceState);
        initView();
        initTitle();
        initData();
        initPresenter();
    }

    private void initView() {
        setContentView(R.layout.activity_complete_material);
        mIvHead = (DrawTextImageView) findViewById(R.id.iv_complete_material_head);
        mEtName = (EditText) findViewById(R.id.et_complete_material_name);
        mTvPhone = (TextView) findViewById(R.id.tv_complete_material_phone);
        mTvBirthday = (TextView) findViewById(R.id.tv_complete_material_birthday);
        mTvArea = (TextView) findViewById(R.id.tv_complete_material_area);
        mRlBirthday = (RelativeLayout) findViewById(R.id.rl_complete_material_birthday);
        mRlArea = (RelativeLayout) findViewById(R.id.rl_complete_material_area);
        mRgSex = (RadioGroup) findViewById(R.id.rg_complete_material_sex);

        mIvHead.setOnClickListener(this);
        mRlBirthday.setOnClickListener(this);
        mRlArea.setOnClickListener(this);

        //地区选择弹框
        mAddressDialog = PopupUtils.initCityPicker(this, new PopupUtils.OnAddressSelectedListener() {
            // Shows the picker's title text and keeps only the province and city ids; the
            // third-level selection is not stored.
            @Override
            public void onAddressSelected(CityDetailModel province
                    , CityDetailModel city, CityDetailModel country, String title) {
                mTvArea.setText(title);
                mProvinceID = province.getId();
                mCityID = city.getId();
            }
        });

        // Of the six flags only the first three are on, which with the yyyy-MM-dd pattern gives a
        // date without time; mTvBirthday is handed to the picker, and its text is what
        // doCompleteMaterial submits.
        mTimePicker = PopupUtils.initTimePicker(this, new boolean[]{true, true, true, false, false, false}
                , mTvBirthday, "yyyy-MM-dd", null);

        // Replaces mSex with the matching string resource on each change; an id other than the two
        // buttons leaves it as it was.
        mRgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rg_complete_material_male){
                    mSex = getString(R.string.complete_material_sex_male);
                } else if (checkedId == R.id.rg_complete_material_female) {
                    mSex = getString(R.string.complete_material_sex_female);
                }
            }
        });



    }


    /**
     * 初始化标题栏
     */
    private void initTitle() {
        ImageView mImageTitleBack = (ImageView) findViewById(R.id.image_title_back);
        TextView mTitle = (TextView) findViewById(R.id.tv_title);
        TextView rightTv = (TextView) findViewById(R.id.tv_right_text);

        rightTv.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.complete_material_title));

        mImageTitleBack.setOnClickListener(this);
        rightTv.setOnClickListener(this);

    }

    private void initData() {
        Intent intent = getIntent();
        mID = intent.getStringExtra(INTENT_ID_KEY);
        mPhone = intent.getStringExtra(INTENT_PHONE_KEY);
        mTvPhone.setText(mPhone);
        // Sex used if the user never touches the radio group.
        mSex = getString(R.string.complete_material_sex_male);
    }

    private void initPresenter() {
        mCompleteMaterialPresenter = new CompleteMaterialPresenter(this);
    }

    private void doCompleteMaterial() {
        String name = mEtName.getText().toString();

        // Name is the only required field; birthday text, area ids and sex go through as they are,
        // so an unpicked area sends null ids.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.shortToast(getString(R.string.verification_username_error));
            return ;
        }

        // The overlay stays until the presenter calls back through completeMaterialSuccess or
        // completeMaterialFail.
        showLoading(mEtName);
        mCompleteMaterialPresenter.completeMaterial(mID, name
                , mTvBirthday.getText().toString(), mCityID, mProvinceID, mPhone, "", mSex);
    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_complete_material_head) {

        } else if (vId == R.id.rl_complete_material_birthday) {
            // Hides the soft keyboard before opening the picker; the isShowing check stops a
            // second show while one is already open.
            closeInput();
            if (mTimePicker != null) {
                if (!mTimePicker.isShowing()) {
                    mTimePicker.show();
                }
            }
        } else if (vId == R.id.rl_complete_material_area) {
            closeInput();
            if (mAddressDialog != null) {
                if (!mAddressDialog.isShowing()) {
                    mAddressDialog.show();
                }
            }
        }  else if (vId == R.id.image_title_back) { // 返回按钮
            // Back opens LoginActivity explicitly and finishes this screen rather than relying on
            // the back stack.
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if (vId == R.id.tv_right_text) { // 右侧文本（提交资料）
            doCompleteMaterial();
        }
    }

    @Override
    public void completeMaterialSuccess() {
        // Success closes the overlay and moves on to the main screen.
        hideLoading();
        doXMPPLogin();
    }

    private void doXMPPLogin() {
        // Navigates by route path, then finishes so the user cannot come back to this form.
        ARouter.getInstance().build("/main/MainActivity").navigation();
        finish();
    }

    @Override
    public void completeMaterialFail(String message) {
        // Failure keeps the form and its values open and toasts the presenter's message.
        hideLoading();
        ToastUtils.shortToast(message);
    }

}
