/*
 * Loads trip data for one vehicle through three independent requests: car statistics for a date,
 * per-day counts for a month, and a page of recent trips. The view is bound in the constructor,
 * which also registers this presenter on it; takeView does nothing, so the view must be supplied
 * at construction. Each request shows loading, runs on an IO thread and returns on the main
 * thread. A 200 response goes to a call-specific show method, and any other code goes to showFail
 * with the server's message. dropView clears the view so that responses after it are discarded.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.MoreTripContract;
import com.zensabex.station.main.model.MoreTripCarStatusModel;
import com.zensabex.station.main.model.MoreTripDateModel;
import com.zensabex.station.main.model.NewOBDRecentTripModel;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoreTripPresenter implements MoreTripContract.IMoreTripPresenter{

    /**
     * Set once by the constructor and cleared by dropView; callbacks test it before each use.
     */
    private MoreTripContract.View mView;

    @Override
    public void takeView(MoreTripContract.View pView) {

    }

    /**
     * setPresenter is called on the argument right away, so a null view throws here before the
     * presenter can be used.
     */
    public MoreTripPresenter(MoreTripContract.View pView) {
        mView = pView;
        mView.setPresenter(this);
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void tripCarStartus(String vehicleNumber, String date) {
        if (mView != null)
            mView.showLoading();

        // Both values are appended unchanged, so date is sent in whatever format the caller
        // passes.
        String url = "http://data.obd-platform.example/obd-OMS/app/api/trip/statistics?vehicleNumber=" + vehicleNumber + "&date=" + date;
        RetrofitManager.getInstance()
                .createReq(Apis.TripCarStartus.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<MoreTripCarStatusModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A transport or parse failure hides loading without calling showFail, unlike
                    // a non-200 response.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<MoreTripCarStatusModel> wrapperRspEntity) {
                        if (mView == null)
                            return;
                        // The data is forwarded even if null; only the code decides between the
                        // success and failure paths.
                        if (wrapperRspEntity.getCode() == 200 && mView != null) {
                            mView.showTripCarStartus(wrapperRspEntity.getData());
                        } else {
                            mView.showFail(wrapperRspEntity.getMsg());
                        }
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void dayAndCount(String vehicleNumber, String yearMonth) {
        if (mView != null)
            mView.showLoading();

        // This call takes yearMonth, while the statistics call takes date, so the two parameters
        // are sent under different keys.
        String url = "http://data.obd-platform.example/obd-OMS/app/api/trip/dayAndCount?vehicleNumber=" + vehicleNumber + "&yearMonth=" + yearMonth;
        RetrofitManager.getInstance()
                .createReq(Apis.TripDayAndCount.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<List<MoreTripDateModel>>>() {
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
                    public void onNext(ResponseWrapper<List<MoreTripDateModel>> wrapperRspEntity) {
                        if (mView == null)
                            return;
                        if (wrapperRspEntity.getCode() == 200 && mView != null) {
                            mView.showDayAndCount(wrapperRspEntity.getData());
                        } else {
                            mView.showFail(wrapperRspEntity.getMsg());
                        }
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void recentTrip(String vehicleNumber, String pageNumber, String pageSize, String date) {
        if (mView != null)
            mView.showLoading();

        // Paging values arrive as strings and are pasted in as they are: pageNumber "2" with
        // pageSize "10" sends pageNumber=2&pageSize=10 followed by the date.
        String url = "http://data.obd-platform.example/obd-OMS/app/api/trip/list?vehicleNumber=" + vehicleNumber + "&pageNumber=" +
                pageNumber + "&pageSize=" + pageSize + "&date=" + date;
        RetrofitManager.getInstance()
                .createReq(Apis.RecentTrip.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<NewOBDRecentTripModel>>() {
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
                    public void onNext(ResponseWrapper<NewOBDRecentTripModel> wrapperRspEntity) {
                        if (mView == null)
                            return;
                        // The same split between 200 and showFail as in the other two calls;
                        // hideLoading runs on both branches.
                        if (wrapperRspEntity.getCode() == 200 && mView != null) {
                            mView.showRecentTrip(wrapperRspEntity.getData());
                        } else {
                            mView.showFail(wrapperRspEntity.getMsg());
                        }
                        mView.hideLoading();
                    }
                });
    }
}
