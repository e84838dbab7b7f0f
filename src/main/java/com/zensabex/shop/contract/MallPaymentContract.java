/*
 * Two payment calls share one signature and differ only in result type: weixinPay matches
 * showWeixin and MallWeixinPaymentBean, aliPay matches showAli and MallAliPayBean, following the
 * two MallApi interfaces that use the same submit endpoint.
 */
package com.zensabex.shop.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.shop.bean.MallAliPayBean;
import com.zensabex.shop.bean.MallWeixinPaymentBean;

public interface MallPaymentContract {
    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void showWeixin(MallWeixinPaymentBean pMallBean);

        void showAli(MallAliPayBean pMallBean);

        void showFail(String pError);
    }

    interface IMallCartPresenter extends BasePresenter<View> {

        void weixinPay(String token, String sn, String amount, String paymentPluginId);

        void aliPay(String token, String sn, String amount, String paymentPluginId);
    }
}
