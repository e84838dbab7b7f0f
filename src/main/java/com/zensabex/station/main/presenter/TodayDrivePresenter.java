/*
 * Fetches a vehicle's trip summary for a day and hands it to the bound view. Here the view is
 * bound through takeView, which also registers the presenter with it, so takeView must run before
 * getTripToday for loading or results to appear. dropView clears the view, and the response
 * handlers return early once it is null.
 */
package com.zensabex.station.main.presenter;

import android.text.TextUtils;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.TodayDriveContract;
import com.zensabex.station.main.model.TodayDriveModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TodayDrivePresenter implements TodayDriveContract.ITodayDrivePresenter {

    /**
     * Null until takeView is called and again after dropView.
     */
    private TodayDriveContract.View mView;

    /**
     * 绑定view，一般在初始化中调用该方法
     *
     * @param view
     */
    @Override
    public void takeView(TodayDriveContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    /**
     * 注销时,销毁view
     */
    @Override
    public void dropView() {
        mView = null;
    }

    /**
     * 获取今日行程
     *
     * @param vehicleNumber
     * @param startTime
     * @param endTime
     * @param code
     */
    @Override
    public void getTripToday(String vehicleNumber, String startTime, String endTime, String code) {
        if (mView != null) {
            mView.showLoading();
        }
        String url;
        // When startTime is null or empty, the time range is left out entirely and endTime is
        // ignored; for example, vehicleNumber "A1" and code "c" give a query of
        // vehicleNumber=A1&code=c.
        if (TextUtils.isEmpty(startTime)) {
            url = "http://data.station.example/obd-OMS/app/api/gettriptoday?vehicleNumber=" + vehicleNumber + "&code=" + code;
        } else {
            url = "http://data.station.example/obd-OMS/app/api/gettriptoday?vehicleNumber="
                    + vehicleNumber + "&startTime=" + startTime + "&endTime=" + endTime + "&code=" + code;
        }

        RetrofitManager.getInstance()
                .createReq(Apis.getTripToday.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<TodayDriveModel>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // A network error only hides the loading indicator; nothing is shown to
                        // the user.
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ResponseWrapper<TodayDriveModel> wrapperRspEntity) {
                        if(mView == null){
                            return;
                        }
                        // A non-200 code displays nothing, but loading is still hidden below.
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.showTripToday(wrapperRspEntity.getData());
                            }
                        }
                        mView.hideLoading();
                    }
                });
    }

}
