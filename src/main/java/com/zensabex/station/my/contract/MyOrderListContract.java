/*
 * Couples an order-list view to a presenter that loads paged orders and cancels an order. Loaded
 * pages arrive as MyOrderModelList through showOrderData, and a cancellation reports a message
 * through cancelSuccess.
 */
package com.zensabex.station.my.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.my.data.entity.MyOrderModelList;

public interface MyOrderListContract
{
    interface View extends BaseView
    {
        void showLoading();

        void hideLoading();

        void showFail(String msg);

        void showOrderData(MyOrderModelList data);

        void cancelSuccess(String msg);
    }

    /**
     * All loadOrderListData arguments, including the two saveTime bounds, are Strings.
     */
    interface IPresenter extends BasePresenter<View>
    {
        /**
         * 异步获取订单列表数据
         *
         * @param pageNo
         * @param pageSize
         * @param orderId
         */
        void loadOrderListData(String pageNo, String pageSize, String orderId, String saveTime1, String saveTime2);

        /**
         * userId and cancelReason are sent along with the orderId; success comes back only as a
         * message through cancelSuccess.
         */
        void cancelOrder(String orderId, String userId, String cancelReason);
    }
}
