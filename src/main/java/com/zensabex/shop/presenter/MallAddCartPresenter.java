/*
 * Adds a product to the shopping cart and tells the view which product went in. addGoodsToCart
 * shows the loading indicator and sends the MallAddCart request on the IO scheduler. The reply is
 * handled on the Android main thread: a 200 code passes the product id from the returned
 * AddCartBean to showAddGoods, and any other code passes the server's error text to showFail. A
 * transport error shows a fixed message instead, and the indicator is hidden on every path.
 */
package com.zensabex.shop.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.shop.api.MallApi;
import com.zensabex.shop.bean.AddCartBean;
import com.zensabex.shop.contract.MallAddCartContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
*商品添加到购物车
*/

public class MallAddCartPresenter implements MallAddCartContract.IMallCartPresenter {
    /**
     * Assigned only in the constructor and shared by all the callbacks below.
     */
    private MallAddCartContract.View mView;

    /**
     * The view must be non-null, because setPresenter is called on it directly.
     */
    public MallAddCartPresenter(MallAddCartContract.View view){
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void addGoodsToCart(String productId, String quantity, String cartKey, String userId) {
        if (mView != null) {
            mView.showLoading();
        }

        RetrofitManager.getInstance()
                .createReq(MallApi.MallAddCart.class)
                .req(productId, quantity, cartKey, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<AddCartBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading indicator is hidden on a network error here, as on a
                        // server failure.
                        if (mView != null) {
                            mView.showFail("商品添加异常");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<AddCartBean> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.showAddGoods(wrapperRspEntity.getDatum().getProductId());
                            }
                        } else {
                            mView.showFail(wrapperRspEntity.getError());
                        }

                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void takeView(MallAddCartContract.View iView) {

    }

    @Override
    public void dropView() {

    }
}
