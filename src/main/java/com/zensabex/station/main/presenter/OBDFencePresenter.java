/*
 * Loads and deletes a vehicle's fence records by building query URLs with encoded parameters,
 * sending them through RetrofitManager and reporting the outcome to the bound view. The
 * constructor attaches the view and registers this presenter on it, while dropView clears the
 * field; each callback checks that field, so a response arriving after detachment is ignored. Both
 * requests run on the RxJava IO scheduler and deliver callbacks on the Android main thread, with
 * showLoading before the call and hideLoading after it.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.OBDFenceContract;
import com.zensabex.station.main.model.NewOBDFenceModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OBDFencePresenter implements OBDFenceContract.IFencePresenter{

    /**
     * Becomes null once dropView runs, which is why the request paths test it before every view
     * call.
     */
    private OBDFenceContract.View mView;

    /**
     * Binding and registering happen here, so callers do not need takeView, which is empty in this
     * class.
     */
    public OBDFencePresenter(OBDFenceContract.View mView){
        this.mView = mView;
        mView.setPresenter(this);
    }

    /**
     * Returns the literal text null for a null input, so a missing plate is sent as
     * vehicleNumber=null rather than left out. Other values are form-encoded, e.g. "A B" becomes
     * "A+B" and non-ASCII characters become UTF-8 percent escapes. The catch returns the raw
     * value, but UTF-8 is a charset every Java platform must support.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return "null";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    @Override
    public void takeView(OBDFenceContract.View view) {

    }

    @Override
    public void dropView() {
        mView = null;
    }

    /**
     * On code 200 the list payload goes to showFenceList, and any other code passes the server
     * message to showFail. hideLoading runs in both branches and on a transport error, but a
     * transport error shows no failure message.
     */
    @Override
    public void fenceList(String carNum) {
        if(mView != null){
            mView.showLoading();
        }
        String url = "http://data.station.example/obd-OMS/app/api/control/fenceList"+"?vehicleNumber="+encodeParam(carNum);
        RetrofitManager.getInstance()
                .createReq(Apis.FenceList.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<List<NewOBDFenceModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView != null){
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<List<NewOBDFenceModel>> wrapperRspEntity) {
                        // Returning here skips every view call, including hideLoading, because no
                        // view is attached.
                        if(mView == null){
                            return;
                        }
                        if(wrapperRspEntity.getCode() == 200) {
                            if(mView != null) {
                                mView.showFenceList(wrapperRspEntity.getData());
                            }
                        }else {
                            mView.showFail(wrapperRspEntity.getMsg());
                        }
                        mView.hideLoading();
                    }
                });
    }

    /**
     * All three values are encoded before concatenation, so an id such as "a&b" becomes "a%26b"
     * and cannot split into an extra query parameter. Success is reported only through
     * deleteSuccess, with no payload.
     */
    @Override
    public void deleteFence(String carNum, String type, String id) {
        if(mView != null){
            mView.showLoading();
        }
        String url = "http://data.station.example/obd-OMS/app/api/control/delFence"+"?vehicleNumber="+encodeParam(carNum)+"&type="+encodeParam(type)+"&id="+encodeParam(id);
        RetrofitManager.getInstance()
                .createReq(Apis.DeleteFence.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView != null){
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<Object>wrapperRspEntity) {
                        if(mView == null){
                            return;
                        }
                        if(wrapperRspEntity.getCode() == 200) {
                            if(mView != null) {
                                mView.deleteSuccess();
                            }
                        }else {
                            mView.showFail(wrapperRspEntity.getMsg());
                        }
                        mView.hideLoading();
                    }
                });
    }
}
