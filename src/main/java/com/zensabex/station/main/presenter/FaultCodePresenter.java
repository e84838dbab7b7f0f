/*
 * Requests today's fault codes for one vehicle and shows the result in the fault-code view. The
 * constructor binds the view and registers this presenter with it, and dropView clears the
 * reference so that late callbacks skip the UI. The request runs on an IO thread and its callbacks
 * run on the Android main thread, where each one checks the reference before using it.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.FaultCodeContract;
import com.zensabex.station.main.model.FaultCodeModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FaultCodePresenter implements FaultCodeContract.IFaultCodePresenter {

    private FaultCodeContract.View mView;

    public FaultCodePresenter(FaultCodeContract.View view) {
        mView = view;
        view.setPresenter(this);
    }

    /**
     * Empty: a view can be attached only through the constructor, so a view passed here is
     * ignored.
     */
    @Override
    public void takeView(FaultCodeContract.View view) {
    }

    @Override
    public void dropView() {
        mView = null;
    }

    /**
     * 获取当日故障码
     */
    @Override
    public void faultCode(String vehicleNumber) {
        if (mView != null) {
            mView.showLoading();
        }

        // The endpoint and the vehicle number are both handed to req, and the Apis.GetFaultCode
        // definition decides how they are placed in the request.
        RetrofitManager.getInstance().createReq(Apis.GetFaultCode.class)
                .req("http://data.obd-service.example/obd-OMS/app/api/getgzmtoday", vehicleNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<FaultCodeModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only ends the loading state; the user is not shown any message.
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<FaultCodeModel> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        // Only a 200 code passes the data to the view; any other code just ends
                        // the loading state.
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.showFaultCode(wrapperRspEntity.getData());
                            }
                        }

                        mView.hideLoading();
                    }
                });
    }
}
