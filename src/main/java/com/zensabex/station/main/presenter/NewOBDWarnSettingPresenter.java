/*
 * Reads and updates a user's OBD warning notification settings. warnSettingList fetches the
 * setting entries for a user, and setWarnSetting writes one warning's notice type for a given
 * vehicle; both show the loading state, build an encoded query URL, run the request on the io
 * scheduler and handle the reply on the main thread. A code of 200 calls the success method on the
 * view, any other code passes the server message to showFail, and a stream error only hides the
 * loading state. The view reference is the only state and is cleared by dropView.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.NewOBDWarnSettingContract;
import com.zensabex.station.main.model.OBDWarnSettingModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：新的OBD告警设置
 */
public class NewOBDWarnSettingPresenter implements NewOBDWarnSettingContract.INewObdWarnSettingPresenter {
    /**
     * Guarded before every use because dropView can clear it while a request is outstanding.
     */
    private NewOBDWarnSettingContract.View mView;

    public NewOBDWarnSettingPresenter(NewOBDWarnSettingContract.View view) {
        mView = view;
        view.setPresenter(this);
    }

    /**
     * UTF-8 query encoding; for example "a&b" becomes "a%26b", so the value is not read as a
     * second parameter.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void dropView() {
        // After this, any reply still on its way is discarded by the null check in onNext.
        mView = null;
    }

    /**
     * Has no effect; the view passed to the constructor stays bound.
     */
    @Override
    public void takeView(NewOBDWarnSettingContract.View view) {

    }

    @Override
    public void warnSettingList(String userId) {
        if (null != mView) {
            mView.showLoading();
        }
        // The user id is the only input; the reply is a list of setting models handed to the view
        // without filtering.
        String url = " http://data.vehicle-platform.example/obd-OMS/app/api/waring/dictlist?userId="+encode(userId);
        RetrofitManager.getInstance()
                .createReq(Apis.WarnSettingList.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<List<OBDWarnSettingModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<List<OBDWarnSettingModel>> wrapperRspEntity) {
                        if (mView == null) return;
                        if (wrapperRspEntity.getCode()==200 && null != mView) {
                            mView.showWarnSettingList(wrapperRspEntity.getData());
                        }else{
                            mView.showFail(wrapperRspEntity.getMsg());
                        }
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void setWarnSetting(String userId, String warnId, String vehicleNumber, String noticeType) {
        if (null != mView) {
            mView.showLoading();
        }
        // All four values are strings encoded one by one, e.g. userId "7", warnId "3",
        // vehicleNumber "A1", noticeType "1" yields
        // setting?userId=7&warnId=3&vehicleNumber=A1&noticeType=1.
        String url = " http://data.vehicle-platform.example/obd-OMS/app/api/waring/setting?userId="+encode(userId)
                +"&warnId="+encode(warnId)
                +"&vehicleNumber="+encode(vehicleNumber)
                +"&noticeType="+encode(noticeType);
        RetrofitManager.getInstance()
                .createReq(Apis.WarnSetting.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<String> wrapperRspEntity) {
                        if (mView == null) return;
                        // The String payload is not used; warnSetting() only signals that the
                        // write returned code 200.
                        if (wrapperRspEntity.getCode()==200 && null != mView) {
                            mView.warnSetting();
                        }else{
                            mView.showFail(wrapperRspEntity.getMsg());
                        }
                        mView.hideLoading();
                    }
                });
    }
}
