/*
 * Runs the station list and station summary requests and routes their results to the view. Each
 * request shows loading first, runs on an IO thread and delivers its result on the Android main
 * thread. There, a code of 200 passes the data to the view, while any other code or an error shows
 * a failure message. Each path that reaches the view ends with hideLoading. After dropView, late
 * results are ignored.
 */
package com.zensabex.station.mmodify.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.mmodify.ModifyApis;
import com.zensabex.station.mmodify.contract.MStationListContract;
import com.zensabex.station.mmodify.data.entity.StationModel;
import com.zensabex.station.mmodify.data.entity.StationModelList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StationListPresenter implements MStationListContract.StationPresenter {

    private MStationListContract.View mView;

    /**
     * Registers itself with the view right away, so the view holds its presenter as soon as this
     * object is constructed.
     */
    public StationListPresenter(MStationListContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(MStationListContract.View view) {

    }

    @Override
    public void dropView() {
        // Clearing the view lets the callbacks below skip work for a screen that has gone, because
        // they check for null before each view call.
        mView = null;
    }

    @Override
    public void getStationListData(String pToken, String pType, String pSearch, String codes) {
        if (null != mView) {
            mView.showLoading();
        }

        // RetrofitManager builds a client for the list interface. subscribeOn moves the network
        // call off the caller's thread, and observeOn brings the callbacks back to the main
        // thread, where the view calls are made.
        RetrofitManager.getInstance().createReq(ModifyApis.GetMapMStationList.class).req(pToken, pType, pSearch, codes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<StationModelList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.showFail("站点列表数据查询失败！");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<StationModelList> wrapperRspEntity) {
                        if (null == mView) {
                            return;
                        }
                        // For example, code 200 sends the data plus the requested site type to
                        // showStationData, while code 500 shows the failure text instead; either
                        // way, loading is then hidden.
                        if (wrapperRspEntity.getCode() == 200) {
                            if (null != mView) {
                                mView.showStationData(null == wrapperRspEntity ? new StationModelList() : wrapperRspEntity.getData(), pType);
                            }
                        } else {
                            mView.showFail("站点列表数据查询失败！");
                        }

                        mView.hideLoading();
                    }
                });

    }

    @Override
    public void getStationAbstract(String pToken, String pSiteNo, String pType, String pLat, String pLng) {
        if (null != mView) {
            mView.showLoading();
        }

        // Follows the same flow as the list request, using the summary interface with the site
        // number, type and coordinates.
        RetrofitManager.getInstance().createReq(ModifyApis.GetMStationAbstract.class).req(pToken, pSiteNo, pType, pLat, pLng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<StationModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.showFail("站点详情查询失败！");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<StationModel> wrapperRspEntity) {
                        if (null == mView) {
                            return;
                        }
                        // Code 200 delivers the single station to showStationDetail; any other
                        // code shows the detail failure text, and loading is hidden afterwards.
                        if (wrapperRspEntity.getCode() == 200) {
                            if (null != mView) {
                                mView.showStationDetail(null == wrapperRspEntity ? new StationModel() : wrapperRspEntity.getData());
                            }
                        } else {
                            mView.showFail("站点详情查询失败！");
                        }

                        mView.hideLoading();
                    }
                });

    }

}
