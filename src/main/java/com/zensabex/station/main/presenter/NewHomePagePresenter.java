/*
 * Feeds the home screen three independent pieces of data for a bound view: an important hint for a
 * vehicle, a news list for a code, and today's weather. takeView stores the view and registers
 * this presenter on it, and dropView clears it. Calls made while no view is bound skip the loading
 * indicator, and their responses are discarded. Each call shows loading, requests on an IO thread
 * and handles the result on the main thread, forwarding data only on code 200. Failures and other
 * codes only hide loading.
 */
package com.zensabex.station.main.presenter;

import android.text.TextUtils;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.NewHomePageContract;
import com.zensabex.station.main.model.HomeNewsModel;
import com.zensabex.station.main.model.ImpMsgModel;
import com.zensabex.station.main.model.TodayWeatherModel;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewHomePagePresenter implements NewHomePageContract.INewHomePagePresenter{

    /**
     * Shared by all three callbacks; set by takeView and nulled by dropView.
     */
    private NewHomePageContract.View mView;


    @Override
    public void takeView(NewHomePageContract.View pView) {
        mView = pView;
        mView.setPresenter(this);
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void getImpHint(String vehicleNumber) {

        // No count of pending requests is kept, so when calls overlap, the first to finish hides
        // the indicator that all of them share.
        if (mView != null)
            mView.showLoading();

        // The vehicle number is appended as given.
        String url = "http://data.obd-platform.example/obd-OMS/app/api/getimphint?vehicleNumber=" + vehicleNumber;
        RetrofitManager.getInstance()
                .createReq(Apis.getImpMsg.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<ImpMsgModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null)
                            mView.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseWrapper<ImpMsgModel> wrapperRspEntity) {
                        if (mView == null)
                            return;
                        if (wrapperRspEntity.getCode() == 200 && mView != null) {
                            mView.showImpMsg(wrapperRspEntity.getData());
                        }
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getNews(String code) {

        if (mView != null)
            mView.showLoading();

        // News is fetched from a different base address over HTTPS, not from the host used by the
        // other two calls.
        String url = "https://www.obd-platform.example/vehiclem/api/app/getNewsList?code=" + code;
        RetrofitManager.getInstance()
                .createReq(Apis.getHomeNews.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<List<HomeNewsModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null)
                            mView.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseWrapper<List<HomeNewsModel>> wrapperRspEntity) {
                        if (mView == null)
                            return;
                        // A non-200 code gives no feedback beyond hiding loading.
                        if (wrapperRspEntity.getCode() == 200 && mView != null) {
                            mView.showNews(wrapperRspEntity.getData());
                        }
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getTodayWeather(String code) {

        if (mView != null)
            mView.showLoading();

        // TextUtils.isEmpty is true for both null and "", so either one leaves the code parameter
        // out; a code of "abc" is sent as code=abc.
        String url;
        if (!TextUtils.isEmpty(code)) {
            url = "http://data.obd-platform.example/obd-OMS/app/api/getwlotoday?code=" + code;
        } else {
            url = "http://data.obd-platform.example/obd-OMS/app/api/getwlotoday";
        }
        RetrofitManager.getInstance()
                .createReq(Apis.getTodayWeather.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<TodayWeatherModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null)
                            mView.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseWrapper<TodayWeatherModel> wrapperRspEntity) {
                        if (mView == null)
                            return;
                        // Weather data is forwarded as returned, including when it is null.
                        if (wrapperRspEntity.getCode() == 200 && mView != null) {
                            mView.showTodayWeather(wrapperRspEntity.getData());
                        }
                        mView.hideLoading();
                    }
                });
    }
}
