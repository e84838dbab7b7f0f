/*
 * Fetches the history chart data for one vehicle and passes it to the history chart view. The
 * constructor attaches the view and registers this presenter with it, and dropView detaches it.
 * The request runs on an IO thread and the result is delivered on the Android main thread. Each
 * callback checks whether a view is still attached before using it.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.HistoryChartContract;
import com.zensabex.station.main.model.HistoryChartModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryChartPresenter implements HistoryChartContract.IChartPresenter {
    /**
     * Set by the constructor and cleared by dropView; it is never set again afterwards.
     */
    private HistoryChartContract.View mView;

    public HistoryChartPresenter(HistoryChartContract.View view) {
        mView = view;
        view.setPresenter(this);
    }

    /**
     * Empty; the constructor is the only place a view is bound.
     */
    @Override
    public void takeView(HistoryChartContract.View view) {
    }

    @Override
    public void dropView() {
        mView = null;
    }

    /**
     * 获取历史纪录图表
     */
    @Override
    public void historyChart(String vehicleNumber) {
        if (mView != null) {
            mView.showLoading();
        }

        RetrofitManager.getInstance().createReq(Apis.GetHistoryChart.class)
                .req("http://data.obd-service.example/obd-OMS/app/api/obdcount", vehicleNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<HistoryChartModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // On any error the indicator is hidden and no message is shown to the user.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<HistoryChartModel> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        // The model is handed over whole only for a 200 code; other codes leave
                        // the chart unchanged and just hide the indicator.
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.showHistoryChart(wrapperRspEntity.getData());
                            }
                        }

                        mView.hideLoading();
                    }
                });
    }
}
