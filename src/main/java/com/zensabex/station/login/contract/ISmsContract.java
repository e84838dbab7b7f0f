/*
 * Contract for requesting an SMS code by phone, with view callbacks for a sent code or an error
 * message.
 */
package com.zensabex.station.login.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;

/**
 * 获取短信验证码
 */
public interface ISmsContract {

    interface View {
        void getSmsSuccess();

        void getSmsFail(String error);
    }

    interface Presenter extends BasePresenter<ILoginContract.View> {
        void getSms(String phone);
    }
}
