/*
 * Four home-page loads, each with a matching view callback: recommend and hot are paged by
 * pageNumber and pageSize, ad takes nothing, and buy depends only on a user id.
 */
package com.zensabex.shop.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.shop.bean.MallAdBean;
import com.zensabex.shop.bean.MallHotBrandBean;
import com.zensabex.shop.bean.MallOftenBuyBean;
import com.zensabex.shop.bean.MallRecommendBean;

import java.util.List;

/**
 * 首页：推荐 热点  经常买
 */
public interface MallHomeContract {

    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void showRecommend(MallRecommendBean pMallBean, String msg);

        void showAd(List<MallAdBean> pBeanList, String msg);

        void showHot(MallHotBrandBean pBeanList, String msg);

        void showBuy(List<MallOftenBuyBean> pBeanList, String msg);

        void showFail(String pError);
    }

    /**
     * Each method lines up with one MallApi.MallHome interface, and no method takes another's
     * result, so the four can be requested independently.
     */
    interface IMallHomePresenter extends BasePresenter<View> {

        void getRecommend(String pageNumber, String pageSize);

        void getAd();

        void getHot(String pageNumber, String pageSize);

        void getBuy(String userId);
    }
}
