/*
 * Loads the list of status entries for one vehicle. The vehicle number is URL-encoded into a full
 * request address and sent through Apis.CarStatusList. The list, or the server's message, is then
 * passed to CarStatusListContract.View. The constructor binds the view, and dropView nulls it so a
 * reply arriving afterwards is ignored.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.CarStatusListContract;
import com.zensabex.station.main.model.CarStatusListModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarStatusListPresenter implements CarStatusListContract.ICarStatusListPresenter {

    private CarStatusListContract.View mView;

    public CarStatusListPresenter(CarStatusListContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(CarStatusListContract.View view) {
    }

    @Override
    public void dropView() {
        mView = null;
    }

    /**
     * Encodes as UTF-8 form data, so spaces become '+' and reserved signs are percent-escaped; for
     * example, "AB 12&x" gives "AB+12%26x". Without this, such a number would split or corrupt the
     * query string. A null value turns into "null".
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    @Override
    public void carStatusList(String vehicleNumber) {
        if (mView != null)
            mView.showLoading();
        // The request runs on an IO thread and its callbacks on the Android main thread, so the
        // view is only touched there.
        String str = "http://data.example/obd-OMS/app/api/getCarDetails?vehicleNumber="+encodeQueryValue(vehicleNumber);
        RetrofitManager.getInstance().createReq(Apis.CarStatusList.class)
                .req(str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<List<CarStatusListModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null)
                            mView.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseWrapper<List<CarStatusListModel>> wrapperRspEntity) {
                        if (mView == null)
                            return;
                        // A 200 reply shows the list, and any other code shows getMsg as a
                        // failure. An error shows no message and only hides loading.
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null)
                                mView.showCarStatusList(wrapperRspEntity.getData());
                        }
                        else {
                            mView.showFail(wrapperRspEntity.getMsg());
                        }
                        mView.hideLoading();
                    }
                });
    }
}
