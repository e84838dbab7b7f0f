/*
 * Loads one page of question-and-answer entries for a user and hands them to a bound view.
 * loadQuestionListData shows loading and sends the request on the RxJava io scheduler. The reply
 * is handled on the Android main thread, where the view gets the data or a fixed no-data message
 * and loading is then hidden. The view is bound in the constructor and cleared by dropView.
 */
package com.zensabex.station.my.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.my.MyApis;
import com.zensabex.station.my.contract.QuestionListContract;
import com.zensabex.station.my.data.entity.QuestionModelList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionListPresenter implements QuestionListContract.IPresenter {

    /**
     * Null after dropView; the callbacks check it so that a reply arriving after the screen has
     * gone is ignored.
     */
    private QuestionListContract.View mView;

    /**
     * Binds the view and registers this presenter with it at once; takeView is empty, so views
     * cannot be swapped later.
     */
    public QuestionListPresenter(QuestionListContract.View view) {
        this.mView = view;
        view.setPresenter(this);
    }

    @Override
    public void takeView(QuestionListContract.View view) {

    }

    @Override
    public void dropView() {
        // The pending request keeps running, because its subscription is not kept; only the view
        // reference goes.
        mView = null;
    }

    @Override
    public void loadQuestionListData(String pUserId, String pPageNo, String pPageSize) {
        // The user id, page number and page size go to MyApis.GetAnswerList.req unchanged and in
        // that order.
        if (null != mView) {
            mView.showLoading();
        }

        // 创建请求，通过MyApis引入接口
        RetrofitManager.getInstance()
                .createReq(MyApis.GetAnswerList.class)
                .req(pUserId, pPageNo, pPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<QuestionModelList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the same no-data message is shown, and loading is hidden.
                        if (null != mView) {
                            mView.showFail("问题解答列表数据暂无数据");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<QuestionModelList> wrapperRspEntity) {
                        if (null == mView) {
                            return;
                        }

                        // Only a wrapper code of 200 passes the page to showQuestionData; any
                        // other code shows the same no-data message, so the view cannot tell an
                        // empty result from a rejected one.
                        if (wrapperRspEntity.getCode() == 200 && null != mView) {
                            mView.showQuestionData(wrapperRspEntity == null ? new QuestionModelList() : wrapperRspEntity.getData());
                        } else {
                            mView.showFail("问题解答列表数据暂无数据");
                        }

                        // Runs after both branches, so loading is always cleared once a reply
                        // reaches a live view.
                        mView.hideLoading();
                    }
                });
    }
}
