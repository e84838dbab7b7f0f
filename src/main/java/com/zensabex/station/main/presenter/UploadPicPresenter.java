/*
 * Uploads one picture as multipart data, streaming progress and the result to a caller-supplied
 * callback and passing the returned image data to the bound view. The constructor binds the view
 * and registers itself; takeView is empty and dropView clears the view. A missing view does not
 * stop the callback: onNext still reports success or failure, and each view call is guarded
 * separately. The request runs on an IO thread and its result is delivered on the main thread.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.file.uploadFile.FileUploadObserver;
import com.zensabex.huanping.common.file.uploadFile.UploadFileRequestBody;
import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.view.ImageView.IDoUploadImageCallBack;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.UploadPicContract;
import com.zensabex.station.main.model.UploadImageModel;

import java.io.File;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadPicPresenter implements UploadPicContract.IUploadPicPresenter {
    private UploadPicContract.View mView;

    public UploadPicPresenter(UploadPicContract.View view) {
        this.mView = view;
        // Registers this presenter so the view can call uploadPicture on it.
        mView.setPresenter(this);
    }

    @Override
    public void takeView(UploadPicContract.View view) {

    }

    /**
     * 注销时,销毁view
     */
    @Override
    public void dropView() {
        mView = null;
    }

    /**
     * 上传图片
     *
     * @param path  图片路径
     * @param iDoUploadImageCallBack
     *
     */
    @Override
    public void uploadPicture(String path, final IDoUploadImageCallBack iDoUploadImageCallBack) {
        File file = new File(path);
        FileUploadObserver<ResponseWrapper<UploadImageModel>> observer = new FileUploadObserver<ResponseWrapper<UploadImageModel>>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (iDoUploadImageCallBack != null) {
                    // The exception's hash code, as a string, serves as the failure code because a
                    // thrown error carries no server response code.
                    iDoUploadImageCallBack.onFailure(e.hashCode() + "", e.getMessage());
                }
                ToastUtils.shortToast(e.getMessage());
            }

            @Override
            public void onProgress(File file, int progressInPercent) {
                if (iDoUploadImageCallBack != null) {
                    iDoUploadImageCallBack.onProgress(progressInPercent);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseWrapper<UploadImageModel> response) {
                // Only a missing callback skips the response; a dropped view just skips the view
                // calls below.
                if (iDoUploadImageCallBack == null) {
                    return;
                }
                if (mView != null) {
                    mView.upload(response.getData());
                }
                // On code 200 the callback gets the uploaded image's id and save path; any other
                // code, such as 500, sends "500" and the error text.
                if (response.getCode() == 200) {
                    iDoUploadImageCallBack.onUploadSuccess(response.getData().getId(), response.getData().getSavePath());
                } else {
                    iDoUploadImageCallBack.onFailure(response.getCode() + "", response.getError());
                }
                // Checked again because the view may be cleared while the callback runs.
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        };
        // This body reports written bytes to the observer's onProgress during the upload.
        UploadFileRequestBody requestBody = new UploadFileRequestBody(file, observer);
        // The form field name is "files" and the file's own name is sent as the part's filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), requestBody);
        RetrofitManager.getInstance().createReq(Apis.UploadingImges.class)
                .req("http://data.station.example/obd-OMS/app/api/uploadfile", part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
