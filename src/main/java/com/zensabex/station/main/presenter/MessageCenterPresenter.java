/*
 * Fetches the message list for one vehicle and hands it to a bound view. takeView attaches the
 * view and registers this presenter on it. getMessage then shows loading, runs the request on an
 * IO thread and handles the result on the Android main thread. dropView clears the view, so a
 * response that arrives after that is dropped instead of reaching a closed screen.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.MessageCenterContract;
import com.zensabex.station.main.model.MessageCenterModel;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageCenterPresenter implements MessageCenterContract.IMessageCenterPresenter {

    /**
     * Null until takeView runs and again after dropView; every callback checks it before touching
     * the view.
     */
    private MessageCenterContract.View mView;

    @Override
    public void takeView(MessageCenterContract.View pView) {
        mView = pView;
        mView.setPresenter(this);
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void getMessage(String vehicleNumber) {

        // If getMessage is called before takeView, no loading is shown and the later response is
        // ignored.
        if (mView != null)
            mView.showLoading();

        // The vehicle number is appended as given, so "A1" yields the query vehicleNumber=A1.
        String url = "http://data.obd-platform.example/obd-OMS/app/api/getmbtel?vehicleNumber=" + vehicleNumber;
        RetrofitManager.getInstance()
                .createReq(Apis.getMessage.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<List<MessageCenterModel>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A network or parsing failure only hides the loading indicator; nothing is
                    // shown to the user.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null)
                            mView.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseWrapper<List<MessageCenterModel>> wrapperRspEntity) {
                        if (mView == null)
                            return;
                        // A non-200 code, or a 200 with null data, shows nothing, but loading is
                        // still hidden below.
                        if (wrapperRspEntity.getCode() == 200 && mView != null) {
                            if (wrapperRspEntity.getData() != null) {
                                mView.showMessage(wrapperRspEntity.getData());
                            }
                        }
                        mView.hideLoading();
                    }
                });
    }
}
