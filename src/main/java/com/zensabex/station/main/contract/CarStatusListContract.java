/*
 * Pairs a presenter taking a single vehNum with a view that receives loading toggles, a failure
 * message, or a list of CarStatusListModel entries as its result.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.CarStatusListModel;

import java.util.List;

public interface CarStatusListContract {
    interface View extends BaseView{
        void showLoading();
        void hideLoading();
        void showFail(String msg);
        void showCarStatusList(List<CarStatusListModel> carStatusList);
    }

    interface ICarStatusListPresenter extends BasePresenter<View>{
        void carStatusList(String vehNum);
    }


}
