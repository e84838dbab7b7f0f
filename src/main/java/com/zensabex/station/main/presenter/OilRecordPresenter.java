/*
 * Loads the fuel records of one vehicle and shows them on the bound view as a list of
 * OilRecordModel. The constructor attaches the view and registers itself, and dropView detaches
 * it. Each callback checks for a detached view before touching it. The request runs on the IO
 * scheduler and its callbacks are observed on the Android main thread, so view calls happen on the
 * UI thread.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.OilRecordContract;
import com.zensabex.station.main.model.OilRecordModel;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OilRecordPresenter implements OilRecordContract.IOilRecordPresenter{

    private OilRecordContract.View mView;

    /**
     * Attaching in the constructor is what makes this presenter usable, since takeView does
     * nothing.
     */
    public OilRecordPresenter(OilRecordContract.View mView){
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(OilRecordContract.View view) {

    }

    @Override
    public void dropView() {
        mView = null;
    }

    /**
     * The plate is passed as its own argument next to the base URL rather than concatenated into a
     * query string, so this method does no encoding of its own.
     */
    @Override
    public void oilRecord(String carNum) {
        if(mView != null){
            mView.showLoading();
        }
                RetrofitManager.getInstance()
                        .createReq(Apis.GetOilRecord.class)
                        .req("http://data.station.example/obd-OMS/app/api/getfuel",carNum)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseWrapper<List<OilRecordModel>>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // On error the loading indicator is cleared.
                                if(mView != null){
                                    mView.hideLoading();
                                }
                            }

                            @Override
                            public void onNext(ResponseWrapper<List<OilRecordModel>>wrapperRspEntity) {
                                if(mView == null){
                                    return;
                                }

                                // A non-200 response produces no message, only hideLoading. A 200
                                // response passes whatever list getData returns straight to
                                // showOilRecord.
                                if(wrapperRspEntity.getCode() == 200) {
                                    if(mView != null) {
                                        mView.showOilRecord(wrapperRspEntity.getData());
                                    }
                                }
                                mView.hideLoading();
                            }
                        });
    }
}
