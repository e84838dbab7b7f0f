/*
 * View callbacks for recovering a password; findBackCodeSuccess carries the code the server
 * returned.
 */
package com.zensabex.station.login.contract;

/**
 * 找回密码
 */
public interface ForgetPwdContract {

    interface View {
        void showLoading();

        void hideLoading();

        void showFail(String message);

        void findBackSuccess();

        void findBackCodeSuccess(String code);
    }
}
