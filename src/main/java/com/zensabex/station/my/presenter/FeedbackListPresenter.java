/*
 * Loads one page of the user's feedback list from the server and hands the result to a bound view.
 * The constructor binds the view, loadFeedbackListData starts the request, and dropView unbinds
 * the view. The request runs on the RxJava io scheduler and its callbacks are observed on the
 * Android main thread, so every View call happens on the UI thread. Every path that reaches the
 * view after showLoading ends with hideLoading.
 */
package com.zensabex.station.my.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.my.MyApis;
import com.zensabex.station.my.contract.FeedbackListContract;
import com.zensabex.station.my.data.entity.FeedbackModelList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackListPresenter implements FeedbackListContract.IPresenter {

    /**
     * Set only by the constructor and cleared by dropView; each callback rechecks it because a
     * response can arrive after the screen has dropped the view.
     */
    private FeedbackListContract.View mView;

    /**
     * The view and presenter hold references to each other; because takeView does nothing here,
     * this is the only place a view gets bound.
     */
    public FeedbackListPresenter(FeedbackListContract.View view) {
        this.mView = view;
        view.setPresenter(this);
    }

    @Override
    public void takeView(FeedbackListContract.View view) {

    }

    @Override
    public void dropView() {
        // Only the reference is cleared: the subscription is not kept, so a request in flight
        // still finishes, and its callbacks then return without touching the view.
        mView = null;
    }

    /**
     * 查询意见反馈列表
     *
     * @param pUserId
     * @param pPageNo
     * @param pPageSize
     */
    @Override
    public void loadFeedbackListData(String pUserId, String pPageNo, String pPageSize) {
        if (null != mView) {
            mView.showLoading();
        }

        // 创建请求，通过MyApis引入接口
        RetrofitManager.getInstance()
                .createReq(MyApis.GetFeedBackList.class)
                .req(pUserId, pPageNo, pPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<FeedbackModelList>>() {
                    // Nothing to do on completion, because onNext and onError each hide the
                    // loading indicator themselves.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the loading indicator is hidden here, as it is in
                        // onNext.
                        if (null != mView) {
                            mView.showFail("意见反馈列表数据暂无数据！");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<FeedbackModelList> wrapperRspEntity) {
                        if (null == mView) {
                            return;
                        }

                        // Only a wrapper code of exactly 200 counts as success; any other code,
                        // such as 500, shows the same no-data message that a network error shows.
                        if (wrapperRspEntity.getCode() == 200 && null != mView) {
                            mView.showFeedbackData(wrapperRspEntity == null ? new FeedbackModelList() : wrapperRspEntity.getData());
                        } else {
                            mView.showFail("意见反馈列表数据暂无数据！");
                        }

                        // Reached after either branch, so the indicator is hidden whether data or
                        // a failure was shown.
                        mView.hideLoading();

                    }
                });
    }
}
