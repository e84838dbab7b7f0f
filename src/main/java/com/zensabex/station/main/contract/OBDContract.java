/*
 * Pairs a presenter that requests coordinates for one vehNum with a view that toggles loading,
 * reports a failure message, or shows a CarStatusModel.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.CarStatusModel;

public interface OBDContract {


    interface View extends BaseView{

        void showLoading();

        void hideLoading();

        void showFail(String msg);

        void showCoordinate(CarStatusModel coordinate);
    }

    interface IOBDPresenter extends BasePresenter<View>{
        void getCoordinate(String vehNum);
    }


}
