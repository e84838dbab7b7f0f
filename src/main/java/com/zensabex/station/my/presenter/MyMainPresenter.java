/*
 * Fetches the customer service phone number and shows it in a bound view, wrapped in loading and
 * failure feedback. getCustomerServiceTel sends the request on the RxJava io scheduler and handles
 * the reply on the Android main thread. After a request has started, dropView makes each callback
 * return early instead of reaching the view.
 */
package com.zensabex.station.my.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.my.MyApis;
import com.zensabex.station.my.contract.MyMainContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyMainPresenter implements MyMainContract.IMyMainPresenter {

    /**
     * Package-private and not final; it is cleared by dropView and null-checked in each callback
     * before use.
     */
    MyMainContract.View mView;

    /**
     * Binds the view and registers this presenter with it; takeView is empty, so a view can be
     * attached only here.
     */
    public MyMainPresenter(MyMainContract.View view) {
        mView = view;
        view.setPresenter(this);
    }

    @Override
    public void takeView(MyMainContract.View view) {

    }

    @Override
    public void dropView() {
        // The network call is not cancelled here; a late reply finds the reference null and does
        // nothing.
        mView = null;
    }

    @Override
    public void getCustomerServiceTel() {
        if (mView != null) {
            mView.showLoading();
        }
        //创建网络请求对象
        RetrofitManager.getInstance()
                .createReq(MyApis.CustomerServiceTel.class)
                .req("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a failure loading is hidden, as it is in onNext.
                        if (mView != null) {
                            mView.showFail("获取客服电话失败！");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<String> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        // A wrapper code of 200 sends the returned string straight to
                        // showServiceTel; any other code gives the same failure text used for
                        // network errors.
                        if (wrapperRspEntity.getCode() == 200 && mView != null) {
                            mView.showServiceTel(wrapperRspEntity.getData());
                        } else {
                            mView.showFail("获取客服电话失败！");
                        }
                        // Hides loading on both branches, matching onError, so the indicator never
                        // stays up after a reply.
                        mView.hideLoading();
                    }
                });

    }
}
