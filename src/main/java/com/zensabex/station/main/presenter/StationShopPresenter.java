/*
 * Loads one page of stations and passes the StationListModel payload to the bound view. The query
 * carries address, coordinates, filter type, name and codes. The loading indicator is tied to the
 * first page: only page "1" shows and hides it, so later pages load without it. The constructor
 * attaches the view, dropView detaches it, and callbacks check for a detached view. The request
 * runs on the IO scheduler, with callbacks on the Android main thread.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.StationListContract;
import com.zensabex.station.main.model.StationListModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StationShopPresenter implements StationListContract.StationPresenter {
    private StationListContract.View mView;

    public StationShopPresenter(StationListContract.View view) {
        this.mView = view;
        view.setPresenter(this);
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void takeView(StationListContract.View view) {

    }

    /**
     * pPageNo must be non-null, because equals is called on it before the request is made. The
     * match is exact text: "1" shows loading, while "2" or "01" does not.
     */
    @Override
    public void getStationListData(String pToken, String pAddress, String pLng, String pLat, String pFilterType, String pStationName, String pPageNo, String pPageSize,String codes)  {
        if(mView != null && pPageNo.equals("1")){
            mView.showLoading();
        }
                RetrofitManager.getInstance()
                        .createReq(Apis.GetMStationList.class)
                        .req(pToken,pAddress,pLng,pLat,pFilterType, pStationName,pPageNo, pPageSize,codes)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseWrapper<StationListModel>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // On a first-page error the loading indicator is hidden.
                                if(mView != null && pPageNo.equals("1")){
                                    mView.hideLoading();
                                }
                            }

                            @Override
                            public void onNext(ResponseWrapper<StationListModel>wrapperRspEntity) {
                                if(mView == null){
                                    return;
                                }

                                // Any other code shows nothing to the user.
                                if(wrapperRspEntity.getCode() == 200)
                                {
                                    if(mView != null) {
                                        StationListModel resultListBean = wrapperRspEntity == null ? new StationListModel() : wrapperRspEntity.getData();
                                        mView.showStationData(resultListBean);
                                    }
                                }
                                // Uses the same first-page test as showLoading, so show and hide
                                // stay paired. A later page never calls hideLoading, which would
                                // otherwise clear an indicator it did not raise.
                                if(mView != null && pPageNo.equals("1")){
                                    mView.hideLoading();
                                }

                            }
                        });
    }
}
