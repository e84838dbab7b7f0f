/*
 * Pairs a presenter that requests car status for one vehNum with a view that toggles loading,
 * reports a failure message, or shows an OBDCarStatusModel.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.OBDCarStatusModel;

public interface OBDStatusContract {
    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void showFail(String msg);

        void showCarStatus(OBDCarStatusModel carStatus);
    }

    interface ICarStatusPresenter extends BasePresenter<View> {
        void getCarStatus(String vehNum);
    }

}
