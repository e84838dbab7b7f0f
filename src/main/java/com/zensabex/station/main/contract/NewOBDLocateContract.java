/*
 * Pairs a presenter that requests car status for one vehNum with a view that toggles loading,
 * reports a failure message, or shows a NewOBDCarStatusModel.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.NewOBDCarStatusModel;

public interface NewOBDLocateContract {
    interface View extends BaseView{
        void showLoading();
        void hideLoading();
        void showFail(String msg);
        void showCarStatus(NewOBDCarStatusModel carStatus);

    }

    interface INewOBDLocatePresenter extends BasePresenter<View>{
        void carStatus(String vehNum);
    }


}
