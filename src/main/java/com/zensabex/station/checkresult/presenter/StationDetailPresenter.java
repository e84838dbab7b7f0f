/*
 * Presenter for the M-station comment detail screen: it fetches the advert list and a page of
 * comments over the network and hands the results to the bound view. Each load shows the view's
 * loading indicator, runs the request on an IO thread and delivers callbacks on the Android main
 * thread, where response code 200 counts as success. The view is set in the constructor and
 * cleared by dropView; every callback checks it first, so responses arriving after dropView are
 * discarded.
 */
package com.zensabex.station.checkresult.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.checkresult.CheckResultApis;
import com.zensabex.station.checkresult.contract.StationDetailContract;
import com.zensabex.station.checkresult.data.entity.StationDetailList;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.model.AdvertModelList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * M站评论详情
 */

public class StationDetailPresenter implements StationDetailContract.IStationDetailPresenter {

    /**
     * The only view this presenter talks to; it is null after dropView, so each use is guarded.
     */
    private StationDetailContract.View mView;

    /**
     * Binds the view and registers this presenter with it, so the view can start loads as soon as
     * construction returns.
     */
    public StationDetailPresenter(StationDetailContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    /**
     * Does nothing with its argument; the view is bound only through the constructor.
     */
    @Override
    public void takeView(StationDetailContract.View view) {
    }

    @Override
    public void dropView() {
        // Clearing the reference makes pending request callbacks see null and skip all view calls.
        mView=null;
    }

    @Override
    public void loadAdvertList(String pToken, String codes) {
        if (mView != null)
            mView.showLoading();
        // Requests the adverts for the given codes; subscribeOn moves the call off the main thread
        // and observeOn brings the result back to it for view updates.
        RetrofitManager
                .getInstance()
                .createReq(Apis.loadAdvertList.class)
                .req(pToken,codes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<AdvertModelList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request shows no message; it only hides the loading indicator
                    // opened above.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null)
                            mView.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseWrapper<AdvertModelList> wrapperRspEntity) {
                        // If the view was dropped while the request was in flight, nothing is
                        // shown or hidden.
                        if (mView == null) return;
                        // Only code 200 shows adverts; any other code leaves the list as it was
                        // but still hides the loading indicator below.
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.showAdvertList(wrapperRspEntity.getData().getList());
                            }
                        }
                        mView.hideLoading();
                    }
                });


    }


    @Override
    public void getCommentListData(String pMid, String pType, String pPageNo, String pPageSize) {
        if (mView != null)
            mView.showLoading();
        // Requests one page of comments for station pMid of type pType; page number and size are
        // passed through as strings.
        RetrofitManager
                .getInstance()
                .createReq(CheckResultApis.GetMStationDetail.class)
                .req(pMid, pType,pPageNo, pPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<StationDetailList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request shows the message and hides the loading indicator.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showFail("M站评论列表数据查询失败！");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<StationDetailList> wrapperRspEntity) {
                        // A dropped view ends the callback before any display call.
                        if (mView == null) return;
                        // Code 200 passes the payload to showCommentList; any other code, for
                        // example 500, shows the same failure message as a transport error, and
                        // both paths then hide the loading indicator.
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null)
                                mView.showCommentList(wrapperRspEntity == null ? new StationDetailList() : wrapperRspEntity.getData());
                        } else {
                            mView.showFail("M站评论列表数据查询失败！");
                        }
                        mView.hideLoading();
                    }
                });


    }
}
