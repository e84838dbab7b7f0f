/*
 * Same shape as QuestionListContract, but loadQuestionListData also takes a carNumber filter.
 * Results arrive as one QuestionModelList through showQuestionData, and failures arrive as a
 * message through showFail.
 */
package com.zensabex.station.my.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.my.data.entity.QuestionModelList;

public interface ExpertAnswerListContract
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
         */
        void loadQuestionListData(String pageNo, String pageSize, String keyWord,String carNumber);
    }
}
