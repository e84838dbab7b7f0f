/*
 * Fetches recent trip data for a vehicle and a code value and passes the RecentDriveModel payload
 * to the bound view, using a query built from URL-encoded parameters. No constructor binds a view,
 * so takeView must run first to attach the view and register this presenter. dropView detaches it
 * so late responses are ignored. The request runs on the IO scheduler, and callbacks arrive on the
 * Android main thread.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.RecentDriveContract;
import com.zensabex.station.main.model.RecentDriveModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecentDrivePresenter implements RecentDriveContract.IRecentDrivePresenter {

    private RecentDriveContract.View mView;

    /**
     * A null input yields the text null, and other values are form-encoded in UTF-8. For example,
     * "a=b" becomes "a%3Db", so a value cannot add another query parameter.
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
    public void takeView(RecentDriveContract.View view) {
        this.mView = view;
        view.setPresenter(this);
    }

    @Override
    public void dropView() {
        mView = null;
    }

    /**
     * Both arguments are encoded before concatenation. With carNum "X 1" and code "2", the query
     * ends ?vehicleNumber=X+1&code=2.
     */
    @Override
    public void getTripRecent(String carNum,String code) {
        if(mView != null){
            mView.showLoading();
        }
        String url = "http://data.station.example/obd-OMS/app/api/gettdsoon"+"?vehicleNumber="+encodeParam(carNum)+"&code="+encodeParam(code);
        RetrofitManager.getInstance()
                .createReq(Apis.getTripRecent.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<RecentDriveModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the loading indicator is hidden.
                        if(mView != null){
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<RecentDriveModel>wrapperRspEntity) {
                        if(mView == null){
                            return;
                        }

                        // Codes other than 200 show nothing and only clear the loading indicator.
                        if(wrapperRspEntity.getCode() == 200) {
                            if(mView != null) {
                                mView.showTripRecent(wrapperRspEntity.getData());
                            }
                        }
                        mView.hideLoading();
                    }

                });

    }
}
