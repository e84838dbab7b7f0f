/*
 * Creates an order from a cart and shows the created order on its view. createOrder shows the
 * loading indicator, sends nine string fields on the IO scheduler and handles the reply on the
 * Android main thread. A reply coded 200 passes the MallCreateOrderBean to showCreateOrder, and
 * any other code passes the server's error to showFail. After any server reply the indicator is
 * hidden. A transport error shows a fixed message.
 */
package com.zensabex.shop.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.shop.api.MallApi;
import com.zensabex.shop.bean.MallCreateOrderBean;
import com.zensabex.shop.contract.MallCreateOrderContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
*商城创建订单
*
*/

public class MallCreateOrderPresenter implements MallCreateOrderContract.IMallCreateOrderPresenter {

    /**
     * The only state; it is assigned in the constructor and read by the callbacks.
     */
    private MallCreateOrderContract.View mView;

    /**
     * The view must be non-null, because setPresenter is called on it at once.
     */
    public MallCreateOrderPresenter(MallCreateOrderContract.View view){
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void createOrder(String token, String cartToken, String receiverId, String userId, String paymentMethodId, String shippingMethodId, String code, String memo, String source) {
        if (mView != null) {
            mView.showLoading();
        }

        RetrofitManager.getInstance()
                .createReq(MallApi.MallCreateOrder.class)
                .req(token,cartToken, receiverId, userId, paymentMethodId, shippingMethodId, code, memo, source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<MallCreateOrderBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showFail("购物车异常");
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<MallCreateOrderBean> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.showCreateOrder(wrapperRspEntity.getDatum());
                            }
                        } else {
                            mView.showFail(wrapperRspEntity.getError());
                        }

                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void takeView(MallCreateOrderContract.View iView) {

    }

    @Override
    public void dropView() {

    }
}
