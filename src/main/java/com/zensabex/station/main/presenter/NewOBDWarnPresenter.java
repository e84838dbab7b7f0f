/*
 * Loads one page of OBD warnings for a vehicle and hands it to the warning view. warnList shows
 * the loading state, encodes the vehicle and paging values into the query, runs the request on the
 * io scheduler and handles the reply on the main thread. Unlike the home-screen presenter, a reply
 * with a code other than 200 reports its server message through showFail.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.NewOBDWarnContract;
import com.zensabex.station.main.model.NewOBDWarnModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：新的OBD告警
 */
public class NewOBDWarnPresenter implements NewOBDWarnContract.INewObdWarnPresenter {
    /**
     * Null after dropView; callbacks test it before touching the view.
     */
    private NewOBDWarnContract.View mView;

    public NewOBDWarnPresenter(NewOBDWarnContract.View view) {
        mView = view;
        view.setPresenter(this);
    }

    /**
     * Encodes a value for the query; a null argument is encoded as the text "null".
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stops updates to the view; an outstanding warnList request still finishes but its result is
     * ignored.
     */
    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void takeView(NewOBDWarnContract.View view) {

    }

    @Override
    public void warnList(String vehicleNumber, String pageNumber, String pageSize) {
        if (null != mView) {
            mView.showLoading();
        }
        // Paging values are forwarded as given, e.g. pageNumber "2" and pageSize "20" appear as
        // &pageNumber=2&pageSize=20.
        String url = " http://data.vehicle-platform.example/obd-OMS/app/api/waring/list?vehicleNumber="+encode(vehicleNumber)
                +"&pageNumber="+encode(pageNumber)
                +"&pageSize="+encode(pageSize);
        RetrofitManager.getInstance()
                .createReq(Apis.WarnList.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<NewOBDWarnModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request shows no message and only ends the loading state; showFail
                    // is used only for replies that arrived with a non-200 code.
                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<NewOBDWarnModel> wrapperRspEntity) {
                        if (mView == null) return;
                        // Both branches fall through to hideLoading, so the loading state ends
                        // whether the list or the failure message is shown.
                        if (wrapperRspEntity.getCode()==200 && null != mView) {
                            mView.showWarnList(wrapperRspEntity.getData());
                        }else{
                            mView.showFail(wrapperRspEntity.getMsg());
                        }
                        mView.hideLoading();
                    }
                });
    }
}
