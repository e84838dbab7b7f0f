/*
 * Requests the data-flow status of one vehicle and shows it on a view bound in the constructor.
 * The request runs on an IO thread, and its result is handled on the main thread. Code 200 passes
 * the data to showCarStatus, other codes pass the server message to showFail, and loading is
 * hidden either way. takeView does nothing, and dropView detaches the view so later responses are
 * ignored.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.NewOBDCarStatusContract;
import com.zensabex.station.main.model.NewCarStatusModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewOBDCarStatusPresenter implements NewOBDCarStatusContract.ICarStatusListPresenter{

    /**
     * Non-null from construction until dropView is called.
     */
    private NewOBDCarStatusContract.View mView;

    @Override
    public void takeView(NewOBDCarStatusContract.View pView) {

    }

    /**
     * setPresenter is called on the argument at once, so the view must not be null.
     */
    public NewOBDCarStatusPresenter(NewOBDCarStatusContract.View pView) {
        mView = pView;
        mView.setPresenter(this);
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void carStatusList(String vehicleNumber) {
        if (mView != null)
            mView.showLoading();

        // vehicleNumber is appended unchanged to the query.
        String url = "http://data.obd-platform.example/obd-OMS/app/api/obddata/dataflow?vehicleNumber=" + vehicleNumber;
        RetrofitManager.getInstance()
                .createReq(Apis.NewCarStatus.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<NewCarStatusModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failure before any response arrives hides loading but shows no message.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<NewCarStatusModel> wrapperRspEntity) {
                        if (mView == null)
                            return;
                        if (wrapperRspEntity.getCode() == 200 && mView != null) {
                            mView.showCarStatus(wrapperRspEntity.getData());
                        } else {
                            mView.showFail(wrapperRspEntity.getMsg());
                        }
                        mView.hideLoading();
                    }
                });
    }
}
