/*
 * Drives the order list screen through three requests: a paged order list filtered by status,
 * cancelling an order, and requesting a refund. Each method shows loading, requests on an IO
 * thread, and handles the result on the main thread. A 200 code leads to showOrderStatus,
 * showCancel or showRefund, and anything else leads to showFail; every path then calls
 * hideLoading. The three calls share only the view reference, so no call order is required, though
 * a list refresh after a cancel or refund would have to be started by the view.
 */
package com.zensabex.shop.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.shop.api.MallApi;
import com.zensabex.shop.bean.MallOrderStatusBean;
import com.zensabex.shop.contract.MallOrderStatusContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的订单
 */
public class MallOrderStatusPresenter implements MallOrderStatusContract.IMallOrderStatusPresenter {

    private MallOrderStatusContract.View mView;

    /**
     * Calls setPresenter on the view without a null check, so a null view fails right here.
     */
    public MallOrderStatusPresenter(MallOrderStatusContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(MallOrderStatusContract.View view) {

    }

    @Override
    public void dropView() {

    }

    /**
     * Arguments are forwarded as strings in the order memberId, pageNumber, pageSize, status.
     * Which status values are accepted depends on the server.
     */
    @Override
    public void getOrderStatus(String memberId, String pageNumber, String pageSize, String status) {
        if (null != mView) {
            mView.showLoading();
        }

        RetrofitManager
                .getInstance()
                .createReq(MallApi.MallOrderStatus.class)
                .req(memberId, pageNumber, pageSize, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<MallOrderStatusBean>>() {

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.showFail("订单状态异常");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ResponseWrapper<MallOrderStatusBean> wrapperRspEntity) {
                        if (null == mView) {
                            return;
                        }

                        // Only a code of 200 counts as success; the server's error text is shown
                        // for any other code.
                        if (wrapperRspEntity.getCode() == 200) {
                            if (null != mView) {
                                mView.showOrderStatus(wrapperRspEntity.getDatum());
                            }
                        } else {
                            mView.showFail(wrapperRspEntity.getError());
                        }
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Cancels the order identified by sn. The response body is typed as a plain String and is
     * never read; only the code decides the outcome.
     */
    @Override
    public void cancelOrder(String token, String userId, String sn) {
        if (null != mView) {
            mView.showLoading();
        }
        RetrofitManager
                .getInstance()
                .createReq(MallApi.MallCancelOrder.class)
                .req(token, userId, sn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<String>>() {

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            // All three calls in this class show the same fixed message on a
                            // thrown error, so the view cannot tell from the text which operation
                            // failed.
                            mView.showFail("订单状态异常");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ResponseWrapper<String> wrapperRspEntity) {
                        if (null == mView) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (null != mView) {
                                // showCancel receives no data, so the view has to refresh the list
                                // itself if it needs to.
                                mView.showCancel();
                            }
                        } else {
                            mView.showFail(wrapperRspEntity.getError());
                        }
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Unlike cancelOrder, the refund request takes no token or user id, only the order sn and a
     * memo string.
     */
    @Override
    public void refundOrder(String sn, String memo) {
        if (null != mView) {
            mView.showLoading();
        }

        RetrofitManager
                .getInstance()
                .createReq(MallApi.MallRefundOrder.class)
                .req(sn, memo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<String>>() {

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.showFail("订单状态异常");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ResponseWrapper<String> wrapperRspEntity) {
                        if (null == mView) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (null != mView) {
                                // As with cancel, success is signalled without a payload, and the
                                // String body is ignored.
                                mView.showRefund();
                            }
                        } else {
                            mView.showFail(wrapperRspEntity.getError());
                        }
                        // Also clears the loading state started in refundOrder when the code is
                        // not 200.
                        mView.hideLoading();
                    }
                });
    }
}
