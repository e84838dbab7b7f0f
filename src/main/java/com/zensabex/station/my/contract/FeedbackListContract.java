/*
 * Couples a feedback-list view to a presenter that loads one page at a time, filtered by type.
 * pageNo and pageSize are Strings, not ints. Each result page arrives as a FeedbackModelList
 * through showFeedbackData.
 */
package com.zensabex.station.my.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.my.data.entity.FeedbackModelList;

public interface FeedbackListContract
{
    interface View extends BaseView
    {
        void showLoading();

        void hideLoading();

        void showFail(String msg);

        void showFeedbackData(FeedbackModelList result);

    }

    interface IPresenter extends BasePresenter<View>
    {
        /**
         * 异步获取反馈列表数据
         *
         * @param pageNo
         * @param pageSize
         * @param type
         */
        void loadFeedbackListData(String pageNo, String pageSize, String type);
    }
}
