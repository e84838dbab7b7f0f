/*
 * Loads the details of one product by id for its view. getGoodsDetail shows the loading indicator,
 * sends the MallGoodsDetail request on the IO scheduler and handles the reply on the Android main
 * thread. A 200 code passes the MallGoodsDetailBean and image URL to showGoodsDetail. Any other
 * code passes the server's error to showFail, and the indicator is hidden after any server reply.
 */
package com.zensabex.shop.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.shop.api.MallApi;
import com.zensabex.shop.bean.MallGoodsDetailBean;
import com.zensabex.shop.contract.MallGoodsDetailContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *商品详情
 */

public class MallGoodsDetailPresenter implements MallGoodsDetailContract.IMallCartPresenter {

    /**
     * Set once in the constructor and shared by the callbacks.
     */
    private MallGoodsDetailContract.View mView;

    /**
     * The view must be non-null, because setPresenter is called on it directly.
     */
    public MallGoodsDetailPresenter(MallGoodsDetailContract.View view){
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void getGoodsDetail(String id) {
        if (mView != null) {
            mView.showLoading();
        }

        RetrofitManager.getInstance()
                .createReq(MallApi.MallGoodsDetail.class)
                .req(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<MallGoodsDetailBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showFail("商品详情数据异常");
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<MallGoodsDetailBean> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.showGoodsDetail(wrapperRspEntity.getDatum(), wrapperRspEntity.getImageUrl());
                            }
                        } else {
                            mView.showFail(wrapperRspEntity.getError());
                        }

                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void takeView(MallGoodsDetailContract.View iView) {

    }

    @Override
    public void dropView() {

    }
}
