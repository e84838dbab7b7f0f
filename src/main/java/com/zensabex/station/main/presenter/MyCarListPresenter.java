/*
 * Manages the user's car list: loading it, deleting one car and switching the default car. Each
 * operation shows loading, passes the token and ids straight to req, handles the result on the
 * main thread, and hides loading in onNext or onError while a view is attached. Failures here show
 * fixed messages rather than the server's text, and a successful delete or switch reports fixed
 * confirmation text. The view comes from the constructor; takeView is empty and dropView detaches
 * the view.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.MyCarListContract;
import com.zensabex.station.main.model.MyCarModelList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCarListPresenter implements MyCarListContract.IMyCarPresenter{

    /**
     * Bound by the constructor and nulled by dropView; while it is null, results are ignored.
     */
    private MyCarListContract.View mView;


    @Override
    public void takeView(MyCarListContract.View pView) {

    }

    /**
     * The view must be non-null because setPresenter is called on it directly.
     */
    public MyCarListPresenter(MyCarListContract.View pView) {
        mView = pView;
        mView.setPresenter(this);
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void loadMyCarList(String pToken, String pUserId) {

        if (null != mView)
            mView.showLoading();

        // Parameters go to req rather than into a hand-built URL, so how the token and user id are
        // sent is defined by Apis.loadMyCarList.
        RetrofitManager.getInstance()
                .createReq(Apis.loadMyCarList.class)
                .req(pToken, pUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<MyCarModelList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Any failure before a response is parsed shows the fixed load-failure text.
                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.hideLoading();
                            mView.showFail("车辆列表加载失败！");
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<MyCarModelList> wrapperRspEntity) {
                        if (null == mView)
                            return;
                        // Only the inner list reaches the view; a non-200 code shows no message
                        // and just hides loading.
                        if (wrapperRspEntity.getCode() == 200 && null != mView)
                            mView.showMyCarList(wrapperRspEntity.getData().getList());
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void deleteCar(String pToken, String pRowId, String ownerId) {

        if (null != mView)
            mView.showLoading();

        // The token comes first, then the row id and ownerId, in the order Apis.DeleteMyCar's req
        // takes them.
        RetrofitManager.getInstance()
                .createReq(Apis.DeleteMyCar.class)
                .req(pToken, pRowId,ownerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.hideLoading();
                            mView.showFail("车辆删除失败！");
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<String> wrapperRspEntity) {
                        if (null == mView)
                            return;

                        // The response body string is not read; the code alone decides success,
                        // and the text shown is fixed.
                        if (wrapperRspEntity.getCode() == 200 && null != mView)
                            mView.showDeleteResult("车辆删除成功!");
                        else {
                            mView.showFail("车辆删除失败！");
                        }

                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void setDefaultCar(String pToken, String pRowId) {

        if (null != mView)
            mView.showLoading();

        // Only the token and the row id are sent; the car to switch to is chosen by pRowId.
        RetrofitManager.getInstance()
                .createReq(Apis.ChangeDefaultCar.class)
                .req(pToken, pRowId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.hideLoading();
                            mView.showFail("车辆切换失败！");
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<String> wrapperRspEntity) {
                        if (null == mView)
                            return;

                        // The same rule as in deleteCar: code 200 gives the fixed success text,
                        // and any other code gives the fixed failure text.
                        if (wrapperRspEntity.getCode() == 200 && null != mView)
                            mView.showChangeCarResult("车辆切换成功!");
                        else {
                            mView.showFail("车辆切换失败！");
                        }

                        mView.hideLoading();
                    }
                });
    }
}
