/*
 * Fetches a single news item by id for the news view and hands its String content to showNews. The
 * request runs on the io scheduler with the reply handled on the main thread, and the view
 * reference is cleared by dropView so late replies are ignored. Unlike the OBD presenters, both a
 * stream error and a non-200 code show the same fixed failure text before hiding the loading
 * state.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.NewsListContract;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Name：NewsListPresenter
 * @Description：我的新闻
 */
public class NewsListPresenter implements NewsListContract.NewsPresenter{
    /**
     * Set by the constructor and cleared by dropView; every callback checks it first.
     */
    private NewsListContract.View mView;

    public NewsListPresenter(NewsListContract.View view) {
        mView = view;
        view.setPresenter(this);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void takeView(NewsListContract.View view) {

    }

    @Override
    public void getNewsList(String id) {
        if (null != mView) {
            mView.showLoading();
        }
        // This endpoint is on a different host and uses HTTPS, unlike the OBD presenters; the id
        // is encoded, so a null id is sent as "null".
        String url = "https://www.vehicle-platform.example/vehiclem/api/app/findNewsById?id="+encode(id);
        RetrofitManager.getInstance()
                .createReq(Apis.NewList.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure text is shown before hideLoading and is the same text as for
                        // a non-200 reply, so the view cannot tell the two cases apart.
                        if (null != mView) {
                            mView.showFail("获取失败");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<String> responseWrapper) {
                        if (mView == null) return;
                        if (responseWrapper.getCode()==200 && null != mView) {
                            mView.showNews(responseWrapper.getData());
                        }else{
                            mView.showFail("获取失败");
                        }
                        mView.hideLoading();
                    }
                });
    }
}
