/*
 * Drives an order evaluation screen: it uploads images for the evaluation and then submits the
 * evaluation fields, reporting to the view in mView and, for uploads, to a callback given with
 * each call. The view is attached in the constructor through setPresenter and cleared by dropView,
 * which is why every handler tests mView first. Both requests run on the io scheduler and deliver
 * on the Android main thread. A response code of 200 counts as success and any other code as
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
import com.zensabex.station.my.contract.AddOrderEvaluateContract;
import com.zensabex.station.my.data.entity.GetUploadImgResponseModel;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddOrderEvaluatePresenter implements AddOrderEvaluateContract.Presenter {
    /**
     * Null after dropView; takeView never sets it, so only the constructor supplies it.
     */
    private AddOrderEvaluateContract.View mView;

    /**
     * The view must be non-null, since setPresenter is called on it immediately.
     */
    public AddOrderEvaluatePresenter(AddOrderEvaluateContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void takeView(Object view) {

    }

    @Override
    public void addAttachment(String pToken, String pUserId, String filename,
                              IDoUploadImageCallBack iDoUploadImageCallBack) {
        File file = new File(filename);
        FileUploadObserver<ResponseWrapper<GetUploadImgResponseModel>> responseBodyObserver = new FileUploadObserver<ResponseWrapper<GetUploadImgResponseModel>>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                iDoUploadImageCallBack.onFailure(e.hashCode() + "", e.getMessage());
                ToastUtils.shortToast(e.getMessage());
            }

            @Override
            public void onNext(ResponseWrapper<GetUploadImgResponseModel> addAttendanceResponseResponseWrapper){
                // With no callback the reply has nowhere to go, so it is dropped and loading is
                // not hidden on this path.
                if (iDoUploadImageCallBack == null) {
                    return;
                }
                // Success passes the image id and server path to the callback; a non-200 reply
                // passes its code as text and its error message.
                if (addAttendanceResponseResponseWrapper.getCode() == 200) {
                    iDoUploadImageCallBack.onUploadSuccess(addAttendanceResponseResponseWrapper.getData().getId(),
                            addAttendanceResponseResponseWrapper.getData().getServerPath());
                } else {
                    iDoUploadImageCallBack.onFailure(addAttendanceResponseResponseWrapper.getCode() + "",
                            addAttendanceResponseResponseWrapper.getError());
                }
                // Checked because the screen may have been dropped while the file was uploading.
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
        // The request body needs the observer to report progress while the file bytes are written.
        RequestBody requestBody = new UploadFileRequestBody(file, responseBodyObserver);

        // Sent as a form part named files, carrying the file's own name.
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
    public void addOrderEvaluate(String pUserId, String pCommennt, String pMid, String pPic,
                                 String pScore, String pMscore, String pOrderId,
                                 String pVehicleNumber) {
        if (mView!=null){
            mView.showLoading();
        }
        RetrofitManager.getInstance()
                .createReq(MyApis.AddOrderEvaluate.class)
                .req(pUserId, pCommennt, pMid, pPic, pScore, pMscore, pOrderId,
                        pVehicleNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request errors come here rather than to onNext and show the same failure
                        // message as a non-200 reply.
                        e.printStackTrace();
                        if (mView != null) {
                            mView.showFail("订单评价失败！");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<String> wrapperRspEntity) {
                        // A dropped view ends handling here; nothing further is shown.
                        if (mView == null) {
                            return;
                        }
                        // Code 200 shows the success message, any other code the failure message,
                        // and loading is hidden in both cases.
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.showEvaluateSuccess("订单评价成功!");
                            }
                        } else {
                            mView.showFail("订单评价失败！");
                        }
                        mView.hideLoading();
                    }
                });
    }
}
