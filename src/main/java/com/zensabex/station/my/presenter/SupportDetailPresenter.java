/*
 * Fetches the support detail entries for a category and passes them to a bound view.
 * getSaleSupportList shows loading and sends the category id and codes on the RxJava io scheduler.
 * The reply is handled on the Android main thread, where the view gets the list or a fixed failure
 * text and then hideLoading. The view is bound at construction and cleared by dropView.
 */
package com.zensabex.station.my.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.my.MyApis;
import com.zensabex.station.my.contract.SupportDetailContract;
import com.zensabex.station.my.data.entity.SupportDetailModel;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SupportDetailPresenter implements SupportDetailContract.ISupportDetailPresenter {

    /**
     * Package-private and mutable; it is nulled by dropView, and both callbacks return early when
     * it is null.
     */
    SupportDetailContract.View mView;

    /**
     * Registers this presenter with the view; because takeView is empty, a presenter serves only
     * the view it was built with.
     */
    public SupportDetailPresenter(SupportDetailContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(SupportDetailContract.View view) {

    }

    @Override
    public void dropView() {
        // The request in flight is not cancelled; its callbacks find no view and return.
        mView = null;
    }

    @Override
    public void getSaleSupportList(String catagroyId, String codes) {
        // Both arguments go to MyApis.SaleSupportList.req unchanged, in the order category id and
        // then codes.
        if (null != mView) {
            mView.showLoading();
        }
        RetrofitManager.getInstance()
                .createReq(MyApis.SaleSupportList.class)
                .req(catagroyId, codes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<List<SupportDetailModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors show the fixed failure text and hide loading.
                    @Override
                    public void onError(Throwable e) {
                        // Uses an early return instead of wrapping the calls in a check, but the
                        // effect matches the other presenters: no view, no UI calls.
                        if (mView == null) {
                            return;
                        }
                        mView.showFail("获取问题详情失败");
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseWrapper<List<SupportDetailModel>> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        // A code of 200 sends the list from getData to the view; any other code
                        // shows the same fixed text as a network error.
                        if (wrapperRspEntity.getCode() == 200 && null != mView) {
                            mView.showSaleSupportList(wrapperRspEntity.getData());
                        } else {
                            mView.showFail("获取问题详情失败");
                        }
                        // Reached on both branches, so the indicator is cleared after every reply
                        // that finds a live view.
                        mView.hideLoading();
                    }
                });
    }
}
