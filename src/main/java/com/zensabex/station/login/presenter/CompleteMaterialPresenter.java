/*
 * Sends a user's completed profile to the server on an io thread and handles the answer on the
 * main thread. A 200 code stores the returned user through LoginPresenter.saveUser, keeping the
 * token already saved in UserSP, then reports success. Any other code, or a network error, reports
 * failure with a message.
 */
package com.zensabex.station.login.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.station.login.LoginApis;
import com.zensabex.station.login.contract.ICompleteMaterialContract;
import com.zensabex.station.login.model.LoginUserModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter of the complete-profile screen: sends the profile and keeps the user it answers.
 */
public class CompleteMaterialPresenter {

    private ICompleteMaterialContract.View mView;

    public CompleteMaterialPresenter(ICompleteMaterialContract.View view) {
        this.mView = view;
    }

    public void completeMaterial(String id, String name, String birthday, String cityId,
                                 String provinceId, String phone, String photo, String sex) {
        // All eight fields go as form fields, in the order the CompleteMaterial request declares
        // them.
        RetrofitManager.getInstance().createReq(LoginApis.CompleteMaterial.class)
                .req(id, name, birthday, cityId, provinceId, phone, photo, sex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<LoginUserModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Every transport or parsing error ends in the same network message, not
                        // the exception's own text.
                        mView.completeMaterialFail("提交失败，请检查网络");
                    }

                    @Override
                    public void onNext(ResponseWrapper<LoginUserModel> wrapperRspEntity) {
                        if (wrapperRspEntity.getCode() == 200) {
                            // the session of the login goes on
                            LoginPresenter.saveUser(wrapperRspEntity.getData(), UserSP.getUserToken());
                            mView.completeMaterialSuccess();
                        } else {
                            mView.completeMaterialFail(wrapperRspEntity.getMsg());
                        }
                    }
                });
    }
}
