/*
 * Fetches a page of test records and hands it to a view's showResultData. getResultListData shows
 * loading and sends token, user id, car number, engine type, page number and page size on the IO
 * scheduler. It handles the reply on the Android main thread, showing the list or a failure text,
 * then hides loading. dropView clears the shared view field, and every callback checks it first.
 */
package com.zensabex.station.checkresult.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.checkresult.CheckResultApis;
import com.zensabex.station.checkresult.contract.CheckResultListContract;
import com.zensabex.station.checkresult.data.entity.CheckResultModelList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResultListPresenter implements CheckResultListContract.ResultPresenter {

    private CheckResultListContract.View mView;

    /**
     * The view must be non-null, because setPresenter is called on it before the constructor
     * returns.
     */
    public ResultListPresenter(CheckResultListContract.View view){
        this.mView=view;
        mView.setPresenter(this);
    }
    @Override
    public void takeView(CheckResultListContract.View view) {

    }

    @Override
    public void dropView() {
        mView=null;
    }

    /**
     * Page number and size travel as strings and are forwarded unchanged; the presenter keeps no
     * paging state, so the caller decides which page to ask for next.
     */
    @Override
    public void getResultListData(String pToken, String pUserId, String pCarNo, String pEngineType,String pPageNo,String pPageSize) {
        if (mView!=null){
            mView.showLoading();
        }
        RetrofitManager.getInstance().
                createReq(CheckResultApis.GetTestRecordList.class).
                req(pToken, pUserId, pCarNo, pEngineType,pPageNo,pPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<CheckResultModelList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A stream error shows only the fixed text, with no server detail, and ends
                    // loading if a view is attached.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showFail("检测报告列表数据查询失败！");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<CheckResultModelList> wrapperRspEntity) {
                        if(mView==null){
                            return;
                        }
                        // Success needs code 200; any other code shows the failure text with the
                        // server's error string appended.
                        if (wrapperRspEntity.getCode() == 200 &&mView != null) {
                            mView.showResultData(wrapperRspEntity==null?new CheckResultModelList():wrapperRspEntity.getData());
                        } else {
                            mView.showFail("检测报告列表数据查询失败！"+wrapperRspEntity.getError());
                        }
                        // Runs on both branches, so every reply that reaches an attached view ends
                        // the loading state.
                        mView.hideLoading();
                    }
                });
    }
}
