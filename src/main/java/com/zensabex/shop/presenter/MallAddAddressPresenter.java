/*
 * Sends a new shipping address to the server and reports the result to its view. The constructor
 * links view and presenter both ways. saveAddress then shows the loading indicator and sends the
 * MallAddAddress request on the IO scheduler. The reply is handled on the Android main thread: a
 * 200 code leads to showSuccess, any other code or a transport error leads to showFail, and
 * hideLoading follows either outcome.
 */
package com.zensabex.shop.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.shop.api.MallApi;
import com.zensabex.shop.contract.MallAddAddressContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
*商城新增地址
*
*/
public class MallAddAddressPresenter implements MallAddAddressContract.IMallAddAddressPresenter {

    /**
     * Set once in the constructor and never replaced here; each callback still checks it for null
     * before use.
     */
    private MallAddAddressContract.View mView;

    /**
     * The view must be non-null, because setPresenter is called on it at once to give it this
     * presenter.
     */
    public MallAddAddressPresenter(MallAddAddressContract.View view){
        mView = view;
        mView.setPresenter(this);
    }
    @Override
    public void saveAddress(String token, String memberId, String consignee, String phone, String  area_id, String address) {
        if (mView != null) {
            mView.showLoading();
        }

        RetrofitManager.getInstance()
                .createReq(MallApi.MallAddAddress.class)
                .req(token, memberId,consignee,phone,area_id,address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading indicator is hidden on this path as well, so it does not
                        // stay shown after a network error.
                        if (mView != null) {
                            mView.showFail("新增收货地址错误");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<String> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.showSuccess(wrapperRspEntity.getDatum());
                            }
                        } else {
                            mView.showFail(wrapperRspEntity.getError());
                        }

                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void takeView(MallAddAddressContract.View iView) {

    }

    @Override
    public void dropView() {

    }
}
