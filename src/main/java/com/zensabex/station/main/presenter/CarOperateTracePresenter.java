/*
 * Fetches the operation trace for one vehicle and shows the returned model. It builds a full
 * request address with the URL-encoded vehicle number and passes it to Apis.getTrace. Unlike the
 * other presenters it has no constructor taking the view: takeView stores the view and calls
 * setPresenter, so it must run before getTrace. Otherwise the request still goes out, but every
 * callback finds mView null and does nothing. dropView clears the view again.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.CarOperateTraceContract;
import com.zensabex.station.main.model.CarOperateTraceModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarOperateTracePresenter implements CarOperateTraceContract.ICarOperateTracePresenter {

    private CarOperateTraceContract.View mView;

    @Override
    public void takeView(CarOperateTraceContract.View view) {
        this.mView = view;
        view.setPresenter(this);
    }

    @Override
    public void dropView() {
        mView = null;
    }

    /**
     * URL-encodes a query value as UTF-8, so "AB 12&x" becomes "AB+12%26x", and a null becomes the
     * text "null" through String.valueOf. The catch returns the raw text only if the UTF-8
     * encoding throws.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    @Override
    public void getTrace(String vehicleNumber) {
        if (mView != null)
            mView.showLoading();
        String str = "http://data.example/obd-OMS/app/api/carcount?vehicleNumber="+encodeQueryValue(vehicleNumber);
        RetrofitManager.getInstance().createReq(Apis.getTrace.class)
                .req(str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<CarOperateTraceModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Loading is hidden after a failed request.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null)
                            mView.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseWrapper<CarOperateTraceModel> wrapperRspEntity) {
                        if (mView == null)
                            return;
                        // Only a 200 reply reaches showTrace; other codes show nothing but still
                        // hide loading.
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.showTrace(wrapperRspEntity.getData());
                            }
                        }
                        mView.hideLoading();
                    }
                });
    }
}
