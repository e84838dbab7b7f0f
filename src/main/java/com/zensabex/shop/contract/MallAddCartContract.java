/*
 * View and presenter for adding a product to the cart; addGoodsToCart mirrors the four query
 * values of MallApi.MallAddCart, while the view's showAddGoods takes an int.
 */
package com.zensabex.shop.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;

public interface MallAddCartContract {
    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void showAddGoods(int pMallBean);

        void showFail(String pError);
    }

    interface IMallCartPresenter extends BasePresenter<View> {

        void addGoodsToCart(String productId, String quantity, String cartKey, String user_id);
    }
}
