/*
 * Pairs a presenter taking one vehNum with a view that shows a NewCarStatusModel; its
 * ICarStatusListPresenter is a separate nested type from the one in CarStatusListContract.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.NewCarStatusModel;

public interface NewOBDCarStatusContract {
    interface View extends BaseView{
        void showLoading();
        void hideLoading();
        void showFail(String msg);
        void showCarStatus(NewCarStatusModel carStatus);

    }

    interface ICarStatusListPresenter extends BasePresenter<View>{
        void carStatusList(String vehNum);
    }


}
