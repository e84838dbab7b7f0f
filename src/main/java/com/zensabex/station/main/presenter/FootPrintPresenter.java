/*
 * Loads the trips a vehicle made between a start time and an end time and shows them in the
 * footprint view. The constructor binds the view and registers this presenter with it, and
 * dropView clears that reference. The request runs on an IO thread. Its callbacks run on the
 * Android main thread and check the reference first, so nothing is shown after the view has been
 * dropped.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.FootPrintContract;
import com.zensabex.station.main.model.FootPrintModel;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FootPrintPresenter implements FootPrintContract.IFootPrintPresenter {

    private FootPrintContract.View mView;

    public FootPrintPresenter(FootPrintContract.View view) {
        mView = view;
        view.setPresenter(this);
    }

    /**
     * Empty; the view is bound only through the constructor.
     */
    @Override
    public void takeView(FootPrintContract.View view) {
    }

    @Override
    public void dropView() {
        mView = null;
    }

    /**
     * 行车足迹
     */
    @Override
    public void footPrint(String vehicleNumber, String startTime, String endTime) {
        // Loading is shown before the request starts, and each outcome below hides it again unless
        // the view has been dropped by then.
        if (mView != null) {
            mView.showLoading();
        }

        RetrofitManager.getInstance().createReq(Apis.GetFootPrint.class)
                .req("http://data.obd-service.example/obd-OMS/app/api/gettriplist", vehicleNumber, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<List<FootPrintModel>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<List<FootPrintModel>> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        // The trip list is passed on exactly as it was received; a code other than
                        // 200 shows nothing.
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.showFootPrint(wrapperRspEntity.getData());
                            }
                        }

                        mView.hideLoading();
                    }
                });
    }
}
