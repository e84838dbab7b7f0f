/*
 * Loads a vehicle's base information by vehicle number and takes the view through showing loading,
 * showing the result or failure, and hiding loading. The constructor links view and presenter both
 * ways. dropView clears the view, so responses that arrive afterwards are ignored. The request
 * runs on an RxJava IO thread and its callbacks run on the Android main thread.
 */
package com.zensabex.station.main;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.BaseInfoContract;
import com.zensabex.station.main.model.BaseInfoModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseInfoPresenter implements BaseInfoContract.IBaseInfoPresenter {
    private BaseInfoContract.View mView;

    public BaseInfoPresenter(BaseInfoContract.View view) {
        mView = view;
        // Registers this presenter with the view, so constructing the presenter is enough to wire
        // both sides.
        view.setPresenter(this);
    }

    @Override
    public void takeView(BaseInfoContract.View view) {
    }

    @Override
    public void dropView() {
        // Every callback checks mView for null, so a request still in flight when the view is
        // dropped finishes without touching it.
        mView = null;
    }

    @Override
    public void getVehicleByVehNum(String vechNum) {
        if(mView != null ){
            mView.showLoading();
        }
        RetrofitManager.getInstance().createReq(Apis.GetVehicleByVehNum.class)
                .req(vechNum)
                .subscribeOn(Schedulers.io())
                //更改执行Subscribe 所在的线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<BaseInfoModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the failure message is shown and the loading indicator is
                        // hidden.
                        if(mView != null){
                            mView.showFail("获取车辆基本信息失败");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<BaseInfoModel> wrapperRspEntity) {
                        if( mView == null ){
                            return;
                        }
                        // Only code 200 counts as success and hands the data to the view; any
                        // other code, for example 500, shows the response's getMsg() text instead.
                        if ( wrapperRspEntity.getCode() == 200 && mView != null ) {
                            mView.showBaseInfo(wrapperRspEntity.getData());
                        } else {
                            mView.showFail(wrapperRspEntity.getMsg());
                        }
                        // Runs after either branch, so the loading indicator is hidden whether the
                        // lookup succeeded or not.
                        mView.hideLoading();
                    }
                });
    }
}
