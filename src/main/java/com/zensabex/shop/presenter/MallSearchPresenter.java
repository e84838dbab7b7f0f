/*
 * Runs a paged keyword search for goods. Unlike the other presenters, getSearch builds the full
 * request URL itself from RetrofitManager.SHOP_BASE_IMG_URL and the query values, then passes it
 * as the single argument to MallSearch. The usual sequence follows: show loading, request on an IO
 * thread, and handle the reply on the main thread, showing results on code 200 and a failure
 * otherwise, with hideLoading on every path.
 */
package com.zensabex.shop.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.shop.api.MallApi;
import com.zensabex.shop.bean.MallSearchBean;
import com.zensabex.shop.contract.MallSearchContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索
 */
public class MallSearchPresenter implements MallSearchContract.IMallSearchPresenter {

    private MallSearchContract.View mView;

    public MallSearchPresenter(MallSearchContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(MallSearchContract.View view) {

    }

    @Override
    public void dropView() {

    }

    /**
     * Only pageNumber, pageSize and keyword go into the URL; mid is not part of it.
     */
    @Override
    public void getSearch(String pageNumber, String pageSize, String mid, String keyword) {
        if (null != mView) {
            mView.showLoading();
        }

        // The values are joined exactly as given. For example, pageNumber "1", pageSize "10" and
        // keyword "tea" give the base plus
        // "shop/api/goods/searchGoods.jhtml?pageNumber=1&pageSize=10&keyword=tea".
        String url = RetrofitManager.SHOP_BASE_IMG_URL + "shop/api/goods/searchGoods" + ".jhtml?" + "pageNumber=" + pageNumber + "&"
                + "pageSize=" + pageSize + "&" + "keyword=" + keyword;
        RetrofitManager
                .getInstance()
                .createReq(MallApi.MallSearch.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<MallSearchBean>>() {

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.showFail("商城搜索数据异常");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ResponseWrapper<MallSearchBean> wrapperRspEntity) {
                        if (null == mView) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (null != mView) {
                                // The search result is the single bean from getDatum; a code other
                                // than 200 goes to showFail with the server's error text.
                                mView.showSearch(wrapperRspEntity.getDatum());
                            }
                        } else {
                            mView.showFail(wrapperRspEntity.getError());
                        }
                        mView.hideLoading();
                    }
                });
    }
}
