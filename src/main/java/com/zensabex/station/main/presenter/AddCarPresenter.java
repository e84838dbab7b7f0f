/*
 * Adds a vehicle to a user's account. It sends the token, user id, plate, VIN, engine type and
 * codes in one RetrofitManager request, then routes the outcome to AddCarContract.View. The
 * constructor binds the view and hands this presenter back through setPresenter. takeView leaves
 * mView unchanged. dropView nulls the view, so callbacks arriving afterwards skip every view call.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.AddCarContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddCarPresenter implements AddCarContract.IAddCarPresenter {

    private AddCarContract.View mView;

    public AddCarPresenter(AddCarContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(AddCarContract.View view) {
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void AddCar(String pToken, String pUserId, final String pCarNo, final String pVin, final String pEngineType, String codes) {

        // The loading state is cleared in onNext and in onError once the result or failure is
        // shown.
        if (mView != null)
            mView.showLoading();
        // The request sends VIN and engine type before the car number, which differs from this
        // method's own parameter order, so keep the arguments in step with Apis.AddMyCar. The call
        // runs on an IO thread and its callbacks come back on the Android main thread, where the
        // view may be touched.
        RetrofitManager.getInstance().createReq(Apis.AddMyCar.class)
                .req(pToken, pUserId, pVin,pEngineType,pCarNo,codes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showFail("车辆添加失败！");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<String> wrapperRspEntity) {
                        if (mView == null)
                            return;
                        // There are three outcomes. Code 200 reports success with the caller's own
                        // values, which is why they are final and captured by the Observer. Code
                        // 1002 goes to notCbc along with the server's error text. Any other code
                        // shows the fixed failure message with that error text appended.
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null)
                                mView.showAddSuccess(pCarNo,pVin,pEngineType);
                        }else if (wrapperRspEntity.getCode() == 1002){
                            mView.notCbc(pCarNo,pVin,pEngineType,wrapperRspEntity.getError());
                        } else {
                            mView.showFail("车辆添加失败！"+wrapperRspEntity.getError());
                        }
                        mView.hideLoading();
                    }
                });
    }
}
