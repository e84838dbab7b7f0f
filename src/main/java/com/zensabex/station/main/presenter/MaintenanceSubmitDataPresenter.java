/*
 * Saves one vehicle's maintenance record. saveData sends eleven values read from a
 * MaintenanceModel to the server and tells the submit view whether the save succeeded. The
 * constructor binds the view and registers this presenter, and dropView releases it so that
 * replies arriving later are ignored. The request runs on an IO thread, and its reply is handled
 * on the Android main thread, where the loading indicator is cleared before the result is shown.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.MaintenanceSubmitDataContract;
import com.zensabex.station.main.model.MaintenanceModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MaintenanceSubmitDataPresenter implements MaintenanceSubmitDataContract.IMaintenanceSubmitPresenter {
    private MaintenanceSubmitDataContract.View mView;

    public MaintenanceSubmitDataPresenter(MaintenanceSubmitDataContract.View view) {
        this.mView = view;
        view.setPresenter(this);
    }

    /**
     * Empty; the constructor is the only way to bind a view.
     */
    @Override
    public void takeView(MaintenanceSubmitDataContract.View view) {
    }

    @Override
    public void dropView() {
        mView = null;
    }

    /**
     * 保存保养信息
     */
    @Override
    public void saveData(MaintenanceModel maintenanceModel) {
        // This call has no null check, so saveData must only be called while the view is still
        // attached.
        mView.showLoading();

        RetrofitManager.getInstance().createReq(Apis.SaveMain.class)
                .req("http://data.obd-service.example/obd-OMS/app/api/savemain",
                        maintenanceModel.getTelphone(),
                        maintenanceModel.getVehicleNumber(),
                        maintenanceModel.getmName(),
                        maintenanceModel.getmDate(),
                        maintenanceModel.getAllMileage(),
                        maintenanceModel.getmProject(),
                        maintenanceModel.getCost(),
                        maintenanceModel.getNextDate(),
                        maintenanceModel.getNextMileage(),
                        maintenanceModel.getRemind(),
                        maintenanceModel.getPic())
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
                            // On error the user sees the exception's toString text, which is its
                            // class name and message.
                            mView.showFail(e.toString());
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<String> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        // Hiding the indicator first means both the success and the failure
                        // branches leave the screen idle.
                        mView.hideLoading();
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.saveSuccess("保存成功");
                            }
                        } else {
                            // A code other than 200 shows one fixed failure text, whatever the
                            // server returned.
                            mView.showFail("保存失败");
                        }
                    }
                });
    }
}
