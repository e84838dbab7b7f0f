/*
 * Contract for the shop's personal page whose presenter declares no methods beyond those of
 * BasePresenter; the view has only loading and failure callbacks.
 */
package com.zensabex.shop.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;

public interface MallMyContract {
    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void showFail(String pError);
    }

    interface IMallMyPresenter extends BasePresenter<MallMyContract.View> {
    }
}
