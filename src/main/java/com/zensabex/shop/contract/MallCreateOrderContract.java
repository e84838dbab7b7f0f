/*
 * View and presenter for placing an order; createOrder takes the same nine values, in the same
 * order, as MallApi.MallCreateOrder, and the view receives its MallCreateOrderBean through
 * showCreateOrder.
 */
package com.zensabex.shop.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.shop.bean.MallCreateOrderBean;

public interface MallCreateOrderContract {
    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void showCreateOrder(MallCreateOrderBean pMallBean);

        void showFail(String pError);
    }

    interface IMallCreateOrderPresenter extends BasePresenter<View> {

        void createOrder(String token, String cartToken, String receiverId, String user_Id,
                         String paymentMethodId, String shippingMethodId, String code, String memo, String source);
    }
}
