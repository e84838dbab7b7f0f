/*
 * Drives the profile settings screen: each request method shows the view's loading indicator,
 * sends a request built by RetrofitManager on the io scheduler, and handles the result on the
 * Android main thread, where it reports success or failure and hides the indicator. The
 * constructor registers the presenter with the view, and dropView clears that view reference.
 * Every observer checks the reference for null, so replies that arrive after dropView make no view
 * calls. addAttachment uploads a file and reports to an IDoUploadImageCallBack, addUserPhoto sends
 * a photo path, and modifyUser saves name, sex and birthday.
 */
package com.zensabex.station.my.presenter;

import com.zensabex.huanping.common.file.uploadFile.FileUploadObserver;
import com.zensabex.huanping.common.file.uploadFile.UploadFileRequestBody;
import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.view.ImageView.IDoUploadImageCallBack;
import com.zensabex.huanping.component.extrat.bean.User;
import com.zensabex.station.my.MyApis;
import com.zensabex.station.my.contract.UserInfoSettingContract;
import com.zensabex.station.my.data.entity.GetUploadImgResponseModel;

import java.io.File;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoSettingPresenter implements UserInfoSettingContract.Presenter {
    private UserInfoSettingContract.View mView;

    public UserInfoSettingPresenter(UserInfoSettingContract.View mView) {
        this.mView = mView;
        // The view gets its presenter here, at construction, so nothing depends on the empty
        // takeView.
        this.mView.setPresenter(this);
    }

    @Override
    public void addAttachment(final String pToken,
                              final String pUserId,
                              String filename,
                              final IDoUploadImageCallBack iDoUploadImageCallBack){
        if(mView != null){
            mView.showLoading();
        }
        File file = new File(filename);
        // One observer serves two roles: it is handed to the request body below and also
        // subscribed to the response, so it receives upload progress as well as the final reply.
        FileUploadObserver observer = new FileUploadObserver<ResponseWrapper<GetUploadImgResponseModel>>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if(iDoUploadImageCallBack != null){
                    // An exception carries no response code, so the throwable's hashCode, turned
                    // into a string, fills onFailure's code argument.
                    iDoUploadImageCallBack.onFailure("" + e.hashCode(), e.getMessage());
                }
                // The toast is shown whether or not a callback was given.
                ToastUtils.shortToast(e.getMessage());
                if(mView != null){
                    mView.hideLoading();
                }
            }

            @Override
            public void onProgress(File file, int progress) {
                if(iDoUploadImageCallBack != null){
                    iDoUploadImageCallBack.onProgress(progress);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseWrapper<GetUploadImgResponseModel> addAttendanceResponseResponseWrapper) {
                // Returning here also skips the hideLoading call at the end of this method.
                if(iDoUploadImageCallBack == null){
                    return;
                }
                // Only code 200 counts as success; any other code, for example 500, reaches
                // onFailure as the string "500" together with the wrapper's error text.
                if(addAttendanceResponseResponseWrapper.getCode() == 200){
                    iDoUploadImageCallBack.onUploadSuccess(addAttendanceResponseResponseWrapper.getData().getFileId(),
                            addAttendanceResponseResponseWrapper.getData().getServerPath());
                }else{
                    iDoUploadImageCallBack.onFailure("" + addAttendanceResponseResponseWrapper.getCode(),
                            addAttendanceResponseResponseWrapper.getError());
                }
                // hideLoading runs after either callback.
                if(mView != null){
                    mView.hideLoading();
                }
            }
        };

        UploadFileRequestBody requestFile = new UploadFileRequestBody(file, observer);

        // 把文件封装成 MultipartBody.Part
        MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestFile);

        // 把 part 提交请求
        Observable<ResponseWrapper<GetUploadImgResponseModel>> observable = RetrofitManager
                .getInstance().createReq(MyApis.UploadingImges.class).req(body);
        // The request runs on the io scheduler and results come back on the main thread, so the
        // toasts and view calls in the observer run on the UI thread.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void addUserPhoto(String pToken, final String pUserId, final String pPath) {
        if(mView != null){
            mView.showLoading();
        }
        // The token, user id and photo path are all sent; on success the view gets a model built
        // from pPath, not from the response body.
        RetrofitManager
                .getInstance()
                .createReq(MyApis.AddUserPhoto.class)
                .req(pToken, pUserId, pPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView != null){
                            mView.showFail("个人头像修改失败！");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<String> wrapperRspEntity) {
                        // After dropView, no message is shown and hideLoading is not called.
                        if(mView == null){
                            return;
                        }
                        if(wrapperRspEntity.getCode() == 200){
                            if(mView != null){
                                // Only serverPath is set on this model; fileId is left unset.
                                GetUploadImgResponseModel model = new GetUploadImgResponseModel();
                                model.setServerPath(pPath);
                                mView.imageUploadSuccess(model, pUserId);
                            }
                        }else{
                            mView.showFail("个人头像修改失败！");
                        }
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void modifyUser(final String pToken,
                           final String pUserId,
                           final String pUsername,
                           final String pSex,
                           final String pBirthday,
                           final String pLoginUser) {

        if(mView != null){
            mView.showLoading();
        }
        // pLoginUser is not part of the request; it is used only to fill the User passed to the
        // view on success.
        RetrofitManager.getInstance()
                .createReq(MyApis.ModifyNameSexBirthday.class)
                .req(pToken, pUserId, pUsername, pSex, pBirthday)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<User>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView != null){
                            mView.showFail("个人信息修改失败！");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<User> wrapperRspEntity) {
                        if(mView == null){
                            return;
                        }
                        if(wrapperRspEntity.getCode() == 200){
                            if(mView != null){
                                // The User is built from the method's own arguments, and the
                                // response's User is not read: pUsername becomes the nickname and
                                // pLoginUser the user name.
                                User user = new User();
                                user.setUserBirthday(pBirthday);
                                user.setUserId(pUserId);
                                user.setUserNikeName(pUsername);
                                user.setUserName(pLoginUser);
                                user.setUserSex(pSex);
                                mView.showModifyUserSuccess(user);
                            }
                        }else{
                            mView.showFail("个人信息修改失败！");
                        }
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void takeView(UserInfoSettingContract.View view) {

    }

    @Override
    public void dropView() {
        // After this, the observers still running skip every view call, but addAttachment's
        // callback and toast still fire.
        mView = null;
    }
}
