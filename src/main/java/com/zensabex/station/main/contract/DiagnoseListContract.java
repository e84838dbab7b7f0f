/*
 * Pairs two presenter requests keyed by vehNum, carDiagnose and clearGZM, with view callbacks for
 * loading, failure and each request's result.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.NewOBDDiagnoseModel;

public interface DiagnoseListContract {
    interface View extends BaseView{
        void showLoading();
        void hideLoading();
        void showFail(String msg);
        void showDiagnoseList(NewOBDDiagnoseModel diagnoseList);

        /**
         * Carries no data, unlike showDiagnoseList, which receives a NewOBDDiagnoseModel.
         */
        void showClearGZM();
    }

    interface IDiagnoseListPresenter extends BasePresenter<View>{
        void carDiagnose(String vehNum);

        void clearGZM(String vehNum);
    }


}
