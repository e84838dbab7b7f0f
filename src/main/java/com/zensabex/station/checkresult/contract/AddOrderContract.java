/*
 * Pairs a screen that shows loading, failure and success states with a presenter that submits a
 * new order built from station, product, contact, vehicle, date, time and remark strings.
 */
package com.zensabex.station.checkresult.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;

public interface AddOrderContract {
    interface View extends BaseView{

        void showLoading();
        void hideLoading();
        void showFail(String text);

        void showAddSuccess();
    }
    interface AddOrderPresenter extends BasePresenter<AddOrderContract.View> {
        /**
         * Results are reported back only through the View callbacks, with showAddSuccess on
         * success or showFail with a message.
         */
        void AddOrder(String stationId,String productId,String name,String phone,String carname,String carType,
                      String date,String time,String remark);

    }

}
