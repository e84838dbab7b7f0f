/*
 * Fetches the recorded latitude and longitude points of one vehicle over a time range and passes
 * them to the drive-analysis view. A view is attached through takeView, which also registers this
 * presenter with it, and detached through dropView. getLatLng sends the request on an IO thread
 * and handles the reply on the Android main thread. Each callback reads the mView field when it
 * runs, so a view dropped while a request is in flight receives nothing.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.DriveAnalysisContract;
import com.zensabex.station.main.model.DriveLatLngModel;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DriveLatLngPresenter implements DriveAnalysisContract.IDriveAnalysisPresenter {

    private DriveAnalysisContract.View mView;

    @Override
    public void takeView(DriveAnalysisContract.View view) {
        // Until this runs, getLatLng still sends its request, but no loading indicator or points
        // are shown.
        mView = view;
        view.setPresenter(this);
    }

    @Override
    public void dropView() {
        mView = null;
    }

    /**
     * 获取范围内的经纬度
     */
    @Override
    public void getLatLng(String vehicleNumber, String startTime, String endTime) {
        if (mView != null) {
            mView.showLoading();
        }

        // The vehicle number and both times are appended to the query string exactly as passed in,
        // so the caller must supply them already in the form the service expects.
        String url = "http://data.obd-service.example/obd-OMS/app/api/tdsoonview?vehicleNumber=" + vehicleNumber + "&startTime=" + startTime + "&endTime=" + endTime;
        RetrofitManager.getInstance().createReq(Apis.getLatLng.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<List<DriveLatLngModel>>>() {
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
                    public void onNext(ResponseWrapper<List<DriveLatLngModel>> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        // A code other than 200 shows no points, but the loading indicator is
                        // still hidden below.
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.showLatLng(wrapperRspEntity.getData());
                            }
                        }

                        mView.hideLoading();
                    }
                });
    }
}
