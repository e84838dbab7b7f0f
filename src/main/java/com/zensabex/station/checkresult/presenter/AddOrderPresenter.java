/*
 * Sends a new vehicle order to the server and reports the outcome to a view. AddOrder shows
 * loading, runs the AddVehicleOrder request on the IO scheduler and handles the reply on the
 * Android main thread, ending in showAddSuccess or showFail and then hideLoading. dropView clears
 * the shared view field, and each callback checks that field before touching the view.
 */
package com.zensabex.station.checkresult.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.checkresult.CheckResultApis;
import com.zensabex.station.checkresult.contract.AddOrderContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddOrderPresenter implements AddOrderContract.AddOrderPresenter{
    private AddOrderContract.View mView;

    /**
     * The view must be non-null, since setPresenter is called on it at once to hand this presenter
     * back to the view.
     */
    public AddOrderPresenter(AddOrderContract.View view){
        this.mView=view;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(AddOrderContract.View view) {

    }

    @Override
    public void dropView() {
        mView=null;
    }

    @Override
    public void AddOrder(String pToken, String pOrderType, String pMid, String pCarNo, String pEngineType, String pContact, String pMobile, String pAppointmentTime, String codes) {
        if (mView!=null){
            mView.showLoading();
        }
        // The subscription is not kept, so dropView does not stop a running request; the null
        // checks on mView are what keep late replies off a dropped view.
        RetrofitManager.getInstance().
                createReq(CheckResultApis.AddVehicleOrder.class).
                req(pToken, pOrderType, pMid, pCarNo, pEngineType, pContact, pMobile, pAppointmentTime,codes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showFail("订单添加失败！");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<String> wrapperRspEntity) {
                        if(mView==null){
                            return;
                        }
                        // Only a code of exactly 200 counts as success; any other code shows the
                        // failure text with the server's error string appended.
                        if (wrapperRspEntity.getCode() == 200 &&mView != null) {
                            mView.showAddSuccess();
                        } else {
                            mView.showFail("订单添加失败！"+wrapperRspEntity.getError());
                        }
                        mView.hideLoading();
                    }
                });

    }
}
