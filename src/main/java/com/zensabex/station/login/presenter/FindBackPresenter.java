/*
 * Runs the two steps of password recovery. findBackCode asks for an SMS code for a phone and code
 * type, and findBack sends the new password with that code. Both run the request on an io thread
 * and report to the ForgetPwdContract view on the main thread. Only findBack shows and hides
 * loading; the code request reports through findBackCodeSuccess or showFail without it.
 */
package com.zensabex.station.login.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.login.LoginApis;
import com.zensabex.station.login.contract.ForgetPwdContract;
import com.zensabex.station.login.model.SmsRequestModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter of the forgotten-password screen: the SMS code, then the new password.
 */
public class FindBackPresenter {

    private ForgetPwdContract.View mView;

    public FindBackPresenter(ForgetPwdContract.View view) {
        this.mView = view;
    }

    public void findBackCode(String phone, String type) {
        // Built as a body model because GetSMSCode takes a @Body, not form fields.
        SmsRequestModel smsRequestModel = new SmsRequestModel();
        smsRequestModel.setPhone(phone);
        smsRequestModel.setType(type);
        RetrofitManager.getInstance().createReq(LoginApis.GetSMSCode.class)
                .req(smsRequestModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.showFail("验证码获取失败，请检查网络");
                    }

                    @Override
                    public void onNext(ResponseWrapper wrapperRspEntity) {
                        // 0 = sent, as for the login's SMS code
                        if (wrapperRspEntity.getCode() == 0) {
                            // String.valueOf turns whatever data came back into text, so a null
                            // data becomes the four letters null.
                            mView.findBackCodeSuccess(String.valueOf(wrapperRspEntity.getData()));
                        } else {
                            // A failure of this request reads the error field, while findBack
                            // reads msg.
                            mView.showFail(wrapperRspEntity.getError());
                        }
                    }
                });
    }

    public void findBack(String phone, String newPwd, String smsCode) {
        // Loading shows before the request, and both onError and onNext hide it, so the spinner
        // clears on either outcome.
        mView.showLoading();
        RetrofitManager.getInstance().createReq(LoginApis.FindBackPwd.class)
                .req(phone, newPwd, smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.hideLoading();
                        mView.showFail("找回密码失败，请检查网络");
                    }

                    @Override
                    public void onNext(ResponseWrapper wrapperRspEntity) {
                        mView.hideLoading();
                        // Success here is code 200, unlike the 0 of the code request.
                        if (wrapperRspEntity.getCode() == 200) {
                            mView.findBackSuccess();
                        } else {
                            mView.showFail(wrapperRspEntity.getMsg());
                        }
                    }
                });
    }
}
