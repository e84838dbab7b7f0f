/*
 * Pairs a presenter that requests fault codes for one vehNum with a view that shows loading, a
 * failure message, or the returned FaultCodeModel.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.FaultCodeModel;

public interface FaultCodeContract {
    interface View extends BaseView{
        void showLoading();
        void hideLoading();
        void showFail(String msg);
        void showFaultCode(FaultCodeModel faultCode);
    }

    interface IFaultCodePresenter extends BasePresenter<View>{
        void faultCode(String vehNum);
    }


}
