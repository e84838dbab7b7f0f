/*
 * Loads the four sections of the mall home page (banner ads, often-bought items, hot items and
 * recommendations), each from its own MallApi request. Every public fetch method follows the same
 * sequence: it shows the view's loading state, runs the request on an IO thread, delivers the
 * result on the Android main thread, and then either passes the data to a matching show method or
 * shows a failure message. Every path through a response, whether success, a non-200 code or a
 * thrown error, ends in hideLoading. The only shared state is the view reference set in the
 * constructor.
 */
package com.zensabex.shop.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.shop.api.MallApi;
import com.zensabex.shop.bean.MallAdBean;
import com.zensabex.shop.bean.MallHotBrandBean;
import com.zensabex.shop.bean.MallOftenBuyBean;
import com.zensabex.shop.bean.MallRecommendBean;
import com.zensabex.shop.contract.MallHomeContract;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商城首页p层
 */
public class MallHomePresenter implements MallHomeContract.IMallHomePresenter {

    /**
     * The view set in the constructor; no method here reassigns or clears it, and every callback
     * checks it for null before use.
     */
    private MallHomeContract.View mView;

    /**
     * The view must not be null, because setPresenter is called on it directly with no check. This
     * links the view and the presenter in both directions.
     */
    public MallHomePresenter(MallHomeContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }


    /**
     * Banner ads take no arguments; a 200 response passes the list from getData together with
     * getImageUrl, which the view can presumably use to build image addresses.
     */
    @Override
    public void getAd() {
        if (null != mView) {
            mView.showLoading();
        }
        // subscribeOn(Schedulers.io()) keeps the network call off the main thread, and
        // observeOn(mainThread) delivers onNext and onError on the UI thread, so the callbacks can
        // touch the view. If observeOn were removed, the view would be updated from a background
        // thread.
        RetrofitManager
                .getInstance()
                .createReq(MallApi.MallHomeAd.class)
                .req()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<List<MallAdBean>>>() {

                    // A network or parse error also ends in hideLoading.
                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.showFail("商城轮播图数据异常");
                            mView.hideLoading();
                        }
                    }

                    // Left empty because onNext already calls hideLoading on every branch; moving
                    // hideLoading here would skip it on the onError path, which never reaches
                    // onCompleted.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ResponseWrapper<List<MallAdBean>> wrapperRspEntity) {
                        // Skips every view update, including hideLoading, when no view is
                        // attached.
                        if (null == mView) {
                            return;
                        }

                        // Success is decided only by the wrapper's code equalling 200. Any other
                        // code, for example 500, goes to showFail with the server's own error text
                        // instead of a fixed message.
                        if (wrapperRspEntity.getCode() == 200) {
                            if (null != mView) {
                                mView.showAd(wrapperRspEntity.getData(), wrapperRspEntity.getImageUrl());
                            }
                        } else {
                            mView.showFail(wrapperRspEntity.getError());
                        }
                        // Sits outside the if/else so that both the success and the error-code
                        // branches clear the loading state.
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Same sequence as getAd, with userId passed unchanged as the only request argument. The home
     * sections run independently, so if several are called together, the first response to arrive
     * calls hideLoading while the others are still pending.
     */
    @Override
    public void getBuy(String userId) {
        if (null != mView) {
            mView.showLoading();
        }
        RetrofitManager
                .getInstance()
                .createReq(MallApi.MallHomeBuy.class)
                .req(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<List<MallOftenBuyBean>>>() {

                    // As with getAd, an error ends in showFail and hideLoading.
                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.showFail("商城我常买数据异常");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ResponseWrapper<List<MallOftenBuyBean>> wrapperRspEntity) {
                        if (null == mView) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (null != mView) {
                                mView.showBuy(wrapperRspEntity.getData(), wrapperRspEntity.getImageUrl());
                            }
                        } else {
                            mView.showFail(wrapperRspEntity.getError());
                        }
                        mView.hideLoading();
                    }
                });
    }

    /**
     * pageNumber and pageSize are passed as strings, exactly as received. Unlike ads and
     * often-bought items, this response carries a single MallHotBrandBean read through getDatum
     * rather than a list read through getData.
     */
    @Override
    public void getHot(String pageNumber, String pageSize) {
        if (null != mView) {
            mView.showLoading();
        }
        RetrofitManager
                .getInstance()
                .createReq(MallApi.MallHomeHot.class)
                .req(pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<MallHotBrandBean>>() {

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.showFail("商城热卖数据异常");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ResponseWrapper<MallHotBrandBean> wrapperRspEntity) {
                        if (null == mView) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (null != mView) {
                                // getDatum is used here because the wrapper holds one bean, not a
                                // list.
                                mView.showHot(wrapperRspEntity.getDatum(), wrapperRspEntity.getImageUrl());
                            }
                        } else {
                            mView.showFail(wrapperRspEntity.getError());
                        }
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Recommendations are paged like hot items and take the same two arguments in the same order.
     */
    @Override
    public void getRecommend(String pageNumber, String pageSize) {
        if (null != mView) {
            mView.showLoading();
        }
        RetrofitManager
                .getInstance()
                .createReq(MallApi.MallHomeRecommend.class)
                .req(pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<MallRecommendBean>>() {

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.showFail("商城推荐数据异常");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ResponseWrapper<MallRecommendBean> wrapperRspEntity) {
                        if (null == mView) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (null != mView) {
                                // As with hot items, a single MallRecommendBean read from getDatum
                                // is passed along with getImageUrl.
                                mView.showRecommend(wrapperRspEntity.getDatum(), wrapperRspEntity.getImageUrl());
                            }
                        } else {
                            mView.showFail(wrapperRspEntity.getError());
                        }
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Does nothing; the view is bound only through the constructor.
     */
    @Override
    public void takeView(MallHomeContract.View view) {

    }

    /**
     * Does nothing, so the view reference stays set after this call.
     */
    @Override
    public void dropView() {

    }
}
