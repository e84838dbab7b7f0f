/*
 * Submits a full vehicle record, covering the vehicle's details and its owner's name and phone,
 * and loads the list of car types. Each runs through its own RetrofitManager request, and results
 * go to AddCarRecordContract.View. Both methods follow the same sequence: show loading, run the
 * call on an IO thread, observe on the Android main thread, then hide loading on success, on
 * another code or on error. The view is bound only by the constructor, and dropView nulls it so
 * late callbacks make no view calls.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.AddCarRecordContract;
import com.zensabex.station.main.model.CarTypeModel;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddCarRecordPresenter implements AddCarRecordContract.IAddCarPresenter {


    private AddCarRecordContract.View mView;

    public AddCarRecordPresenter(AddCarRecordContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(AddCarRecordContract.View view) {
    }

    @Override
    public void dropView() {
        mView = null;
    }

    /**
     * pVin, pEngineType and pVehNum are final because the anonymous Observer reads them to echo
     * back through showAddSuccess on a 200 reply.
     */
    @Override
    public void AddCar(String pUserId, final String pVin, final String pEngineType, final String pVehNum, String pVehicleType, String pFirstYear, String pVehicleDisplacement, String pMileage, String pRM, String pAirInlet, String pFuelType, String pVehicleHosterName, String pvehicleHosterPhone, String code) {

        if (mView != null)
            mView.showLoading();
        // The fourteen arguments go to Apis.AddMyCarRecord.req in the same order as this method's
        // parameters, so keep this order in step with the req declaration when a field is added or
        // removed.
        RetrofitManager.getInstance().createReq(Apis.AddMyCarRecord.class)
                .req(pUserId, pVin,pEngineType,pVehNum,pVehicleType,pFirstYear,pVehicleDisplacement,pMileage,pRM,pAirInlet,pFuelType,pVehicleHosterName,pvehicleHosterPhone,code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // On an error the loading state shown earlier is hidden.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null)
                            mView.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseWrapper<String> wrapperRspEntity) {
                        if (mView == null)
                            return;
                        // On a non-200 code the view shows the server's message.
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null)
                                mView.showAddSuccess(pVehNum,pVin,pEngineType);
                        } else {
                            mView.showFail(wrapperRspEntity.getMsg());
                        }
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void carType() {
        if (mView != null)
            mView.showLoading();
        // Fetches the car type list with no arguments. On 200 the list from getData goes to
        // showCarType. On any other code or an error, the view receives no list and no message,
        // only hideLoading.
        RetrofitManager.getInstance().createReq(Apis.CarType.class)
                .req()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<List<CarTypeModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null)
                            mView.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseWrapper<List<CarTypeModel>> wrapperRspEntity) {
                        if (mView == null)
                            return;
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null)
                                mView.showCarType(wrapperRspEntity.getData());
                        }
                        mView.hideLoading();
                    }
                });
    }
}
