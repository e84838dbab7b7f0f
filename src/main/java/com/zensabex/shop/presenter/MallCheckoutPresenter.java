/*
 * Asks the server to check out the chosen cart products and shows the result on its view. checkout
 * sends the token, cart key, product ids and user id on the IO scheduler and handles the reply on
 * the Android main thread. A 200 code passes the MallCheckoutBean and image URL to showCheckout.
 * Any other code shows the server's error, and a transport error shows a fixed message.
 */
package com.zensabex.shop.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.shop.api.MallApi;
import com.zensabex.shop.bean.MallCheckoutBean;
import com.zensabex.shop.contract.MallCheckoutContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
*商城结算
*/

public class MallCheckoutPresenter implements MallCheckoutContract.IMallCreateOrderPresenter {

    /**
     * Set only in the constructor and read by each callback.
     */
    private MallCheckoutContract.View mView;

    /**
     * The view must be non-null, because setPresenter is called on it directly.
     */
    public MallCheckoutPresenter(MallCheckoutContract.View view){
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void checkout(String token, String cartKey, String productIds, String userId) {
        if (mView != null) {
            mView.showLoading();
        }

        RetrofitManager.getInstance()
                .createReq(MallApi.MallCheckout.class)
                .req(token, cartKey, productIds, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<MallCheckoutBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading indicator is hidden on a network error as well as on a server
                        // response.
                        if (mView != null) {
                            // On this error path the indicator is hidden before the message is
                            // shown, the reverse of the order used in onNext.
                            mView.hideLoading();
                            mView.showFail("结算异常");
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<MallCheckoutBean> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.showCheckout(wrapperRspEntity.getDatum(), wrapperRspEntity.getImageUrl());
                            }
                        } else {
                            mView.showFail(wrapperRspEntity.getError());
                        }

                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void takeView(MallCheckoutContract.View iView) {

    }

    @Override
    public void dropView() {

    }
}
