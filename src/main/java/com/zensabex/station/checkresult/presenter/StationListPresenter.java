/*
 * Presenter for the station selection list: getStationListData sends the search, location, filter
 * and paging parameters in one request and passes the resulting station list to the view. Only the
 * first page, pageNo "1", shows and hides the loading indicator, so further pages load without it.
 * Response code 200 counts as success; any other code, or a request error, shows a failure
 * message. Callbacks run on the main thread and do nothing once dropView has cleared the view.
 */
package com.zensabex.station.checkresult.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.checkresult.CheckResultApis;
import com.zensabex.station.checkresult.contract.SelectStationListContract;
import com.zensabex.station.checkresult.data.entity.MStationModelList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StationListPresenter implements SelectStationListContract.StationPresenter {

    private SelectStationListContract.View mView;

    /**
     * Stores the view and hands it this presenter.
     */
    public StationListPresenter(SelectStationListContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(SelectStationListContract.View view) {

    }

    @Override
    public void dropView() {
        // After this, pending callbacks find no view and return.
        mView=null;
    }


    @Override
    public void getStationListData(String pToken, String pAddress, String pLng, String pLat, String pFilterType, String pStationName, String pPageNo, String pPageSize,String codes,String vehNum) {
        // The page is compared as the string "1", so page "2" sends the request with no loading
        // indicator; pPageNo must not be null because equals is called on it.
        if (mView != null&&pPageNo.equals("1"))
            mView.showLoading();
        RetrofitManager
                .getInstance()
                .createReq(CheckResultApis.GetMStationList.class)
                .req(pToken, pAddress, pLng, pLat, pFilterType, pStationName, pPageNo, pPageSize,codes,vehNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<MStationModelList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // An error reports the failure and hides the loading indicator for page "1".
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null){
                            mView.showFail("查询不到");
                        }
                        if (mView != null&&pPageNo.equals("1")){
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<MStationModelList> wrapperRspEntity) {
                        if (mView == null) return;
                        // A non-200 code shows the same failure toast as a network error.
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.showStationData(wrapperRspEntity == null ? new MStationModelList() : wrapperRspEntity.getData());
                            }
                        } else {
                            mView.showFail("查询不到");
                        }
                        // Mirrors the page-"1" check at the start, so the indicator is hidden only
                        // when it was shown.
                        if (mView != null&&pPageNo.equals("1")){
                            mView.hideLoading();
                        }
                    }
                });
    }
}
