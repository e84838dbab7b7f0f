/*
 * Pairs a presenter that requests car information for one vehNum with a view that shows loading, a
 * failure message, or the returned CarInfoReportModel.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.CarInfoReportModel;

public interface CreateReportContract {
    interface ICreateReportPresenter extends BasePresenter<View>{
        void carInfo(String vehNum);
    }

    interface View extends BaseView{
        void showLoading();

        void hideLoading();

        void showFail(String msg);

        void showCarInfo(CarInfoReportModel carInfo);
    }
}
