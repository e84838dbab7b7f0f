/*
 * Pairs an order-evaluation view with a presenter that inherits attachment upload and adds
 * addOrderEvaluate, reporting back through loading toggles, showFail and showEvaluateSuccess.
 */
package com.zensabex.station.my.contract;

import com.zensabex.huanping.common.presenter.BaseView;

public interface AddOrderEvaluateContract
{
    interface Presenter extends AddAttachmentContract.AddAttachmentPresenter<View>
    {
        /**
         * Every argument, including the scores and voiceLength, is a String, so callers convert
         * numbers before calling.
         */
        void addOrderEvaluate(String orderId, String satisfaction, String mscore, String commennt, String uploadPicStr, String mchId, String voiceUrl, String voiceLength);
    }

    interface View extends BaseView
    {
        void showLoading();

        void hideLoading();

        void showFail(String msg);

        void showEvaluateSuccess(String msg);
    }
}
