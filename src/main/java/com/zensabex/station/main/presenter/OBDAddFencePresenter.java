/*
 * Creates a circular electronic fence for a vehicle from the values entered on the add-fence
 * screen. addFence encodes the lat, lng and r values, the start and end times and the speed limits
 * into one query URL, sends it on the io scheduler and reports on the main thread. Code 200 passes
 * the payload to showSuccess, any other code passes the message to showFail, and a stream error
 * only hides the loading state.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.OBDAddFenceContract;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：新建电子围栏
 */
public class OBDAddFencePresenter implements OBDAddFenceContract.IAddFencePresenter{

    /**
     * Cleared by dropView; each callback checks it before use.
     */
    private OBDAddFenceContract.View mView;

    public OBDAddFencePresenter(OBDAddFenceContract.View view) {
        mView = view;
        view.setPresenter(this);
    }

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

    @Override
    public void takeView(OBDAddFenceContract.View view) {

    }

    /**
     * All nine values are taken as strings and sent unchanged apart from encoding; no range check
     * on lat, lng or r happens here.
     */
    @Override
    public void addFence(String vehicleNumber, String name, String lat, String lng, String r, String startTime, String endTime, String maxSpeed, String maxSpeedLastTime) {
        if (null != mView) {
            mView.showLoading();
        }
        // Worked example: lat "30.5" and lng "-120.25" pass through as they are, since URLEncoder
        // leaves digits, '.' and '-' alone, while startTime "08:00" becomes "08%3A00".
        String url = "http://data.vehicle-platform.example/obd-OMS/app/api/control/setCircularFence?vehicleNumber="+encode(vehicleNumber)
                +"&name="+encode(name)
                +"&lat="+encode(lat)
                +"&lng="+encode(lng)
                +"&r="+encode(r)
                +"&startTime="+encode(startTime)
                +"&endTime="+encode(endTime)
                +"&maxSpeed="+encode(maxSpeed)
                +"&maxSpeedLastTime="+encode(maxSpeedLastTime);
        RetrofitManager.getInstance()
                .createReq(Apis.AddFence.class)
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
                        // The Object payload is handed to showSuccess as received.
                        if (wrapperRspEntity.getCode()==200 && null != mView) {
                            mView.showSuccess(wrapperRspEntity.getData());
                        }else{
                            mView.showFail(wrapperRspEntity.getMsg());
                        }
                        mView.hideLoading();
                    }
                });
    }
}
