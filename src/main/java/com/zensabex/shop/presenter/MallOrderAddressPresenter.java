/*
 * Fetches one page of shipping addresses for a member and passes the result to the view. getOrder
 * shows loading, requests on an IO thread, and handles the response on the main thread: a 200 code
 * passes the MallOrderAddressBean to showAddress, while any other code or a thrown error shows a
 * failure. Every path ends in hideLoading.
 */
package com.zensabex.shop.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.shop.api.MallApi;
import com.zensabex.shop.bean.MallOrderAddressBean;
import com.zensabex.shop.contract.MallOrderAddressContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收货地址
 */
public class MallOrderAddressPresenter implements MallOrderAddressContract.IMallOrderAddressPresenter {

    private MallOrderAddressContract.View mView;

    /**
     * The view must be non-null here, since setPresenter is called on it without a check.
     */
    public MallOrderAddressPresenter(MallOrderAddressContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(MallOrderAddressContract.View view) {

    }

    @Override
    public void dropView() {

    }

    /**
     * The method is named getOrder but calls the MallOrderAddress endpoint. All four strings are
     * forwarded unchanged in the order token, memberId, pageNumber, pageSize.
     */
    @Override
    public void getOrder(String token, String memberId, String pageNumber, String pageSize) {
        if (null != mView) {
            mView.showLoading();
        }

        RetrofitManager
                .getInstance()
                .createReq(MallApi.MallOrderAddress.class)
                .req(token, memberId, pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<MallOrderAddressBean>>() {

                    // Like the order status calls, this error path calls hideLoading after
                    // showFail.
                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.showFail("收货地址异常");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ResponseWrapper<MallOrderAddressBean> wrapperRspEntity) {
                        if (null == mView) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (null != mView) {
                                // The address bean comes from getDatum and no image URL is passed,
                                // unlike the home page sections.
                                mView.showAddress(wrapperRspEntity.getDatum());
                            }
                        } else {
                            mView.showFail(wrapperRspEntity.getError());
                        }
                        // Reached after either branch, so a non-200 response also clears the
                        // loading state.
                        mView.hideLoading();
                    }
                });
    }
}
