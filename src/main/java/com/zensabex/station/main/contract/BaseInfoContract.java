/*
 * Pairs a presenter that looks up vehicle data by one vehNum with a view that shows loading state,
 * a failure message, or the resulting BaseInfoModel.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.BaseInfoModel;

public interface BaseInfoContract {
    interface View extends BaseView{
        void showLoading();
        void hideLoading();
        void showFail(String msg);
        void showBaseInfo(BaseInfoModel baseInfoModel);
    }

    interface IBaseInfoPresenter extends BasePresenter<View>{
        void getVehicleByVehNum(String vehNum);
    }


}
