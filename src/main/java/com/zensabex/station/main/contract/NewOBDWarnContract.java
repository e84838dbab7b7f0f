/*
 * Pairs a presenter that requests warnings for one vehNum between startTime and endTime with a
 * view that shows loading, failure, or a NewOBDWarnModel.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.NewOBDWarnModel;

public interface NewOBDWarnContract {
    interface View extends BaseView{
        void showLoading();
        void hideLoading();
        void showFail(String msg);
        void showWarnList(NewOBDWarnModel warnList);

    }

    interface INewObdWarnPresenter extends BasePresenter<View>{
        void warnList(String vehNum, String startTime, String endTime);
    }
}
