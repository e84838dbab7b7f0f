/*
 * Pairs a presenter that submits a new vehicle as six strings with a view that receives loading
 * state, failure text or one of two outcome callbacks.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;

public interface AddCarContract {
    interface View extends BaseView{

        void showLoading();
        void hideLoading();
        void showFail(String msg);
        void showAddSuccess(String memId, String vehNum, String vehColor);
        /**
         * The alternative outcome to showAddSuccess: it gets a message, vehNum, vehColor and vin,
         * but no memId.
         */
        void notCbc(String msg, String vehNum, String vehColor, String vin);
    }

    interface IAddCarPresenter extends BasePresenter<View>{

        void AddCar(String vehNum, String vehColor, String engine, String vin,
                    String brand, String model);

    }


}
