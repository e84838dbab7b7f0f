/*
 * Requests one page of OBD results for a vehicle and hands the OBDResultModel payload to the bound
 * view. The constructor attaches the view and registers this presenter, and dropView detaches it.
 * Each callback checks the field, so a response after detachment is dropped. The network call runs
 * on the IO scheduler, with results observed on the Android main thread.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.ObdInfoListContract;
import com.zensabex.station.main.model.OBDResultModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ObdResultListPresenter implements ObdInfoListContract.ResultPresenter {
    private ObdInfoListContract.View mView;

    /**
     * Binding happens here, so takeView, which is empty, is not part of the required setup.
     */
    public ObdResultListPresenter(ObdInfoListContract.View view) {
        this.mView = view;
        view.setPresenter(this);
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void takeView(ObdInfoListContract.View view) {

    }

    /**
     * The base URL, plate, page number and page size are passed to req as separate strings. No
     * encoding or range check happens in this method.
     */
    @Override
    public void getResultListData(String vehicleNumber, String pPageNo,  String pPageSize)  {
        if(mView != null){
            mView.showLoading();
        }

        RetrofitManager.getInstance()
                .createReq(Apis.GetOBDList.class)
                .req("http://data.station.example/obd-OMS/app/api/obdlist", vehicleNumber, pPageNo, pPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<OBDResultModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error hideLoading is called so loading does not stay visible.
                        if(mView != null){
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<OBDResultModel>wrapperRspEntity) {
                        if(mView == null){
                            return;
                        }

                        // Only code 200 delivers data; other codes just hide the loading indicator
                        // without a message.
                        if(wrapperRspEntity.getCode() == 200)
                        {
                            if(mView != null) {
                                OBDResultModel resultListBean = wrapperRspEntity == null ? new OBDResultModel() : wrapperRspEntity.getData();
                                mView.showResultData(resultListBean);
                            }
                        }
                        mView.hideLoading();
                    }
                });
    }
}
