/*
 * Fetches one repair record's detail through the GetModifyDetail request and shows it on a view.
 * loadDetail switches on loading, sends fuel type, order number and vehicle number on the IO
 * scheduler and handles the reply on the Android main thread, ending with showDetail or showFail
 * and then hideLoading. dropView clears the view field that all callbacks check before use.
 */
package com.zensabex.station.checkresult.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.checkresult.CheckResultApis;
import com.zensabex.station.checkresult.contract.MStationModifyDetailContract;
import com.zensabex.station.checkresult.data.entity.MStationModifyModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MStationModifyDetailPresenter implements MStationModifyDetailContract.Presenter {

    private MStationModifyDetailContract.View mView;

    /**
     * setPresenter is called on the view immediately, so a null view fails here and the view gets
     * its presenter during construction.
     */
    public MStationModifyDetailPresenter(MStationModifyDetailContract.View view){
        this.mView=view;
        mView.setPresenter(this);
    }
    @Override
    public void takeView(MStationModifyDetailContract.View view) {

    }

    @Override
    public void dropView() {
        mView=null;
    }

    /**
     * The request is keyed by fuel type, order number and vehicle number, forwarded to req
     * unchanged and in that order.
     */
    @Override
    public void loadDetail(String pFuelType,String pOrderNo,String pVehicleNumber) {
        if (mView!=null){
            mView.showLoading();
        }
        RetrofitManager.getInstance().
                createReq(CheckResultApis.GetModifyDetail.class).
                req(pFuelType, pOrderNo, pVehicleNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<MStationModifyModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // No detail of the throwable reaches the view; it sees the fixed failure text,
                    // then loading ends.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showFail("维修记录详情获取失败！");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<MStationModifyModel> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }
                        // Success means exactly code 200; the data goes to showDetail as returned,
                        // and any other code shows the fixed text without the server's error
                        // string.
                        if (wrapperRspEntity.getCode() == 200 && mView != null) {
                            mView.showDetail(wrapperRspEntity.getData());
                        } else {
                            mView.showFail("维修记录详情获取失败！");
                        }
                        mView.hideLoading();
                    }
                });
    }
}
