/*
 * Tells the server which pay type was chosen for an order and reports success or failure to a
 * bound view. commitXxPayType shows loading, sends the order id on the RxJava io scheduler, and
 * handles the reply on the Android main thread. The view then gets a fixed success or failure
 * text, and loading is hidden on every path that reaches the view. The view is bound in the
 * constructor and unbound by dropView.
 */
package com.zensabex.station.my.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.my.MyApis;
import com.zensabex.station.my.contract.SelectPayTypeActivityContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectPayTypeActivityPresenter implements SelectPayTypeActivityContract.Presenter {

    /**
     * Assigned in the constructor and set to null by dropView; each callback checks it before
     * calling the view.
     */
    private SelectPayTypeActivityContract.View mView;

    /**
     * Also registers this presenter with the view, which is the only binding step, because
     * takeView does nothing.
     */
    public SelectPayTypeActivityPresenter(SelectPayTypeActivityContract.View view) {
        this.mView = view;
        view.setPresenter(this);
    }

    @Override
    public void takeView(SelectPayTypeActivityContract.View view) {

    }

    @Override
    public void dropView() {
        // The commit request is not cancelled; a reply that arrives afterwards is dropped by the
        // null checks.
        mView = null;
    }

    /**
     * 通知服务小站确认线上付款
     *
     * @param pOrderId
     */
    @Override
    public void commitXxPayType(String pOrderId) {
        if (null != mView) {
            mView.showLoading();
        }

        // 创建请求，通过MyApis引入接口
        RetrofitManager.getInstance()
                .createReq(MyApis.CommitPaytype.class)
                .req(pOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 打印错误堆栈
                        e.printStackTrace();

                        // The stack trace is printed even when the view is gone; only the view
                        // calls are skipped.
                        if (null != mView) {
                            mView.showFail("线上支付提交失败！");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<String> wrapperRspEntity) {
                        if (null == mView) {
                            return;
                        }

                        // The reply body is not read; the wrapper code alone chooses between the
                        // fixed success text and the fixed failure text, and only 200 counts as
                        // success.
                        if (wrapperRspEntity.getCode() == 200 && null != mView) {
                            mView.showCommitXxSuccess("线上支付提交成功!");
                        } else {
                            mView.showFail("线上支付提交失败！");
                        }

                        // Shared by both branches, so the indicator is hidden after success and
                        // after a rejected commit alike.
                        mView.hideLoading();
                    }
                });
    }
}
