/*
 * Pairs a question-posting view with a presenter that inherits attachment upload and adds
 * addQuestion; outcomes come back as showFail or showAddSuccess messages.
 */
package com.zensabex.station.my.contract;

import com.zensabex.huanping.common.presenter.BaseView;

public interface AddQuestionContract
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
        void addQuestion(String title, String type, String content, String uploadPicStr);
    }
}
