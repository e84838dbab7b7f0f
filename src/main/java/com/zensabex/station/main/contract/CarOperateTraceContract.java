/*
 * Links a presenter that requests an operation trace for one vehNum with a view that toggles
 * loading, reports failure text, or renders the returned CarOperateTraceModel.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.CarOperateTraceModel;

public interface CarOperateTraceContract {
    interface View extends BaseView{
        void showLoading();
        void hideLoading();
        void showFail(String msg);
        void showTrace(CarOperateTraceModel traceModel);
    }

    interface ICarOperateTracePresenter extends BasePresenter<View>{
        void getTrace(String vehNum);
    }
}
