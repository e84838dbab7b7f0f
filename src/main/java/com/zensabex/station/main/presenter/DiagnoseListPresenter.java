/*
 * Runs two commands for one vehicle on the same Apis.DiagnoseList request type. carDiagnose
 * fetches a diagnosis result and clearGZM sends a second command; each appends the URL-encoded
 * vehicle number to its own full address. Both parse the reply as NewOBDDiagnoseModel and show
 * loading first. Both run on an IO thread, return on the Android main thread, and hide loading on
 * success, on a failure code or on error. The constructor binds the view; after dropView,
 * callbacks return before touching it. The two methods share no state, so they may be called in
 * any order.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.DiagnoseListContract;
import com.zensabex.station.main.model.NewOBDDiagnoseModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiagnoseListPresenter implements DiagnoseListContract.IDiagnoseListPresenter {

    private DiagnoseListContract.View mView;

    public DiagnoseListPresenter(DiagnoseListContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(DiagnoseListContract.View view) {
    }

    @Override
    public void dropView() {
        mView = null;
    }

    /**
     * Builds the query value with UTF-8 form encoding: "AB 12&x" becomes "AB+12%26x", and a null
     * vehicle number is sent as the text "null". The raw value is returned only if the UTF-8
     * encoding throws.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    @Override
    public void carDiagnose(String vehicleNumber) {
        if (mView != null)
            mView.showLoading();
        String str = "http://data.example/obd-OMS/app/api/control/OBDPhysicalTest?vehicleNumber="+encodeQueryValue(vehicleNumber);
        RetrofitManager.getInstance().createReq(Apis.DiagnoseList.class)
                .req(str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<NewOBDDiagnoseModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null)
                            mView.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseWrapper<NewOBDDiagnoseModel> wrapperRspEntity) {
                        if (mView == null)
                            return;
                        // A 200 reply passes the diagnosis model to showDiagnoseList. Other codes
                        // show the server's getMsg text.
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.showDiagnoseList(wrapperRspEntity.getData());
                            }
                        } else {
                            mView.showFail(wrapperRspEntity.getMsg());
                        }
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void clearGZM(String vehicleNumber) {
        if (mView != null)
            mView.showLoading();
        String str = "http://data.example/obd-OMS/app/api/control/clearDTC?vehicleNumber="+encodeQueryValue(vehicleNumber);
        // Reuses the DiagnoseList request and reply type; only the address differs from
        // carDiagnose.
        RetrofitManager.getInstance().createReq(Apis.DiagnoseList.class)
                .req(str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<NewOBDDiagnoseModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null)
                            mView.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseWrapper<NewOBDDiagnoseModel> wrapperRspEntity) {
                        if (mView == null)
                            return;
                        // On 200 the reply's data is not read, and the view only gets
                        // showClearGZM. Other codes show getMsg, and an error shows no message at
                        // all.
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.showClearGZM();
                            }
                        } else {
                            mView.showFail(wrapperRspEntity.getMsg());
                        }
                        mView.hideLoading();
                    }
                });
    }
}
