/*
 * Presenter for a Yc test report detail: loadYc sends the token and record id, and a report
 * returned with code 200 goes to the view's showYc. The view shows a loading indicator before the
 * request; the request runs on an IO thread and results come back on the main thread, where
 * success, a non-200 code and an error all end by hiding it. Non-200 codes and errors show the
 * same failure message. dropView clears the view, after which callbacks return early.
 */
package com.zensabex.station.checkresult.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.checkresult.CheckResultApis;
import com.zensabex.station.checkresult.contract.IStationYcDetailContract;
import com.zensabex.station.checkresult.data.entity.IStationYcModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 检测报告详情
 */

public class StationYcDetailPresenter implements IStationYcDetailContract.IStationYcPresenter {

    private IStationYcDetailContract.View mView;

    /**
     * The view receives this presenter through setPresenter during construction.
     */
    public StationYcDetailPresenter(IStationYcDetailContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    /**
     * Ignores the passed view; binding happens only in the constructor.
     */
    @Override
    public void takeView(IStationYcDetailContract.View view) {
    }

    @Override
    public void dropView() {
        mView=null;
    }




    @Override
    public void loadYc(String pToken, String pId) {
        if (mView != null)
            mView.showLoading();
        // Uses the GetTestRecordDetailYc request with token and id, the same arguments as the OBD
        // detail request.
        RetrofitManager
                .getInstance()
                .createReq(CheckResultApis.GetTestRecordDetailYc.class)
                .req(pToken, pId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<IStationYcModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Network errors toast, then hide the loading indicator opened in loadYc.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showFail("检测报告详情获取失败！");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<IStationYcModel> wrapperRspEntity) {
                        // Returns before any view call if dropView ran while the request was
                        // pending.
                        if (mView == null) return;
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null)
                                mView.showYc(wrapperRspEntity.getData());
                        } else {
                            mView.showFail("检测报告详情获取失败！");
                        }
                        mView.hideLoading();
                    }
                });


    }
}
