/*
 * Requests an SMS verification code for a phone number and reports the outcome to the view given
 * at construction. The request runs on an RxJava IO thread and its result is delivered on the
 * Android main thread. A response code of 0 counts as success; any other code passes the
 * response's error to the view.
 */
package com.zensabex.station.login.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.login.LoginApis;
import com.zensabex.station.login.contract.ILoginContract;
import com.zensabex.station.login.contract.ISmsContract;
import com.zensabex.station.login.model.SmsRequestModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmsPresenter implements ISmsContract.Presenter {

    /**
     * Set only by the constructor, because takeView and dropView leave it unchanged, so the
     * presenter keeps this view for its whole lifetime.
     */
    private ISmsContract.View mSmsContractView;

    public SmsPresenter(ISmsContract.View smsContractView) {
        this.mSmsContractView = smsContractView;
    }

    @Override
    public void dropView() {
    }

    @Override
    public void takeView(ILoginContract.View view) {
    }

    @Override
    public void getSms(String phone) {
        SmsRequestModel smsRequestModel = new SmsRequestModel();
        smsRequestModel.setPhone(phone);

        RetrofitManager.getInstance().createReq(LoginApis.GetSMSCode.class)
                .req(smsRequestModel)
                .subscribeOn(Schedulers.io())
                //更改执行Subscribe 所在的线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure only prints the stack trace, so the view gets neither
                        // getSmsSuccess nor getSmsFail in this case.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseWrapper wrapperRspEntity) {
                        if (wrapperRspEntity.getCode() == 0) {
                            mSmsContractView.getSmsSuccess();
                        } else {
                            mSmsContractView.getSmsFail(wrapperRspEntity.getError());
                        }
                    }
                });
    }
}
