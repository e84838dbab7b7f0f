/*
 * Loads a page of answered questions, filtered by a search string and codes, and hands it to the
 * view in mView. The view is registered in the constructor through setPresenter and cleared by
 * dropView, so the handlers check it before use. The request runs on the io scheduler, results are
 * observed on the Android main thread, and code 200 means success.
 */
package com.zensabex.station.my.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.my.MyApis;
import com.zensabex.station.my.contract.ExpertAnswerListContract;
import com.zensabex.station.my.data.entity.QuestionModelList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExpertAnswerListPresenter implements ExpertAnswerListContract.IPresenter {
    /**
     * The constructor is its only source, as takeView does nothing; dropView sets it to null.
     */
    private ExpertAnswerListContract.View       mView;


    /**
     * Calls setPresenter on the view straight away, so the view must be non-null.
     */
    public ExpertAnswerListPresenter(ExpertAnswerListContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(ExpertAnswerListContract.View view) {}

    @Override
    public void dropView() {
        mView=null;
    }

    @Override
    public void loadQuestionListData(String pSearch, String pPageNo, String pPageSize,
                                     String codes) {
        if (mView!=null){
            mView.showLoading();
        }
        RetrofitManager.getInstance()
            .createReq(MyApis.GetExpertList.class)
            .req(pSearch, pPageNo, pPageSize, codes)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ResponseWrapper<QuestionModelList>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Like onNext, this path hides the loading indicator.
                    if (mView!=null){
                        mView.showFail("客服解答列表数据查询失败！");
                        mView.hideLoading();
                    }
                }

                @Override
                public void onNext(ResponseWrapper<QuestionModelList> wrapperRspEntity) {
                    // Handling stops if the view was dropped during the request.
                    if (mView==null){
                        return;
                    }
                    // Code 200 shows the returned question list, any other code the failure
                    // message, and loading is hidden after both.
                    if (wrapperRspEntity.getCode() == 200){
                        if (mView != null){
                            mView.showQuestionData((wrapperRspEntity==null?new QuestionModelList(): wrapperRspEntity.getData()));
                        }
                    } else {
                        mView.showFail("客服解答列表数据查询失败！");
                    }
                    mView.hideLoading();
                }
            });
    }
}
