/*
 * Pairs a feedback screen's view with a presenter that inherits attachment upload and adds
 * addFeedback; the view gets loading toggles, a failure message and a success message.
 */
package com.zensabex.station.my.contract;

import com.zensabex.huanping.common.presenter.BaseView;

public interface AddFeedbackContract
{
    interface View extends BaseView
    {
        void showLoading();

        void hideLoading();

        void showFail(String msg);

        void showAddSuccess(String msg);
    }

    interface Presenter extends AddAttachmentContract.AddAttachmentPresenter<View>
    {
        void addFeedback(String title, String type, String content, String contact, String uploadPicStr);
    }
}
