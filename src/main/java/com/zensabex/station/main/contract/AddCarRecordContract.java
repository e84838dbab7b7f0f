/*
 * Pairs the add-car screen's view with its presenter. The presenter takes every form field as a
 * string and reports back through the view's loading, failure, success and car-type callbacks.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.CarTypeModel;

import java.util.List;

/**
 * Contract of the car file screen: saving the car's full record and the choice of car types.
 */
public interface AddCarRecordContract {
    interface View extends BaseView {
        void showLoading();
        void hideLoading();
        void showFail(String msg);
        /**
         * On success, only carNo, vin and engineType are handed back to the view, not the whole
         * record that was sent.
         */
        void showAddSuccess(String carNo, String vin, String engineType);
        void showCarType(List<CarTypeModel> carTypes);
    }

    interface IAddCarPresenter extends BasePresenter<View> {
        void AddCar(String userId, String vin, String engineType, String vehNum, String vehicleType,
                    String firstYear, String displacement, String mileage, String rm, String airInlet,
                    String fuelType, String hosterName, String hosterPhone, String code);

        void carType();
    }
}
