/*
 * Presenter for the OBD test report detail: loadObd requests the report for the given token and
 * record id and passes its data to the view. The request runs on an IO thread and its callbacks on
 * the main thread; code 200 shows the report, while any other code or a request error shows the
 * same failure message. Every path that still has a view hides the loading indicator shown at the
 * start, and dropView makes later callbacks return without touching the view.
 */
package com.zensabex.station.checkresult.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.checkresult.CheckResultApis;
import com.zensabex.station.checkresult.contract.IStationOBDDetailContract;
import com.zensabex.station.checkresult.data.entity.IStationOBDModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * OBD检测报告详情
 */

public class StationOBDDetailPresenter implements IStationOBDDetailContract.IStationObdPresenter {

    private IStationOBDDetailContract.View mView;

    /**
     * Binds the view and registers this presenter on it.
     */
    public StationOBDDetailPresenter(IStationOBDDetailContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(IStationOBDDetailContract.View view) {
    }

    @Override
    public void dropView() {
        // Nulling the view turns any late response into a no-op.
        mView=null;
    }




    @Override
    public void loadObd(String pToken, String pId) {
        if (mView != null)
            mView.showLoading();
        // Fetches the OBD record detail for pId.
        RetrofitManager
                .getInstance()
                .createReq(CheckResultApis.GetTestRecordDetailOBD.class)
                .req(pToken, pId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<IStationOBDModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Shows the failure message and hides the loading indicator.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showFail("检测报告详情获取失败！");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<IStationOBDModel> wrapperRspEntity) {
                        if (mView == null) return;
                        // Code 200 passes getData() as it is to showObd; other codes show the
                        // failure toast, and both paths then hide the loading indicator.
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null)
                                mView.showObd(wrapperRspEntity.getData());
                        } else {
                            mView.showFail("检测报告详情获取失败！");
                        }
                        mView.hideLoading();
                    }
                });


    }
}
