/*
 * Couples a question-list view to a presenter that loads one page of questions filtered by
 * keyWord. It shares QuestionModelList with ExpertAnswerListContract, whose load call adds a
 * carNumber argument. Each page arrives through showQuestionData.
 */
package com.zensabex.station.my.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.my.data.entity.QuestionModelList;

public interface QuestionListContract
{
    interface View extends BaseView
    {
        void showLoading();

        void hideLoading();

        void showFail(String msg);

        void showQuestionData(QuestionModelList data);

    }

    interface IPresenter extends BasePresenter<View>
    {
        /**
         * 异步获取问题列表数据
         *
         * @param pageNo
         * @param pageSize
         * @param keyWord
         */
        void loadQuestionListData(String pageNo, String pageSize, String keyWord);
    }
}
