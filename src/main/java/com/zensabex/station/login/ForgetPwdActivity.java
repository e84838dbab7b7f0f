/*
 * Password recovery screen: the user enters a phone number, requests a verification code, then
 * submits the code with a new password through FindBackPresenter. Requesting a code starts a
 * 60-second countdown on the send text before the presenter call is made. Submission checks phone,
 * code and password for emptiness in that order and stops at the first empty one with a toast. The
 * presenter reports back through the ForgetPwdContract.View methods: messages are toasted, and a
 * successful reset closes the screen.
 */
package com.zensabex.station.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.utils.CountDownUtil;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.station.login.contract.ForgetPwdContract;
import com.zensabex.station.login.presenter.FindBackPresenter;

/**
 * 找回密码页面
 */
public class ForgetPwdActivity extends BaseActivity implements ForgetPwdContract.View {

    /**
     * Bound in initView; acRegisterUserName holds the phone number and acRegisterUserSurePwd the
     * new password.
     */
    EditText acRegisterUserName;
    EditText acRegisterUserSurePwd;
    EditText registerCodeEt;
    TextView registerCodeTv;
    Button acRegisterUserSure;

    FindBackPresenter findBackPresenter;

    LinearLayout rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_forget_pwd);
        initView();
        initTitle();
        initData();

    }

    private void initTitle() {
        ((ImageView) findViewById(R.id.image_title_back)).setOnClickListener(view -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText("找回密码");
    }

    private void initView() {
        rootView = (LinearLayout) findViewById(R.id.ll_root);
        registerCodeTv = (TextView) findViewById(R.id.ac_forget_pwd_send_code);
        acRegisterUserName = (EditText) findViewById(R.id.ac_forget_pwd_user);
        acRegisterUserSurePwd = (EditText) findViewById(R.id.ac_forget_pwd_new_pwd);
        registerCodeEt = (EditText) findViewById(R.id.ac_forget_pwd_code);
        acRegisterUserSure = (Button) findViewById(R.id.ac_forget_pwd_sure);
    }

    private void initData() {
        // The presenter is created before the listeners below, which call it.
        findBackPresenter = new FindBackPresenter(this);
        registerCodeTv.setOnClickListener(view -> {
            if (TextUtils.isEmpty(acRegisterUserName.getText())) {
                ToastUtils.shortToast("手机号码不能为空!");
                return;
            }
            // The 60000 ms countdown starts as soon as the request is sent, regardless of whether
            // the code request later succeeds.
            CountDownUtil countDownUtil = new CountDownUtil(registerCodeTv);
            countDownUtil.setCountDownMillis(60000).setCountDownColor(android.R.color.white,android.R.color.darker_gray).start();
            // The phone is sent untrimmed here, along with the literal type code "zhm".
            findBackPresenter.findBackCode(acRegisterUserName.getText().toString(), "zhm");
        });
        acRegisterUserSure.setOnClickListener(view -> {
            if (TextUtils.isEmpty(acRegisterUserName.getText())) {
                ToastUtils.shortToast("手机号码不能为空!");
                return;
            }
            if (TextUtils.isEmpty(registerCodeEt.getText())) {
                ToastUtils.shortToast("验证码不能为空!");
                return;
            }
            if (TextUtils.isEmpty(acRegisterUserSurePwd.getText())) {
                ToastUtils.shortToast("密码不能为空!");
                return;
            }
            // Phone and password are trimmed before sending; the code is sent as typed.
            findBackPresenter.findBack(acRegisterUserName.getText().toString().trim(), acRegisterUserSurePwd.getText().toString().trim(), registerCodeEt.getText().toString());
        });

    }

    @Override
    public void showLoading() {
        // The loading overlay covers the root layout.
        showLoading(rootView);
    }

    @Override
    public void showFail(String message) {
        ToastUtils.shortToast(message);
    }

    @Override
    public void findBackSuccess() {
        ToastUtils.shortToast("密码已成功找回！");
        // Finishing returns to whichever screen launched this one.
        finish();
    }

    @Override
    public void findBackCodeSuccess(String pRegisterCode) {
        ToastUtils.shortToast("验证码获取成功！");
    }
}
