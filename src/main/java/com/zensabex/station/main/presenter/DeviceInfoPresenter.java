/*
 * Fetches the device details for one vehicle and shows them through DeviceInfoReportContract.View.
 * A fixed endpoint address plus the vehicle number go to Apis.GetDeviceInfoReport. The call
 * executes on an IO thread and is observed on the Android main thread. The view passed to the
 * constructor is bound at once. dropView sets it to null, so a reply arriving after that makes no
 * view calls.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.DeviceInfoReportContract;
import com.zensabex.station.main.model.DeviceInfoModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceInfoPresenter implements DeviceInfoReportContract.IDeviceReportPresenter {

    private DeviceInfoReportContract.View mView;

    public DeviceInfoPresenter(DeviceInfoReportContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(DeviceInfoReportContract.View view) {
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void deviceInfo(String vehicleNumber) {
        if (mView != null)
            mView.showLoading();
        // The endpoint address and the vehicle number travel as two separate arguments, and the
        // number is sent unencoded.
        RetrofitManager.getInstance().createReq(Apis.GetDeviceInfoReport.class)
                .req("http://data.example/obd-OMS/app/api/getobdinfo",vehicleNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<DeviceInfoModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors hide the loading indicator.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null)
                            mView.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseWrapper<DeviceInfoModel> wrapperRspEntity) {
                        if (mView == null)
                            return;
                        // On 200 the DeviceInfoModel from getData goes to showDeviceInfo. Any
                        // other code is dropped without a message, apart from hideLoading.
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.showDeviceInfo(wrapperRspEntity.getData());
                            }
                        }
                        mView.hideLoading();
                    }
                });
    }
}
