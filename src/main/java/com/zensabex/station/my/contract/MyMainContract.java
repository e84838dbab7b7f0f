/*
 * Couples the main "my" screen to a presenter whose only call, getCustomerServiceTel, answers
 * through showServiceTel with the number as a String.
 */
package com.zensabex.station.my.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;

public interface MyMainContract
{
    interface View extends BaseView
    {
        void showLoading();

        void hideLoading();

        void showFail(String msg);

        void showServiceTel(String tel);
    }

    interface IMyMainPresenter extends BasePresenter<View>
    {
        void getCustomerServiceTel();
    }
}
