/*
 * View and presenter for the cart screen: loading the cart plus two cart edits, whose views get
 * their own showModify and showDelete callbacks.
 */
package com.zensabex.shop.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.shop.bean.MallCartGoodsListBean;

public interface MallCartContract {
    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void showCart(MallCartGoodsListBean pMallBean, String msg);

        void showFail(String pError);

        void showModify();

        void showDelete();
    }

    interface IMallCartPresenter extends BasePresenter<View> {

        /**
         * Takes a cart key, while MallApi.MallCart is queried by memberId, so the presenter
         * implementation decides what is sent.
         */
        void getOrder(String pCartKey);

        void modifyGoodsNumber(String productId, String quantity, String cartKey);

        void deleteGoods(String ids, String cartKey);
    }
}
