/*
 * Starts a payment for an order through one of two providers. weixinPay and aliPay follow the same
 * sequence: show loading, send the token, order sn, amount and plugin id on an IO thread, and
 * handle the reply on the main thread. A 200 code hands the provider's payment bean to showWeixin
 * or showAli, while another code or a thrown error shows a failure; every path ends in
 * hideLoading. The two methods share only the view reference and are independent of each other.
 */
package com.zensabex.shop.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.shop.api.MallApi;
import com.zensabex.shop.bean.MallAliPayBean;
import com.zensabex.shop.bean.MallWeixinPaymentBean;
import com.zensabex.shop.contract.MallPaymentContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 支付
 */
public class MallPaymentPresenter implements MallPaymentContract.IMallCartPresenter {

    private MallPaymentContract.View mView;

    /**
     * The contract's presenter interface is named IMallCartPresenter, but this class is what the
     * payment view receives through setPresenter.
     */
    public MallPaymentPresenter(MallPaymentContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(MallPaymentContract.View view) {

    }

    @Override
    public void dropView() {

    }

    /**
     * amount is passed as a string exactly as given, with no parsing or formatting here, so the
     * caller decides its format.
     */
    @Override
    public void weixinPay(String token, String sn, String amount, String paymentPluginId) {
        if (null != mView) {
            mView.showLoading();
        }
        RetrofitManager
                .getInstance()
                .createReq(MallApi.MallWeixinPay.class)
                .req(token, sn, amount, paymentPluginId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<MallWeixinPaymentBean>>() {

                    // A transport error shows a generic payment failure and calls
                    // hideLoading, like the order status presenter.
                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.showFail("支付异常");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ResponseWrapper<MallWeixinPaymentBean> wrapperRspEntity) {
                        if (null == mView) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (null != mView) {
                                // The view receives the MallWeixinPaymentBean from getDatum and
                                // carries out the payment from it; this presenter only fetches the
                                // parameters.
                                mView.showWeixin(wrapperRspEntity.getDatum());
                            }
                        } else {
                            mView.showFail(wrapperRspEntity.getError());
                        }
                        // Clears loading on both branches, so a rejected payment request does not
                        // leave the view in a loading state.
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Takes the same arguments in the same order as weixinPay but calls the MallAliPay endpoint
     * and expects a MallAliPayBean.
     */
    @Override
    public void aliPay(String token, String sn, String amount, String paymentPluginId) {
        if (null != mView) {
            mView.showLoading();
        }
        RetrofitManager
                .getInstance()
                .createReq(MallApi.MallAliPay.class)
                .req(token, sn, amount, paymentPluginId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<MallAliPayBean>>() {

                    // As with weixinPay, an error also calls hideLoading.
                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.showFail("支付异常");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ResponseWrapper<MallAliPayBean> wrapperRspEntity) {
                        if (null == mView) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (null != mView) {
                                // As with WeChat, only the bean from getDatum is passed on; no
                                // image URL or extra fields are used.
                                mView.showAli(wrapperRspEntity.getDatum());
                            }
                        } else {
                            mView.showFail(wrapperRspEntity.getError());
                        }
                        mView.hideLoading();
                    }
                });
    }
}
