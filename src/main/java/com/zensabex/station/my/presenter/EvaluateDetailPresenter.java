/*
 * Backs an evaluation detail screen: it loads one evaluation together with a page of its comments,
 * and posts a new comment on it. Both requests show loading first, run on the io scheduler and
 * deliver on the Android main thread, and every reply path that still has a view hides loading
 * again. The view is attached in the constructor via setPresenter and cleared by dropView, so each
 * handler checks mView first. A response code of 200 counts as success.
 */
package com.zensabex.station.my.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.my.MyApis;
import com.zensabex.station.my.contract.EvaluateDetailActivityContract;
import com.zensabex.station.my.data.entity.CommentModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EvaluateDetailPresenter implements EvaluateDetailActivityContract.IPresenter {
    /**
     * Assigned only by the constructor, since takeView ignores its argument; null once dropView is
     * called.
     */
    private EvaluateDetailActivityContract.View       mView;


    /**
     * setPresenter is called on the view right away, so a null view fails here.
     */
    public EvaluateDetailPresenter(EvaluateDetailActivityContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(EvaluateDetailActivityContract.View view) {}

    @Override
    public void dropView() {
        mView=null;
    }

    @Override
    public void loadCommentDetail(String pId, String pPageNo, String pPageSize) {
        if (mView!=null){
            mView.showLoading();
        }
        RetrofitManager.getInstance()
                .createReq(MyApis.GetPjInfo.class)
                .req(pId, pPageNo, pPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<CommentModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors also hide the loading indicator started above.
                        if (mView!=null){
                            mView.showFail("评价详情数据查询失败！");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<CommentModel> wrapperRspEntity) {
                        // A view dropped mid-request means the detail is not shown.
                        if (mView==null){
                            return;
                        }
                        // On code 200 the returned CommentModel goes to showDetail; any other code
                        // shows the failure message.
                        if (wrapperRspEntity.getCode() == 200){
                            if (mView != null){
                                mView.showDetail((wrapperRspEntity==null?new CommentModel(): wrapperRspEntity.getData()));
                            }
                        } else {
                            mView.showFail("评价详情数据查询失败！");
                        }
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void addComment(String pUserId, String pCommentId, String pContent) {
        if (mView!=null){
            mView.showLoading();
        }
        RetrofitManager.getInstance()
                .createReq(MyApis.AddCommentedList.class)
                .req(pUserId, pCommentId, pContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a transport error, loading is hidden after the failure message.
                        if (mView!=null){
                            mView.showFail("评论提交失败！");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<String> wrapperRspEntity) {
                        // Nothing is shown once the view has been dropped.
                        if (mView==null){
                            return;
                        }
                        // On code 200 the reply's string data is passed to showComment; otherwise
                        // the failure message is shown, and loading is hidden either way.
                        if (wrapperRspEntity.getCode() == 200){
                            if (mView != null){
                                mView.showComment(wrapperRspEntity.getData());
                            }
                        } else {
                            mView.showFail("评论提交失败！");
                        }
                        mView.hideLoading();
                    }
                });
    }
}
