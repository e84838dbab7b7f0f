/*
 * Requests the current status of one vehicle for the locate screen and shows it on a view bound in
 * the constructor. The request runs on an IO thread, and the result is handled on the main thread.
 * Code 200 sends the data to showCarStatus, any other code sends the server message to showFail,
 * and loading is hidden afterwards in both cases. takeView is empty, and dropView detaches the
 * view so that later responses are dropped.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.NewOBDLocateContract;
import com.zensabex.station.main.model.NewOBDCarStatusModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewOBDLocatePresenter implements NewOBDLocateContract.INewOBDLocatePresenter {

    /**
     * Set by the constructor and cleared by dropView; callbacks check it first.
     */
    private NewOBDLocateContract.View mView;

    @Override
    public void takeView(NewOBDLocateContract.View pView) {

    }

    /**
     * The view must be non-null because setPresenter is called on it directly.
     */
    public NewOBDLocatePresenter(NewOBDLocateContract.View pView) {
        mView = pView;
        mView.setPresenter(this);
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void carStatus(String vehicleNumber) {

        if (mView != null)
            mView.showLoading();

        // The vehicle number is appended as given to the status query.
        String url = "http://data.obd-platform.example/obd-OMS/app/api/getCarStatus?vehicleNumber=" + vehicleNumber;
        RetrofitManager.getInstance()
                .createReq(Apis.CarStatus.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<NewOBDCarStatusModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A transport or parse failure only hides loading; showFail is reached only
                    // for a non-200 code.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<NewOBDCarStatusModel> wrapperRspEntity) {
                        if (mView == null)
                            return;
                        // The data is passed on even if null; the code alone picks the branch.
                        if (wrapperRspEntity.getCode() == 200 && mView != null)
                            mView.showCarStatus(wrapperRspEntity.getData());
                        else {
                            mView.showFail(wrapperRspEntity.getMsg());
                        }

                        mView.hideLoading();
                    }
                });
    }
}
