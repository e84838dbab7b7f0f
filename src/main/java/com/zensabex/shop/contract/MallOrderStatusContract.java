/*
 * View and presenter for a member's order list with two follow-up actions; each action has its own
 * view callback, and showCancel and showRefund carry no data.
 */
package com.zensabex.shop.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.shop.bean.MallOrderStatusBean;

public interface MallOrderStatusContract{
    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void showOrderStatus(MallOrderStatusBean pMallBean);

        void showCancel();

        void showRefund();

        void showFail(String pError);
    }

    interface IMallOrderStatusPresenter extends BasePresenter<MallOrderStatusContract.View> {

        void getOrderStatus(String memberId, String pageNumber, String pageSize, String status);

        /**
         * cancelOrder sends token, memberId and sn, while refundOrder sends only sn and memo,
         * following MallApi.MallCancelOrder and MallApi.MallRefundOrder.
         */
        void cancelOrder(String token, String memberId, String sn);

        void refundOrder(String sn, String memo);
    }
}
