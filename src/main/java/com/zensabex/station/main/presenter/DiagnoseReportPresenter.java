/*
 * Loads a diagnosis report model for one vehicle and gives it to DiagnoseReportContract.View.
 * diagnoseReport sends a fixed endpoint address and the vehicle number to Apis.GetDiagnoseReport
 * on an IO thread and handles the reply on the Android main thread. The view is set in the
 * constructor, which also registers this presenter with it through setPresenter. dropView clears
 * the view so later replies are ignored.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.DiagnoseReportContract;
import com.zensabex.station.main.model.DiagnoseReportModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiagnoseReportPresenter implements DiagnoseReportContract.DiagnoseReportPresenter {

    private DiagnoseReportContract.View mView;

    public DiagnoseReportPresenter(DiagnoseReportContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(DiagnoseReportContract.View view) {
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void diagnoseReport(String vehicleNumber) {
        if (mView != null)
            mView.showLoading();
        // Both arguments are passed as given; the vehicle number is not URL-encoded here.
        RetrofitManager.getInstance().createReq(Apis.GetDiagnoseReport.class)
                .req("http://data.example/obd-OMS/app/api/getobddate",vehicleNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<DiagnoseReportModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // On failure the loading indicator is hidden.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null)
                            mView.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseWrapper<DiagnoseReportModel> wrapperRspEntity) {
                        if (mView == null)
                            return;
                        // Code 200 sends getData to showDiagnoseReport. For other codes the view
                        // gets neither data nor a message, but hideLoading still runs, so the
                        // indicator does not stay up after a reply while a view is bound.
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.showDiagnoseReport(wrapperRspEntity.getData());
                            }
                        }
                        mView.hideLoading();
                    }
                });
    }
}
