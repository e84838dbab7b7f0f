package com.zensabex.station.login.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.station.login.model.LoginUserModel;

/**
 * 登录
 */
public interface ILoginContract {

    interface View {
        void loginSuccess(LoginUserModel user);

        /**
         * Gets the server's msg on a refused login, or a fixed network text when the request
         * fails.
         */
        void loginFail(String message);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * With the password, or with an SMS code and an empty password.
         */
        void login(String phone, String password, String smsCode);
    }
}
