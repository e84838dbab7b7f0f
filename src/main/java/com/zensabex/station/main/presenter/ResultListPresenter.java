/*
 * Requests one page of check-result records filtered by user, plate and engine type, and delivers
 * the CheckResultModelList payload to the bound view. The constructor attaches the view and
 * registers itself, and dropView detaches it. Each callback checks the field before touching the
 * view. All six arguments go straight to req with no URL passed in this call. The request runs on
 * the IO scheduler and results arrive on the Android main thread.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.CheckResultListContract;
import com.zensabex.station.main.model.CheckResultModelList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResultListPresenter implements CheckResultListContract.ResultPresenter {
    private CheckResultListContract.View mView;

    /**
     * Attaching in the constructor stands in for takeView, which is empty in this class.
     */
    public ResultListPresenter(CheckResultListContract.View view) {
        this.mView = view;
        view.setPresenter(this);
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void takeView(CheckResultListContract.View view) {

    }

    /**
     * The token is forwarded together with the filters. Page number and size stay strings and are
     * not checked here, so values like "0" or an empty string reach the request unchanged.
     */
    @Override
    public void getResultListData(String pToken, String pUserId, String pCarNo, String pEngineType, String pPageNo,  String pPageSize)  {
        if(mView != null){
            mView.showLoading();
        }
                RetrofitManager.getInstance()
                        .createReq(Apis.GetTestRecordList.class)
                        .req(pToken,pUserId,pCarNo,pEngineType, pPageNo, pPageSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseWrapper<CheckResultModelList>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // On error loading is hidden.
                                if(mView != null){
                                    mView.hideLoading();
                                }
                            }

                            @Override
                            public void onNext(ResponseWrapper<CheckResultModelList>wrapperRspEntity) {
                                if(mView == null){
                                    return;
                                }

                                // Only code 200 updates the list; other codes only hide the
                                // loading indicator, without a message.
                                if(wrapperRspEntity.getCode() == 200) {
                                    if(mView != null) {
                                        CheckResultModelList resultListBean = wrapperRspEntity == null ? new CheckResultModelList() : wrapperRspEntity.getData();
                                        mView.showResultData(resultListBean);
                                    }
                                }
                                mView.hideLoading();
                            }
                        });
    }
}
