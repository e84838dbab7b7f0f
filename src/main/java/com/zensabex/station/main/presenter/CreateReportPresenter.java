/*
 * Requests the vehicle information used for a report. A fixed endpoint address and the vehicle
 * number go to Apis.GetCarInfoReport, and the returned CarInfoReportModel is shown through
 * CreateReportContract.View. The call runs on an IO thread, and results are observed on the
 * Android main thread so the view can be updated there. The view comes from the constructor and is
 * nulled by dropView, which makes later callbacks return early.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.CreateReportContract;
import com.zensabex.station.main.model.CarInfoReportModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateReportPresenter implements CreateReportContract.ICreateReportPresenter {

    private CreateReportContract.View mView;

    public CreateReportPresenter(CreateReportContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(CreateReportContract.View view) {
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void carInfo(String vehicleNumber) {
        if (mView != null)
            mView.showLoading();
        // The vehicle number is passed as its own argument. Unlike the presenters that build query
        // strings, it is not URL-encoded here.
        RetrofitManager.getInstance().createReq(Apis.GetCarInfoReport.class)
                .req("http://data.example/obd-OMS/app/api/getvehinfo",vehicleNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<CarInfoReportModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Loading is hidden on error.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null)
                            mView.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseWrapper<CarInfoReportModel> wrapperRspEntity) {
                        if (mView == null)
                            return;
                        // Only code 200 shows data. Other codes give the view no data or message,
                        // and loading is hidden either way.
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.showCarInfo(wrapperRspEntity.getData());
                            }
                        }
                        mView.hideLoading();
                    }
                });
    }
}
