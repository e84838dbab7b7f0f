/*
 * Pairs list, delete and default-car presenter calls with a view that shows the car list or a
 * message result for a delete or a change.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.MyCarModel;

import java.util.List;

public interface MyCarListContract {
    interface View extends BaseView{
        void showLoading();

        void hideLoading();

        void showFail(String msg);

        void showMyCarList(List<MyCarModel> carList);

        void showDeleteResult(String msg);

        void showChangeCarResult(String msg);
    }

    interface IMyCarPresenter extends BasePresenter<View>{
        void loadMyCarList(String entId,String userId);

        /**
         * Argument order is userId, entId, carID, whereas loadMyCarList takes entId first;
         * swapping them still compiles because all are strings.
         */
        void deleteCar(String userId, String entId,String carID);

        void setDefaultCar(String carID, String userId);
    }


}
