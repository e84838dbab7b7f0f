/*
 * Loads trip data for the view through two independent GET requests: the track of one trip by its
 * id, and the data flow recorded for a vehicle at a given event time. The constructor binds the
 * view and registers itself; takeView is empty and dropView clears the view. Each request first
 * shows loading, runs on an IO thread and delivers on the main thread, then in onNext shows the
 * data on code 200 or the server's message otherwise, and finally hides loading. Transport errors
 * only hide the loading indicator.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.TripTraceContract;
import com.zensabex.station.main.model.TraceDetailModel;
import com.zensabex.station.main.model.TripTraceModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 行程跟踪相关接口presenter
 */
public class TripTracePresenter implements TripTraceContract.ITripPresenter {

    /**
     * Set in the constructor and cleared by dropView; every response handler checks it before use.
     */
    private TripTraceContract.View mView;

    public TripTracePresenter(TripTraceContract.View view) {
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


    @Override
    public void takeView(TripTraceContract.View view) {

    }

    /**
     * 行程跟踪
     *
     * @param tripId
     */
    @Override
    public void tripTrace(String tripId) {
        if (mView != null) {
            mView.showLoading();
        }
        // tripId is appended directly as the query value; by Java string concatenation a null id
        // becomes the text "null".
        String url = "http://data.station.example/obd-OMS/app/api/trip/detail?tripId=" + tripId;
        RetrofitManager.getInstance()
                .createReq(Apis.TripTrace.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<TripTraceModel>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // No failure message is shown for transport errors, unlike non-200
                        // responses.
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ResponseWrapper<TripTraceModel> wrapperRspEntity) {
                        if(mView == null){
                            return;
                        }
                        // Any code other than 200 shows the response's msg field; for example,
                        // code 404 displays whatever message the server sent.
                        if (wrapperRspEntity.getCode() == 200 && mView != null) {
                            mView.showTripTrace(wrapperRspEntity.getData());
                        } else {
                            mView.showFail(wrapperRspEntity.getMsg());
                        }
                        mView.hideLoading();
                    }
                });
    }


    /**
     * 单次行程详情
     *
     * @param vehicleNumber
     * @param startTime
     */
    @Override
    public void traceDetail(String vehicleNumber, String startTime) {
        if (mView != null) {
            mView.showLoading();
        }
        // The startTime argument is sent as the eventTime parameter, so the detail is looked up by
        // the moment given for the trip.
        String url = "http://data.station.example/obd-OMS/app/api/obddata/dataflowByEventTime?vehicleNumber=" + vehicleNumber + "&eventTime=" + startTime;
        RetrofitManager.getInstance()
                .createReq(Apis.TraceDetail.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<TraceDetailModel>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Only the loading indicator is cleared; the view keeps its previous
                        // content.
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ResponseWrapper<TraceDetailModel> wrapperRspEntity) {
                        if(mView == null){
                            return;
                        }
                        // Non-200 responses report the server's msg text to the view, the same way
                        // tripTrace does.
                        if (wrapperRspEntity.getCode() == 200 && mView != null) {
                            mView.showTraceDetail(wrapperRspEntity.getData());
                        } else {
                            mView.showFail(wrapperRspEntity.getMsg());
                        }
                        // Runs after either branch, so loading is hidden whether data or a failure
                        // was shown.
                        mView.hideLoading();
                    }
                });
    }


}
