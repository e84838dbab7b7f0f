/*
 * Drives a screen where the user posts a question, optionally with uploaded pictures: it uploads
 * each image as a multipart request and then sends the question. Results go to the view in mView
 * and, for uploads, to the callback supplied with the call. The view is attached by the
 * constructor via setPresenter and cleared by dropView, so each handler checks it before use.
 * Requests run on the io scheduler and results are observed on the Android main thread; a code of
 * 200 means success.
 */
package com.zensabex.station.my.presenter;

import com.zensabex.huanping.common.file.uploadFile.FileUploadObserver;
import com.zensabex.huanping.common.file.uploadFile.UploadFileRequestBody;
import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.view.ImageView.IDoUploadImageCallBack;
import com.zensabex.station.my.MyApis;
import com.zensabex.station.my.contract.AddQuestionContract;
import com.zensabex.station.my.data.entity.GetUploadImgResponseModel;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddQuestionPresenter implements AddQuestionContract.Presenter {
    /**
     * Only the constructor assigns this, since takeView ignores its argument; dropView sets it to
     * null.
     */
    private AddQuestionContract.View        mView;


    /**
     * setPresenter is called on the view straight away, so a null view throws here.
     */
    public AddQuestionPresenter(AddQuestionContract.View view)
    {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void dropView()
    {
        mView = null;
    }

    @Override
    public void takeView(Object view)
    {

    }

    @Override
    public void addAttachment(String pToken, String pUserId, String filename,
                              IDoUploadImageCallBack iDoUploadImageCallBack)
    {
        File file = new File(filename);
        FileUploadObserver<ResponseWrapper<GetUploadImgResponseModel>> responseBodyObserver = new FileUploadObserver<ResponseWrapper<GetUploadImgResponseModel>>() {
            @Override
            public void onError(Throwable e) {
                // The hash code of the exception serves as the failure code handed to the
                // callback, followed by a toast of the message.
                e.printStackTrace();
                iDoUploadImageCallBack.onFailure(e.hashCode() + "", e.getMessage());
                ToastUtils.shortToast(e.getMessage());
            }

            @Override
            public void onNext(ResponseWrapper<GetUploadImgResponseModel> addAttendanceResponseResponseWrapper){
                // Without a callback the reply is ignored, and loading is left as it is.
                if (iDoUploadImageCallBack == null) {
                    return;
                }
                // On 200 the callback gets the stored image's id and server path; otherwise it
                // gets the response code as text and the server's error.
                if (addAttendanceResponseResponseWrapper.getCode() == 200) {
                    iDoUploadImageCallBack.onUploadSuccess(addAttendanceResponseResponseWrapper.getData().getId(),
                            addAttendanceResponseResponseWrapper.getData().getServerPath());
                } else {
                    iDoUploadImageCallBack.onFailure(addAttendanceResponseResponseWrapper.getCode() + "",
                            addAttendanceResponseResponseWrapper.getError());
                }
                // The view may have been dropped during the upload, hence the check.
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onProgress(File file, int progress) {
                if (iDoUploadImageCallBack != null) {
                    iDoUploadImageCallBack.onProgress(progress);
                }
            }
        };
        // Passing the observer into the body is what drives onProgress during the upload.
        RequestBody requestBody = new UploadFileRequestBody(file, responseBodyObserver);

        // Sent under the form field files with the file's own name.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("files", file.getName(), requestBody);
        RetrofitManager.getInstance()
                .createReq(MyApis.UploadingImges.class)
                .req(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBodyObserver);
    }

    @Override
    public void addQuestion(String pUserId, String pCommennt, String pPic, String codes)
    {
        if (mView!=null){
            mView.showLoading();
        }
        RetrofitManager.getInstance()
            .createReq(MyApis.AddQuestion.class)
            .req(pUserId, pCommennt, pPic, codes)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ResponseWrapper<String>>()
            {
                @Override
                public void onCompleted()
                {
                }

                @Override
                public void onError(Throwable e)
                {
                    // Failures of the request itself land here and show the same failure text as a
                    // non-200 reply.
                    e.printStackTrace();
                    if (mView != null)
                    {
                        mView.showFail("一键提问失败！");
                        mView.hideLoading();
                    }
                }

                @Override
                public void onNext(ResponseWrapper<String> wrapperRspEntity)
                {
                    // Stops if the view was dropped while the request was running.
                    if (mView == null)
                    {
                        return;
                    }
                    // For instance code 200 shows the success message and code 400 the failure
                    // message; loading is hidden after either.
                    if (wrapperRspEntity.getCode() == 200)
                    {
                        if (mView != null)
                        {
                            mView.showAddSuccess("一键提问成功!");
                        }
                    }
                    else
                    {
                        mView.showFail("一键提问失败！");
                    }
                    mView.hideLoading();
                }
            });
    }
}
