/*
 * Loads the cart for a member, deletes items from it and changes a product's quantity, with one
 * server request per operation. Each method follows the same order: show loading, send the request
 * on the IO scheduler, handle the reply on the Android main thread, call a success callback on
 * code 200 or showFail otherwise, then hide loading. All three share one view field. When calls
 * overlap, the first reply to arrive hides the indicator even if other requests are still running.
 */
package com.zensabex.shop.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.shop.api.MallApi;
import com.zensabex.shop.bean.MallCartGoodsListBean;
import com.zensabex.shop.contract.MallCartContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *商城购物车
 */

public class MallCartPresenter implements MallCartContract.IMallCartPresenter {

    /**
     * The only state; it is set in the constructor and read by every callback.
     */
    private MallCartContract.View mView;

    /**
     * The view must be non-null, because setPresenter is called on it straight away.
     */
    public MallCartPresenter(MallCartContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void getOrder(String memberId) {
        if (mView != null) {
            mView.showLoading();
        }

        RetrofitManager.getInstance()
                .createReq(MallApi.MallCart.class)
                .req(memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<MallCartGoodsListBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // On this path a transport error only hides the loading indicator. Unlike
                    // deletion and quantity changes, showFail is not called.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<MallCartGoodsListBean> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.showCart(wrapperRspEntity.getDatum(), wrapperRspEntity.getImageUrl());
                            }
                        } else {
                            mView.showFail(wrapperRspEntity.getError());
                        }

                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void deleteGoods(String ids, String cartKey) {
        if (mView != null) {
            mView.showLoading();
        }

        RetrofitManager.getInstance()
                .createReq(MallApi.MallDeleteGoods.class)
                .req(ids, cartKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showFail("异常");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<String> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.showDelete();
                            }
                        } else {
                            mView.showFail(wrapperRspEntity.getError());
                        }

                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void modifyGoodsNumber(String productId, String quantity, String cartKey) {
        if (mView != null) {
            mView.showLoading();
        }

        RetrofitManager.getInstance()
                .createReq(MallApi.MallModifyNumber.class)
                .req(productId, quantity, cartKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showFail("异常");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<String> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.showModify();
                            }
                        } else {
                            mView.showFail(wrapperRspEntity.getError());
                        }

                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void takeView(MallCartContract.View iView) {

    }

    @Override
    public void dropView() {

    }
}
