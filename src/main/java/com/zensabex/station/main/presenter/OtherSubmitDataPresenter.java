/*
 * Submits a project record built from OtherModel fields and reports a fixed success or failure
 * message to the bound view. The constructor attaches the view and registers itself, and dropView
 * detaches it. The callbacks check the field before use. The save request runs on the IO
 * scheduler, with callbacks observed on the Android main thread.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.OtherSubmitDataContract;
import com.zensabex.station.main.model.OtherModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OtherSubmitDataPresenter implements OtherSubmitDataContract.IOtherSubmitPresenter{


    private OtherSubmitDataContract.View mView;

    public OtherSubmitDataPresenter(OtherSubmitDataContract.View mView){
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(OtherSubmitDataContract.View view) {

    }

    @Override
    public void dropView() {
        mView = null;

    }

    /**
     * A view must still be attached and iOtherModel must be non-null, since both are dereferenced
     * without a check. The seven getter values follow the URL positionally, so their order must
     * match the parameters of Apis.SaveOther's req.
     */
    @Override
    public void saveOther(OtherModel iOtherModel) {
        mView.showLoading();
        RetrofitManager.getInstance()
                .createReq(Apis.SaveOther.class)
                .req("http://data.station.example/obd-OMS/app/api/saveotherp",iOtherModel.getTelphone(),iOtherModel.getVehicleNumber(),iOtherModel.getProjectType(),iOtherModel.getDealDate(),iOtherModel.getProjectCost(),iOtherModel.getRemark(),iOtherModel.getPic())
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
                        // Both outcomes show fixed strings, and the server's own message is not
                        // used.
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
