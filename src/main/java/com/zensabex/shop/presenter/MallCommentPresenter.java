/*
 * Loads the comments for one item by its id and shows them on its view. getComment shows the
 * loading indicator and sends the MallComments request on the IO scheduler, then handles the reply
 * on the Android main thread. A 200 code passes the MallCommentsBean to showComment. Any other
 * code passes the server's error to showFail, a transport error shows a fixed message, and the
 * indicator is hidden afterwards on every path.
 */
package com.zensabex.shop.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.shop.api.MallApi;
import com.zensabex.shop.bean.MallCommentsBean;
import com.zensabex.shop.contract.MallCommentsContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
*商城评论
*
*/

public class MallCommentPresenter implements MallCommentsContract.IMallCommentsPresenter {

    /**
     * Set once by the constructor and used by every callback.
     */
    private MallCommentsContract.View mView;

    /**
     * The view must be non-null, because setPresenter is called on it directly.
     */
    public MallCommentPresenter(MallCommentsContract.View view){
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void getComment(String id) {
            if (mView != null) {
                mView.showLoading();
            }

            RetrofitManager.getInstance()
                    .createReq(MallApi.MallComments.class)
                    .req(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseWrapper<MallCommentsBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mView != null) {
                                mView.showFail("评论数据异常");
                                mView.hideLoading();
                            }
                        }

                        @Override
                        public void onNext(ResponseWrapper<MallCommentsBean> wrapperRspEntity) {
                            if (mView == null) {
                                return;
                            }

                            if (wrapperRspEntity.getCode() == 200) {
                                if (mView != null) {
                                    mView.showComment(wrapperRspEntity.getDatum());
                                }
                            } else {
                                mView.showFail(wrapperRspEntity.getError());
                            }

                            mView.hideLoading();
                        }
                    });
    }

    @Override
    public void takeView(MallCommentsContract.View iView) {

    }

    @Override
    public void dropView() {

    }
}
