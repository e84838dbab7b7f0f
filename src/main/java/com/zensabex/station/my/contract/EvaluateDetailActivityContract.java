/*
 * Couples an evaluation-detail view to a presenter with two calls: a paged loadCommentDetail and
 * addComment. The view offers showDetail, which takes a full CommentModel, and showComment, which
 * takes only a message String, plus the usual loading and failure hooks.
 */
package com.zensabex.station.my.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.my.data.entity.CommentModel;

public interface EvaluateDetailActivityContract
{
    interface View extends BaseView
    {
        void showLoading();

        void hideLoading();

        void showFail(String msg);

        void showDetail(CommentModel result);

        void showComment(String msg);
    }

    interface IPresenter extends BasePresenter<View>
    {
        /**
         * 获取追加评论
         */
        void loadCommentDetail(String orderId, String pageNo, String pageSize);

        /**
         * 添加其他评论
         */
        void addComment(String orderId,String commennt,String mscore);
    }
}
