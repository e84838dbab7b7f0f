/*
 * View and presenter for a product's reviews; getComment takes the single product id that
 * MallApi.MallComments sends.
 */
package com.zensabex.shop.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.shop.bean.MallCommentsBean;

public interface MallCommentsContract{
    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void showComment(MallCommentsBean pMallBean);

        void showFail(String pError);
    }

    interface IMallCommentsPresenter extends BasePresenter<View> {

        void getComment(String id);
    }
}
