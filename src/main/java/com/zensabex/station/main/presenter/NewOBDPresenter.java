/*
 * Drives the OBD home screen: each public call shows the view's loading state, builds a request
 * URL with UTF-8 encoded query values, and runs it through RetrofitManager on the RxJava io
 * scheduler, with the callbacks delivered on the Android main thread. The only shared state is
 * mView, set in the constructor and cleared by dropView; every callback rechecks it, so replies
 * that arrive after dropView are dropped rather than shown. A reply counts as success only when
 * its code is 200, which passes the payload (or the message, for unbinding) to the matching view
 * method; other codes and stream errors just hide the loading state.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.NewOBDContract;
import com.zensabex.station.main.model.BindOBDModel;
import com.zensabex.station.main.model.NewOBDCarStatusModel;
import com.zensabex.station.main.model.NewOBDRecentTripModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：新OBD首页
 */
public class NewOBDPresenter implements NewOBDContract.INewOBDPresenter {
    /**
     * View this presenter reports to; it is null after dropView, which is why every view call
     * below is guarded.
     */
    private NewOBDContract.View mView;

    /**
     * Binds the view and registers this presenter on it straight away; takeView does nothing, so
     * this constructor is the only place a view is attached.
     */
    public NewOBDPresenter(NewOBDContract.View view) {
        mView = view;
        view.setPresenter(this);
    }

    /**
     * Percent-encodes one query value as UTF-8 so it can follow '='. String.valueOf turns a null
     * argument into the text "null", so a null is sent as that word rather than failing; a space
     * becomes '+', e.g. "A 12" becomes "A+12", and '&' becomes %26 so a value cannot split the
     * query.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; the checked exception is rethrown unchecked so callers need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }
    /**
     * Clears the view reference; requests already in flight are not cancelled, their callbacks
     * just find mView null and skip the view.
     */
    @Override
    public void dropView() {
        mView = null;
    }

    /**
     * Left empty: calling this does not replace the view bound in the constructor.
     */
    @Override
    public void takeView(NewOBDContract.View view) {

    }

    /**
     * Asks the server whether the vehicle has an OBD device bound; showLoading here is undone by
     * hideLoading in onNext or onError.
     */
    @Override
    public void judgeBindOBD(String vehicleNumber) {
        if (null != mView) {
            mView.showLoading();
        }
        String url = "http://data.vehicle-platform.example/obd-OMS/app/api/control/checkObd?vehicleNumber="+encode(vehicleNumber);
        // subscribeOn(Schedulers.io()) keeps the network call off the UI thread and
        // observeOn(mainThread) brings the callbacks back to it, so the view methods run on the
        // main thread; the returned Subscription is not kept, so the request cannot be cancelled
        // from here.
        RetrofitManager.getInstance()
                .createReq(Apis.JudgeBindOBD.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<BindOBDModel>>() {
                    // Nothing to do on completion; the loading state is cleared in onNext and
                    // onError instead.
                    @Override
                    public void onCompleted() {

                    }

                    // Any failure of the request stream only clears the loading state; the view
                    // gets no error message from this method.
                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<BindOBDModel> wrapperRspEntity) {
                        // The view may have been dropped while the request ran; returning early
                        // keeps the calls below from hitting a null reference.
                        if (mView == null) return;
                        // Only code 200 reaches showBindOBD; any other code, e.g. 500, falls
                        // through to hideLoading with nothing shown.
                        if (wrapperRspEntity.getCode()==200 && null != mView) {
                            mView.showBindOBD(wrapperRspEntity.getData());
                        }
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void unreadWarn(String vehicleNumber) {
        if (null != mView) {
            mView.showLoading();
        }
        // Same request pattern as judgeBindOBD; the Integer payload goes to showUnreadWarn
        // unchanged.
        String url = "http://data.vehicle-platform.example/obd-OMS/app/api/waring/getUnReadWaringCount?vehicleNumber="+encode(vehicleNumber);
        RetrofitManager.getInstance()
                .createReq(Apis.UnreadWarn.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<Integer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<Integer> wrapperRspEntity) {
                        if (mView == null) return;
                        if (wrapperRspEntity.getCode()==200 && null != mView) {
                            mView.showUnreadWarn(wrapperRspEntity.getData());
                        }
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void carStatus(String vehicleNumber) {
        if (null != mView) {
            mView.showLoading();
        }
        // Fetches the current car status; OBDCarStatusPresenter calls the same endpoint but also
        // reports non-200 codes through showFail, whereas here they only end the loading state.
        String url = "http://data.vehicle-platform.example/obd-OMS/app/api/getCarStatus?vehicleNumber="+encode(vehicleNumber);
        RetrofitManager.getInstance()
                .createReq(Apis.CarStatus.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<NewOBDCarStatusModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<NewOBDCarStatusModel> wrapperRspEntity) {
                        if (mView == null) return;
                        if (wrapperRspEntity.getCode()==200 && null != mView) {
                            mView.showCarStatus(wrapperRspEntity.getData());
                        }
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void recentTrip(String vehicleNumber, String pageNumber, String pageSize) {
        if (null != mView) {
            mView.showLoading();
        }
        // pageNumber and pageSize arrive as strings and are encoded like any other value, with no
        // numeric check; e.g. vehicleNumber "A1", pageNumber "1", pageSize "10" gives
        // trip/list?vehicleNumber=A1&pageNumber=1&pageSize=10.
        String url = "http://data.vehicle-platform.example/obd-OMS/app/api/trip/list?vehicleNumber="+encode(vehicleNumber)
                +"&pageNumber="+encode(pageNumber)
                +"&pageSize="+encode(pageSize);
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
                        if (null != mView) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<NewOBDRecentTripModel> wrapperRspEntity) {
                        if (mView == null) return;
                        if (wrapperRspEntity.getCode()==200 && null != mView) {
                            mView.showRecentTrip(wrapperRspEntity.getData());
                        }
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void unBindOBD(String vehicleNumber) {
        if (null != mView) {
            mView.showLoading();
        }
        String url = "http://data.vehicle-platform.example/obd-OMS/app/api/control/unbindObd?vehicleNumber="+encode(vehicleNumber);
        RetrofitManager.getInstance()
                .createReq(Apis.UnBindOBD.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<Object> wrapperRspEntity) {
                        if (mView == null) return;
                        if (wrapperRspEntity.getCode()==200 && null != mView) {
                            // Unbinding hands the view the response message text, not the data
                            // payload, which is typed Object here.
                            mView.showUnbindOBD(wrapperRspEntity.getMsg());
                        }
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void pushSetting(String deviceId, String vehicleNumber, String pushPhone, String platform) {
        if (null != mView) {
            mView.showLoading();
        }
        // The query lists vehicleNumber first, then deviceId, pushPhone and platform; this differs
        // from the parameter order, which does not matter for name=value pairs.
        String url = "http://data.vehicle-platform.example/obd-OMS/app/api/waring/pushSetting?vehicleNumber="+encode(vehicleNumber)
                +"&deviceId="+encode(deviceId)
                +"&pushPhone="+encode(pushPhone)
                +"&platform="+encode(platform);
        RetrofitManager.getInstance()
                .createReq(Apis.PushSetting.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<Object> wrapperRspEntity) {
                        if (mView == null) return;
                        if (wrapperRspEntity.getCode()==200 && null != mView) {
                            // No payload reaches the view; only the fact that code 200 came back
                            // is reported.
                            mView.pushSettingSuccess();
                        }
                        mView.hideLoading();
                    }
                });
    }
}
