/*
 * View and presenter for order checkout; checkout mirrors the token, cartKey, productIds and user
 * id sent by MallApi.MallCheckout, and showCheckout receives the resulting bean with a message.
 */
package com.zensabex.shop.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.shop.bean.MallCheckoutBean;

public interface MallCheckoutContract {
    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void showCheckout(MallCheckoutBean pMallBean, String msg);

        void showFail(String pError);
    }

    interface IMallCreateOrderPresenter extends BasePresenter<View> {

        void checkout(String token, String cartKey, String productIds, String user_id);
    }
}
