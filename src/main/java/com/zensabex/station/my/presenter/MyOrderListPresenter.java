/*
 * Drives the order list screen: it loads a page of orders filtered by type, and it cancels a
 * booked order. Both operations follow the same pattern. The view shows loading, a request runs on
 * the RxJava io scheduler, and the callbacks run on the Android main thread, where they show data
 * or a fixed failure text and then hide loading. The two requests share one view reference and one
 * loading indicator, and each call shows and hides that indicator on its own. After dropView,
 * callbacks still arrive but return without effect.
 */
package com.zensabex.station.my.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.my.MyApis;
import com.zensabex.station.my.contract.MyOrderListContract;
import com.zensabex.station.my.data.entity.MyOrderModelList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyOrderListPresenter implements MyOrderListContract.IPresenter {

    /**
     * Bound in the constructor, cleared by dropView, and read by the callbacks of both requests.
     */
    private MyOrderListContract.View mView;

    /**
     * Registers itself with the view at construction; takeView is a no-op, so this is the only
     * binding point.
     */
    public MyOrderListPresenter(MyOrderListContract.View view) {
        this.mView = view;
        view.setPresenter(this);
    }

    @Override
    public void takeView(MyOrderListContract.View view) {

    }

    @Override
    public void dropView() {
        // Clears the view only; neither subscription is stored, so the requests run to completion
        // and their callbacks then return early.
        mView = null;
    }

    /**
     * 查询定单列表
     *
     * @param pUserId
     * @param pType
     */
    @Override
    public void loadOrderListData(String pToken, String pUserId, String pType, String pPageNo, String pPageSize) {
        // The token, user id, type, page number and page size are passed to the request unchanged
        // and in this order, so the argument order must match MyApis.GetOrderList.req.
        if (null != mView) {
            mView.showLoading();
        }
        // 创建请求，通过MyApis引入接口
        RetrofitManager.getInstance()
                .createReq(MyApis.GetOrderList.class)
                .req(pToken, pUserId, pType, pPageNo, pPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<MyOrderModelList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Network errors and non-200 replies use the same fixed failure text, so the
                    // view cannot tell them apart.
                    @Override
                    public void onError(Throwable e) {
                        // Network errors show the failure message and hide the loading indicator.
                        if (null != mView) {
                            mView.showFail("定单列表数据查询失败！");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<MyOrderModelList> wrapperRspEntity) {
                        if (null == mView) {
                            return;
                        }

                        // Success needs a wrapper code of exactly 200; the payload from getData
                        // goes straight to showOrderData.
                        if (wrapperRspEntity.getCode() == 200 && null != mView) {
                            mView.showOrderData(wrapperRspEntity == null ? new MyOrderModelList() : wrapperRspEntity.getData());
                        } else {
                            mView.showFail("定单列表数据查询失败！");
                        }
                        // Hides loading after either branch, so every reply that reaches a live
                        // view clears the indicator.
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void cancelOrder(String pUserId, String pOrderNo, String pContent) {
        // The user id, order number and content are passed in this order to
        // MyApis.CancelOrder.req, and no client-side check is made on them.
        if (null != mView) {
            mView.showLoading();
        }
        // 创建请求，通过MyApis引入接口
        RetrofitManager.getInstance()
                .createReq(MyApis.CancelOrder.class)
                .req(pUserId, pOrderNo, pContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the failure message is shown and loading is hidden.
                        if (null != mView) {
                            mView.showFail("定单取消预约失败！");
                            mView.hideLoading();
                        }
                    }

                    // The response payload is not read; only the wrapper code decides between the
                    // fixed confirmation text and the fixed failure text.
                    @Override
                    public void onNext(ResponseWrapper<String> wrapperRspEntity) {
                        if (null == mView) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200 && null != mView) {
                            mView.cancelSuccess("定单取消预约完成！");
                        }else{
                            mView.showFail("定单取消预约失败！");
                        }
                        // Hidden on both the success and failure paths, just as onError does.
                        mView.hideLoading();
                    }
                });
    }
}
