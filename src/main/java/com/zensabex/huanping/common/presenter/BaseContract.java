/*
 * MVP contract: a View is bound to its Presenter and shows loading or error codes; a Presenter
 * exposes start and destroy.
 */
package com.zensabex.huanping.common.presenter;

public interface BaseContract {

    interface View <T extends Presenter> {

        void setPresenter(T presenter);

        void showLoading();

        void showError(int errorCode);

    }

    interface Presenter {

        void start();

        void destroy();

    }

}
