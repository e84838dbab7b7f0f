/*
 * Fetches the product category list and the goods in one category for its view. getGoodsCategory
 * takes no arguments, while getCategoryGoods sends two ids plus paging values. Both follow the
 * same order: show loading, send the request on the IO scheduler, and handle the reply on the
 * Android main thread. A 200 code goes to the matching show callback, any other code or a
 * transport error goes to showFail, and hideLoading ends every path. The two calls share one
 * loading indicator.
 */
package com.zensabex.shop.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.shop.api.MallApi;
import com.zensabex.shop.bean.MallCategoryBean;
import com.zensabex.shop.bean.MallStationGoodsBean;
import com.zensabex.shop.contract.MallCategoryContract;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *商城分类商品
 */
public class MallCategoryPresenter implements MallCategoryContract.IMallCategoryPresenter {

    /**
     * Set once in the constructor; both request flows report through it.
     */
    private MallCategoryContract.View mView;

    /**
     * The view must be non-null, because setPresenter is called on it without a check.
     */
    public MallCategoryPresenter(MallCategoryContract.View view){
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void getCategoryGoods(String mid,String id,String pageNumber,String pageSize) {
        if (mView != null) {
            mView.showLoading();
        }

        RetrofitManager.getInstance()
                .createReq(MallApi.MallGoods.class)
                .req(mid, id, pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<MallStationGoodsBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading indicator is also hidden on a network error.
                        if (mView != null) {
                            mView.showFail("未获取商品");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<MallStationGoodsBean> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.showGoods(wrapperRspEntity.getDatum(), wrapperRspEntity.getImageUrl());
                            }
                        } else {
                            mView.showFail(wrapperRspEntity.getError());
                        }

                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getGoodsCategory() {
        if (mView != null) {
            mView.showLoading();
        }

        RetrofitManager.getInstance()
                .createReq(MallApi.MallGoodsCategory.class)
                .req()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<List<MallCategoryBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading indicator is hidden on a network error here as well.
                        if (mView != null) {
                            mView.showFail("未获取商品分类");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<List<MallCategoryBean>> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.showGoodsCategory(wrapperRspEntity.getDatum());
                            }
                        } else {
                            mView.showFail(wrapperRspEntity.getError());
                        }

                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void takeView(MallCategoryContract.View iView) {

    }

    @Override
    public void dropView() {

    }
}
