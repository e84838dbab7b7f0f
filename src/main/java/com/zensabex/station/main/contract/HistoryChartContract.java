/*
 * Pairs a presenter that requests chart history for one vehNum with a view that toggles loading,
 * reports a failure message, or shows the HistoryChartModel.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.HistoryChartModel;

public interface HistoryChartContract {
    interface IChartPresenter extends BasePresenter<View>{
        void historyChart(String vehNum);
    }

    interface View extends BaseView{
        void showLoading();
        void hideLoading();
        void showFail(String msg);
        void showHistoryChart(HistoryChartModel chartData);

    }
}
