/*
 * Signs a user in by phone with either a password or an SMS code; one text view toggles between
 * them by swapping the password field for the code row. Tapping send-code checks the phone, starts
 * a 60 second countdown on that view and asks SmsPresenter for a code. Tapping login checks the
 * fields for the current mode, shows loading and calls LoginPresenter, whose answer comes back
 * through loginSuccess or loginFail. On success it tells other screens by RxBus and by a
 * broadcast, then opens profile completion, the main screen or nothing before finishing.
 */
package com.zensabex.station.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.base.CommonEvent;
import com.zensabex.huanping.common.utils.CountDownUtil;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.station.login.contract.ILoginContract;
import com.zensabex.station.login.contract.ISmsContract;
import com.zensabex.station.login.model.LoginUserModel;
import com.zensabex.station.login.presenter.LoginPresenter;
import com.zensabex.station.login.presenter.SmsPresenter;

/**
 * 登录页面: 手机号和密码, 或手机号和短信验证码
 */
public class LoginActivity extends BaseActivity implements ILoginContract.View, ISmsContract.View {

    LinearLayout rootView;
    EditText mPhoneEt;
    EditText mPwdEt;
    LinearLayout mCodeLly;
    EditText mCodeEt;
    TextView mSendCodeTv;
    TextView mTypeTv;
    Button mLoginBtn;

    LoginPresenter mLoginPresenter;
    SmsPresenter mSmsPresenter;

    /**
     * 验证码登录; otherwise with the password
     */
    boolean mSmsLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // initView runs before initData, since initData sets listeners on the views that initView
        // looks up.
        initView();
        initTitle();
        initData();
    }

    private void initTitle() {
        ((ImageView) findViewById(R.id.image_title_back)).setOnClickListener(view -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.station_login_title);
    }

    private void initView() {
        rootView = (LinearLayout) findViewById(R.id.ll_root);
        mPhoneEt = (EditText) findViewById(R.id.ac_login_phone);
        mPwdEt = (EditText) findViewById(R.id.ac_login_pwd);
        mCodeLly = (LinearLayout) findViewById(R.id.ac_login_code_content);
        mCodeEt = (EditText) findViewById(R.id.ac_login_code);
        mSendCodeTv = (TextView) findViewById(R.id.ac_login_send_code);
        mTypeTv = (TextView) findViewById(R.id.ac_login_type);
        mLoginBtn = (Button) findViewById(R.id.ac_login_sure);
    }

    private void initData() {
        mLoginPresenter = new LoginPresenter(this);
        mSmsPresenter = new SmsPresenter(this);
        mTypeTv.setOnClickListener(view -> {
            // Flips the mode, after which the label offers the other mode, so in SMS mode it reads
            // as login by password.
            mSmsLogin = !mSmsLogin;
            mTypeTv.setText(mSmsLogin ? R.string.station_login_by_pwd : R.string.station_login_by_code);
            mPwdEt.setVisibility(mSmsLogin ? View.GONE : View.VISIBLE);
            mCodeLly.setVisibility(mSmsLogin ? View.VISIBLE : View.GONE);
        });
        mSendCodeTv.setOnClickListener(view -> {
            if (TextUtils.isEmpty(mPhoneEt.getText())) {
                ToastUtils.shortToast("手机号码不能为空!");
                return;
            }
            // The countdown starts before the request is sent, whatever the request's answer turns
            // out to be.
            new CountDownUtil(mSendCodeTv).setCountDownMillis(60000).setCountDownColor(android.R.color.white, android.R.color.darker_gray).start();
            mSmsPresenter.getSms(mPhoneEt.getText().toString().trim());
        });
        findViewById(R.id.ac_login_forget_pwd).setOnClickListener(view -> startActivity(new Intent(this, ForgetPwdActivity.class)));
        mLoginBtn.setOnClickListener(view -> login());
    }

    private void login() {
        if (TextUtils.isEmpty(mPhoneEt.getText())) {
            ToastUtils.shortToast("手机号码不能为空!");
            return;
        }
        // Only the field of the current mode has to be filled; the other field is ignored.
        if (mSmsLogin && TextUtils.isEmpty(mCodeEt.getText())) {
            ToastUtils.shortToast("验证码不能为空!");
            return;
        }
        if (!mSmsLogin && TextUtils.isEmpty(mPwdEt.getText())) {
            ToastUtils.shortToast("密码不能为空!");
            return;
        }
        showLoading(rootView);
        // The unused credential goes as an empty string: SMS mode sends an empty password and
        // password mode sends an empty code. The phone and code are trimmed, the password is not.
        mLoginPresenter.login(mPhoneEt.getText().toString().trim(),
                mSmsLogin ? "" : mPwdEt.getText().toString(), mSmsLogin ? mCodeEt.getText().toString().trim() : "");
    }

    @Override
    public void loginSuccess(LoginUserModel user) {
        hideLoading();
        ToastUtils.shortToast("登录成功");
        // 首页重新加载爱车, 商城的"我的"刷新登录状态
        RxBus.get().post(new CommonEvent("reLogin"));
        sendBroadcast(new Intent("test_action_login"));
        // A user without a nickname goes to CompleteMaterialActivity, carrying the id and phone,
        // to fill in the profile.
        if (TextUtils.isEmpty(user.getNickName())) {
            Intent intent = new Intent(this, CompleteMaterialActivity.class);
            intent.putExtra(CompleteMaterialActivity.INTENT_ID_KEY, user.getId());
            intent.putExtra(CompleteMaterialActivity.INTENT_PHONE_KEY, user.getPhone());
            startActivity(intent);
        } else if (isTaskRoot()) {
            // 退出登录后打开的登录页下面没有首页
            ARouter.getInstance().build("/main/MainActivity").navigation();
        }
        // Runs after every success branch, so the login screen leaves the back stack.
        finish();
    }

    @Override
    public void loginFail(String message) {
        // Loading is hidden on failure too, since login() showed it before the request.
        hideLoading();
        ToastUtils.shortToast(message);
    }

    @Override
    public void getSmsSuccess() {
        ToastUtils.shortToast("验证码已发送");
    }

    @Override
    public void getSmsFail(String error) {
        ToastUtils.shortToast(error);
    }
}
