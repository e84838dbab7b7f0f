/*
 * Saves one vehicle's annual inspection record by sending the fields of an InspectionModel to the
 * server and reporting success or failure to the submit view. The constructor binds the view and
 * registers this presenter with it, and dropView clears the reference. The request runs on an IO
 * thread and its result is handled on the Android main thread. There the indicator is hidden
 * before the outcome is shown.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.InspectionSubmitDataContract;
import com.zensabex.station.main.model.InspectionModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InspectSubmitDataPresenter implements InspectionSubmitDataContract.IInspectionSubmitPresenter {
    private InspectionSubmitDataContract.View mView;

    public InspectSubmitDataPresenter(InspectionSubmitDataContract.View view) {
        this.mView = view;
        view.setPresenter(this);
    }

    /**
     * Empty; the view is attached only by the constructor.
     */
    @Override
    public void takeView(InspectionSubmitDataContract.View view) {
    }

    @Override
    public void dropView() {
        mView = null;
    }

    /**
     * 保存年检信息
     */
    @Override
    public void saveInspect(InspectionModel inspectionModel) {
        // This call has no null check, so saveInspect must only be called while the view is
        // attached, that is, before dropView.
        mView.showLoading();

        RetrofitManager.getInstance().createReq(Apis.SaveInspect.class)
                .req("http://data.obd-service.example/obd-OMS/app/api/saveyearins",
                        inspectionModel.getTelphone(),
                        inspectionModel.getVehicleNumber(),
                        inspectionModel.getiReslut(),
                        inspectionModel.getiName(),
                        inspectionModel.getiLine(),
                        inspectionModel.getiMethod(),
                        inspectionModel.getStartTime())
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
                            // The user sees the exception's toString text, which is its class name
                            // followed by its message, if there is one.
                            mView.showFail(e.toString());
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<String> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        // The indicator is hidden before either outcome, so the success or failure
                        // message appears on an idle screen.
                        mView.hideLoading();
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.saveSuccess("保存成功");
                            }
                        } else {
                            // Any code other than 200 gives one fixed failure text; the server's
                            // own message is not shown.
                            mView.showFail("保存失败");
                        }
                    }
                });
    }
}
