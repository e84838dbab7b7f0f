/*
 * Pairs a presenter that requests a diagnose report for one vehNum with a view that toggles
 * loading, reports a failure message, or shows the DiagnoseReportModel.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.DiagnoseReportModel;

public interface DiagnoseReportContract {
    interface View extends BaseView {
        void showLoading();
        void hideLoading();
        void showFail(String msg);
        void showDiagnoseReport(DiagnoseReportModel report);
    }

    interface DiagnoseReportPresenter extends BasePresenter<View> {
        void diagnoseReport(String vehNum);
    }
}
