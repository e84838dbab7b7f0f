/*
 * Saves one vehicle's insurance record. saveData sends eleven values read from a CarInsuranceModel
 * to the server and reports the outcome to the submit view. The constructor binds the view and
 * registers this presenter with it, and dropView clears it. The request runs on an IO thread and
 * the reply is handled on the Android main thread. There the loading indicator is hidden first,
 * then either a success or a failure text is shown.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.InsuranceSubmitDataContract;
import com.zensabex.station.main.model.CarInsuranceModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InsuranceSubmitDataPresenter implements InsuranceSubmitDataContract.IInsuranceSubmitPresenter {
    private InsuranceSubmitDataContract.View mView;

    public InsuranceSubmitDataPresenter(InsuranceSubmitDataContract.View view) {
        this.mView = view;
        view.setPresenter(this);
    }

    /**
     * Empty; a view is bound only through the constructor.
     */
    @Override
    public void takeView(InsuranceSubmitDataContract.View view) {
    }

    @Override
    public void dropView() {
        mView = null;
    }

    /**
     * 保存保险信息
     */
    @Override
    public void saveData(CarInsuranceModel carInsuranceModel) {
        // This call has no null check, so saveData may only be called while a view is attached.
        mView.showLoading();

        RetrofitManager.getInstance().createReq(Apis.SaveInsurance.class)
                .req("http://data.obd-service.example/obd-OMS/app/api/saveins",
                        carInsuranceModel.getTelphone(),
                        carInsuranceModel.getVehicleNumber(),
                        carInsuranceModel.getInUnit(),
                        carInsuranceModel.getCommercialCost(),
                        carInsuranceModel.getTrafficCost(),
                        carInsuranceModel.getOtherCost(),
                        carInsuranceModel.getAllCost(),
                        carInsuranceModel.getActivDate(),
                        carInsuranceModel.getEndDate(),
                        carInsuranceModel.getRemark(),
                        carInsuranceModel.getPic())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoading();
                            // The raw exception text, its class name plus message, is what the
                            // user sees on a network or parse failure.
                            mView.showFail(e.toString());
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<String> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        // The indicator is hidden before the code is checked, so both outcomes end
                        // the loading state.
                        mView.hideLoading();
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.saveSuccess("保存成功");
                            }
                        } else {
                            // Any code other than 200 produces the same fixed failure text, and
                            // the server's message is not passed on.
                            mView.showFail("保存失败");
                        }
                    }
                });
    }
}
