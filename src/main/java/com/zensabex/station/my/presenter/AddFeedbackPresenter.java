/*
 * Drives a feedback screen: it uploads image attachments as multipart requests and submits the
 * feedback text, reporting results to the view in mView and, for uploads, to a per-call callback.
 * The constructor registers the presenter with the view through setPresenter, and dropView clears
 * the reference, so each response handler checks mView before using it. Requests are subscribed on
 * the io scheduler and results are observed on the Android main thread, so view and callback calls
 * run on the UI thread. Both flows treat response code 200 as success and any other code as
 * failure.
 */
package com.zensabex.station.my.presenter;

import com.zensabex.huanping.common.file.uploadFile.FileUploadObserver;
import com.zensabex.huanping.common.file.uploadFile.UploadFileRequestBody;
import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.view.ImageView.IDoUploadImageCallBack;
import com.zensabex.station.my.MyApis;
import com.zensabex.station.my.contract.AddFeedbackContract;
import com.zensabex.station.my.data.entity.GetUploadImgResponseModel;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddFeedbackPresenter implements AddFeedbackContract.Presenter
{
    /**
     * Target for loading, success and failure calls; set only by the constructor, because takeView
     * ignores its argument, and null after dropView.
     */
    private AddFeedbackContract.View        mView;


    /**
     * Calls setPresenter on the view at once, so a null view fails here with a
     * NullPointerException.
     */
    public AddFeedbackPresenter(AddFeedbackContract.View view)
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
                e.printStackTrace();
                // As in onNext and onProgress, the callback is only used when present. The hash
                // code of the exception serves as the failure code.
                if (iDoUploadImageCallBack != null) {
                    iDoUploadImageCallBack.onFailure(e.hashCode() + "", e.getMessage());
                }
                ToastUtils.shortToast(e.getMessage());
            }

            @Override
            public void onNext(ResponseWrapper<GetUploadImgResponseModel> addAttendanceResponseResponseWrapper){
                if (iDoUploadImageCallBack == null) {
                    return;
                }
                // Code 200 hands the server's id and path for the stored image to the callback;
                // any other code is passed on as text together with the server's error message.
                if (addAttendanceResponseResponseWrapper.getCode() == 200) {
                    iDoUploadImageCallBack.onUploadSuccess(addAttendanceResponseResponseWrapper.getData().getId(),
                            addAttendanceResponseResponseWrapper.getData().getServerPath());
                } else {
                    iDoUploadImageCallBack.onFailure(addAttendanceResponseResponseWrapper.getCode() + "",
                            addAttendanceResponseResponseWrapper.getError());
                }
                // Loading is hidden here although this method never shows it; the view may have
                // been dropped while the upload ran.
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
        // Wrapping the file together with the observer is what lets onProgress fire during the
        // upload.
        RequestBody requestBody = new UploadFileRequestBody(file, responseBodyObserver);

        // The file travels under the form field name files, with the file's own name as its
        // filename.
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
    public void addFeedback(String pUserId, String pFeedback, String pPic, String pProject,
                            String codes)
    {
        if (mView!=null){
            mView.showLoading();
        }
        RetrofitManager.getInstance()
            .createReq(MyApis.AddFeedback.class)
            .req(pUserId, pFeedback, pPic, pProject,  codes)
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
                    // Errors raised by the request arrive here instead of onNext and show the same
                    // failure text that a non-200 reply shows.
                    e.printStackTrace();
                    if (mView != null)
                    {
                        mView.showFail("提交反馈失败！");
                        mView.hideLoading();
                    }
                }

                @Override
                public void onNext(ResponseWrapper<String> wrapperRspEntity)
                {
                    // A view dropped while the request was in flight means the result is
                    // discarded.
                    if (mView == null)
                    {
                        return;
                    }
                    // For example, code 200 shows the success message and code 500 the failure
                    // message; either way loading is hidden afterwards.
                    if (wrapperRspEntity.getCode() == 200)
                    {
                        if (mView != null)
                        {
                            mView.showAddSuccess("提交反馈成功!");
                        }
                    }
                    else
                    {
                        mView.showFail("提交反馈失败！");
                    }
                    mView.hideLoading();
                }
            });
    }
}
