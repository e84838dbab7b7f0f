/*
 * Signs in through the Login request off the main thread and turns the answer into view calls. On
 * code 200 it stores the user and its token with saveUser, stores the password that was typed,
 * then calls loginSuccess; other codes and network errors go to loginFail. saveUser is static so
 * the profile screen can store its answer the same way: it writes UserSP, the application's token
 * field and a User cache file.
 */
package com.zensabex.station.login.presenter;

import com.zensabex.huanping.common.base.BaseApplication;
import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.StreamUtil;
import com.zensabex.huanping.common.utils.Utils;
import com.zensabex.huanping.component.extrat.bean.User;
import com.zensabex.station.login.LoginApis;
import com.zensabex.station.login.contract.ILoginContract;
import com.zensabex.station.login.model.LoginUserModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter of the login screen: signs in with the password or an SMS code and keeps the user.
 */
public class LoginPresenter implements ILoginContract.Presenter {

    private ILoginContract.View mView;

    public LoginPresenter(ILoginContract.View view) {
        this.mView = view;
    }

    /**
     * takeView and dropView do nothing; the view is fixed by the constructor.
     */
    @Override
    public void takeView(ILoginContract.View view) {
    }

    @Override
    public void dropView() {
    }

    @Override
    public void login(String phone, String password, String smsCode) {
        RetrofitManager.getInstance().createReq(LoginApis.Login.class)
                .req(phone, password, smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<LoginUserModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Every error ends in one network message; the throwable is only printed.
                        mView.loginFail("登录失败，请检查网络");
                    }

                    @Override
                    public void onNext(ResponseWrapper<LoginUserModel> wrapperRspEntity) {
                        if (wrapperRspEntity.getCode() == 200) {
                            // Takes the token from the returned user, whereas the profile update
                            // reuses the stored token.
                            saveUser(wrapperRspEntity.getData(), wrapperRspEntity.getData().getToken());
                            // 首页的登录校验用登录名和密码
                            UserSP.setUserPwd(password);
                            // The view gets the same returned user, so it can check the nickname.
                            mView.loginSuccess(wrapperRspEntity.getData());
                        } else {
                            mView.loginFail(wrapperRspEntity.getMsg());
                        }
                    }
                });
    }

    /**
     * Keeps the signed-in user where the screens read it: UserSP (login name, id, token, phone,
     * nickname, photo), the user cache and the session token of the application.
     */
    public static void saveUser(LoginUserModel user, String token) {
        UserSP.setUser(user.getUsername(), user.getId(), "", token, user.getPhone());
        UserSP.setUserNickName(user.getNickName());
        UserSP.setUserPhoto(user.getPhoto());
        ((BaseApplication) Utils.getContext()).token = token;
        // Copies the profile fields into a User object, which is written to the path UserSP gives
        // for the cache.
        User cache = new User();
        cache.setUserId(user.getId());
        cache.setUserName(user.getUsername());
        cache.setUserNikeName(user.getNickName());
        cache.setUserSex(user.getSex());
        cache.setUserBirthday(user.getBirthday());
        cache.setUserPhoto(user.getPhoto());
        // A failed cache write is only logged; UserSP and the token are already set by then, so
        // the login still succeeds.
        try {
            StreamUtil.writeObject(UserSP.getUserCachePath(), cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
