/*
 * View and presenter for one product's detail page, fetched by the single id that
 * MallApi.MallGoodsDetail sends.
 */
package com.zensabex.shop.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.shop.bean.MallGoodsDetailBean;

public interface MallGoodsDetailContract {
    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void showGoodsDetail(MallGoodsDetailBean pMallBean, String msg);

        void showFail(String pError);
    }

    interface IMallCartPresenter extends BasePresenter<View> {

        void getGoodsDetail(String id);
    }
}
