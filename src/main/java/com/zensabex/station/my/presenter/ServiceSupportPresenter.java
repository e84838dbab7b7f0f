/*
 * Fetches the list of support categories and passes it to a bound view. getSupportCategoryList
 * shows loading and issues the request on the RxJava io scheduler. The reply is handled on the
 * Android main thread, where the view gets the list or a failure call, followed by hideLoading.
 * The constructor binds the view, and dropView unbinds it so that late replies are ignored.
 */
package com.zensabex.station.my.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.my.MyApis;
import com.zensabex.station.my.contract.ServiceSupportContract;
import com.zensabex.station.my.data.entity.ServiceSupportModel;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceSupportPresenter implements ServiceSupportContract.IServiceSupportPresenter {

    /**
     * Package-private; it is set in the constructor, nulled by dropView, and checked by every
     * callback.
     */
    ServiceSupportContract.View mView;

    /**
     * The parameter has the same name as the field, so the assignment needs this.mView; the view
     * is also handed this presenter.
     */
    public ServiceSupportPresenter(ServiceSupportContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(ServiceSupportContract.View view) {

    }

    @Override
    public void dropView() {
        // Only the reference is cleared; the subscription is not kept, so the request still
        // completes and its callbacks return early.
        mView = null;
    }

    @Override
    public void getSupportCategoryList() {
        if (null != mView) {
            mView.showLoading();
        }
        RetrofitManager.getInstance()
                .createReq(MyApis.SupportCategoryList.class)
                .req("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<List<ServiceSupportModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures show an empty message, so the view must handle blank text;
                        // loading is hidden on error.
                        if (null != mView) {
                            mView.showFail("");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<List<ServiceSupportModel>> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        // Only a wrapper code of 200 passes getData to the view; any other code
                        // reaches showFail with the same blank text that a network error gets.
                        if (wrapperRspEntity.getCode() == 200 && null != mView) {
                            mView.showSupportCategoryList(wrapperRspEntity.getData());
                        } else {
                            mView.showFail("");
                        }
                        // Always reached after either branch, so loading never stays visible once
                        // a reply arrives while a view is bound.
                        mView.hideLoading();
                    }
                });
    }
}
