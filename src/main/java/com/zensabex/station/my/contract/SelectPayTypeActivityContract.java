/*
 * Couples a pay-type screen to a presenter whose one call, commitXxPayType, takes a user id;
 * success hands back a String payStr through showCommitXxSuccess.
 */
package com.zensabex.station.my.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;

public interface SelectPayTypeActivityContract
{
    interface View extends BaseView
    {
        void showLoading();

        void hideLoading();

        void showFail(String msg);

        void showCommitXxSuccess(String payStr);
    }


    interface Presenter extends BasePresenter<View>
    {
        void commitXxPayType(String mUserId);

    }
}
