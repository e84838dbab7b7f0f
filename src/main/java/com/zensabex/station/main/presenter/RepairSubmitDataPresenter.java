/*
 * Submits a repair record built from RepairModel fields and reports a fixed success or failure
 * message to the bound view. The constructor attaches the view and registers this presenter, and
 * dropView detaches it. The callbacks check for a detached view. The request runs on the IO
 * scheduler and results are observed on the Android main thread, where hideLoading is called
 * before the outcome is shown.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.RepairSubmitDataContract;
import com.zensabex.station.main.model.RepairModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RepairSubmitDataPresenter implements RepairSubmitDataContract.IRepairSubmitPresenter{


    private RepairSubmitDataContract.View mView;

    public RepairSubmitDataPresenter(RepairSubmitDataContract.View mView){
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(RepairSubmitDataContract.View view) {

    }

    @Override
    public void dropView() {
        mView = null;

    }

    /**
     * Requires an attached view and a non-null repairModel, as both are dereferenced directly. The
     * nine values after the URL are positional, so they must stay in the order that
     * Apis.SaveRepair's req declares.
     */
    @Override
    public void saveRepair(RepairModel repairModel) {
        mView.showLoading();
        RetrofitManager.getInstance()
                .createReq(Apis.SaveRepair.class)
                .req("http://data.station.example/obd-OMS/app/api/saverepa",repairModel.getTelphone(),repairModel.getVehicleNumber(),repairModel.getmName(),repairModel.getmDate(),repairModel.getAllMileage(),repairModel.getmProject(),repairModel.getAllCaost(),repairModel.getRemark(),repairModel.getPic())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView != null){
                            mView.hideLoading();
                            mView.showFail(e.toString());
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<String>wrapperRspEntity) {
                        if(mView == null){
                            return;
                        }
                        // Loading is hidden before saveSuccess or showFail.
                        mView.hideLoading();
                        // Only code 200 counts as saved. Any other code shows the fixed failure
                        // text and drops the server message.
                        if(wrapperRspEntity.getCode() == 200) {
                            if(mView != null) {
                                mView.saveSuccess("保存成功");
                            }
                        }else {
                            mView.showFail("保存失败");
                        }
                    }
                });
    }
}
