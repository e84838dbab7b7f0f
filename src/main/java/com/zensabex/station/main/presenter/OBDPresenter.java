/*
 * Fetches a vehicle's coordinate and status and passes the CarStatusModel payload to the bound
 * view, using a URL-encoded query built from the plate. The request runs on the IO scheduler and
 * callbacks arrive on the Android main thread. No constructor binds a view, so takeView must run
 * before getCoordinate. With a null view the request is still sent, but neither the loading
 * indicator nor the result is shown.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.OBDContract;
import com.zensabex.station.main.model.CarStatusModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OBDPresenter implements OBDContract.IOBDPresenter{

    private OBDContract.View mView;

    /**
     * A null input yields the text null, and other values are form-encoded in UTF-8, e.g. "B 12"
     * becomes "B+12".
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return "null";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    @Override
    public void takeView(OBDContract.View view) {
        // Both storing the view and registering this presenter on it are needed before results can
        // reach the screen.
        this.mView = view;
        view.setPresenter(this);
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void getCoordinate(String carNum) {
        if(mView != null){
            mView.showLoading();
        }
        String url = "http://data.station.example/obd-OMS/app/api/getcoordinate"+"?vehicleNumber="+encodeParam(carNum);
        RetrofitManager.getInstance()
                .createReq(Apis.getCoordinate.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<CarStatusModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the loading indicator is cleared.
                        if(mView != null){
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<CarStatusModel>wrapperRspEntity) {
                        if(mView == null){
                            return;
                        }

                        // Any code other than 200 shows nothing and only hides the loading
                        // indicator.
                        if(wrapperRspEntity.getCode() == 200) {
                            if(mView != null) {
                                mView.showCoordinate(wrapperRspEntity.getData());
                            }
                        }
                        mView.hideLoading();
                    }
                });
    }
}
