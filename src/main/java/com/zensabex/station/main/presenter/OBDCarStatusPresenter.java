/*
 * Loads the current status of one vehicle for the OBD status screen. getCarStatus shows the
 * loading state, appends the encoded vehicle number to the status URL, runs the request on the io
 * scheduler and handles the reply on the main thread. A code of 200 sends the OBDCarStatusModel
 * payload to showCarStatus and any other code sends the message to showFail.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.OBDStatusContract;
import com.zensabex.station.main.model.OBDCarStatusModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：OBD车辆状态
 */
public class OBDCarStatusPresenter implements OBDStatusContract.ICarStatusPresenter {

    /**
     * Null once dropView has run; callbacks return early in that case.
     */
    private OBDStatusContract.View mView;

    public OBDCarStatusPresenter(OBDStatusContract.View view) {
        mView = view;
        view.setPresenter(this);
    }

    /**
     * Non-ASCII characters in the vehicle number become %XX triplets of their UTF-8 bytes; a null
     * becomes the text "null".
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
    @Override
    public void dropView() {
        mView = null;
    }

    /**
     * Does nothing; the view is attached only through the constructor.
     */
    @Override
    public void takeView(OBDStatusContract.View view) {

    }

    @Override
    public void getCarStatus(String vehicleNumber) {
        if (null != mView) {
            mView.showLoading();
        }
        String url = "http://data.vehicle-platform.example/obd-OMS/app/api/getCarStatus?vehicleNumber="+encode(vehicleNumber);
        RetrofitManager.getInstance()
                .createReq(Apis.OBDCarStatus.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<OBDCarStatusModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request ends the loading state without calling showFail.
                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<OBDCarStatusModel> wrapperRspEntity) {
                        if (mView == null) return;
                        if (wrapperRspEntity.getCode()==200 && null != mView) {
                            mView.showCarStatus(wrapperRspEntity.getData());
                        }else{
                            mView.showFail(wrapperRspEntity.getMsg());
                        }
                        // Runs after either branch, so the loading state always ends once a reply
                        // reaches a live view.
                        mView.hideLoading();
                    }
                });
    }
}
