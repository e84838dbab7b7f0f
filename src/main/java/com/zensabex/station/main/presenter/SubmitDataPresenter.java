/*
 * Presenter that uploads a picture file as multipart form data and submits a fuel-record form,
 * reporting results to the bound view and to a per-upload callback. The constructor binds the view
 * and registers itself with it; takeView is empty, so the view comes only from the constructor.
 * dropView clears the view, and the response handlers check for null before touching it. Both
 * requests run on an IO thread and deliver their results on the Android main thread, so view calls
 * happen on the UI thread.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.file.uploadFile.FileUploadObserver;
import com.zensabex.huanping.common.file.uploadFile.UploadFileRequestBody;
import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.view.ImageView.IDoUploadImageCallBack;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.SubmitDataContract;
import com.zensabex.station.main.model.ApiAddFuelData;
import com.zensabex.station.main.model.UploadImageModel;

import java.io.File;

import okhttp3.MultipartBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubmitDataPresenter implements SubmitDataContract.ISubmitPresenter {

    /**
     * Set only by the constructor and cleared by dropView; responses that arrive after dropView
     * find it null and skip their view updates.
     */
    private SubmitDataContract.View mView;

    public SubmitDataPresenter(SubmitDataContract.View view) {
        this.mView = view;
        // Registers this presenter with the view so the view can call back into it.
        mView.setPresenter(this);
    }

    @Override
    public void takeView(SubmitDataContract.View view) {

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
        // One observer receives both the upload progress, through the request body, and the server
        // response, through subscribe, so a single object follows the whole upload.
        FileUploadObserver<ResponseWrapper<UploadImageModel>> observer = new FileUploadObserver<ResponseWrapper<UploadImageModel>>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (iDoUploadImageCallBack != null) {
                    // The exception's hash code, as a string, is passed as the failure code,
                    // because a thrown error carries no server response code.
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
                // With either the callback or the view missing, the whole response is ignored,
                // including hideLoading.
                if (iDoUploadImageCallBack == null || mView == null) {
                    return;
                }
                // The view gets the response data before the code is checked, so it also receives
                // data on a non-200 response.
                mView.upload(response.getData());
                // Only code 200 counts as success; for example, code 500 calls onFailure with
                // "500" and the response's error text.
                if (response.getCode() == 200) {
                    iDoUploadImageCallBack.onUploadSuccess(response.getData().getId(), response.getData().getSavePath());
                } else {
                    iDoUploadImageCallBack.onFailure(response.getCode() + "", response.getError());
                }
                mView.hideLoading();
            }
        };
        // Wrapping the file in this body is what feeds the observer's onProgress as bytes are
        // written.
        UploadFileRequestBody requestBody = new UploadFileRequestBody(file, observer);
        // The part is sent under the form field name "files", carrying the file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), requestBody);
        RetrofitManager.getInstance().createReq(Apis.UploadingImges.class)
                .req("http://data.station.example/obd-OMS/app/api/uploadfile", part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 保存
     *
     * @param apiAddFuelData
     */
    @Override
    public void saveData(ApiAddFuelData apiAddFuelData) {
        // The view must be bound when this is called, because showLoading is called on it
        // directly; onNext and onError both hide the loading indicator.
        mView.showLoading();
        // Fields are passed by position, so this order must match the parameters of the SaveData
        // request.
        RetrofitManager.getInstance()
                .createReq(Apis.SaveData.class)
                .req("http://data.station.example/obd-OMS/app/api/savefuel",
                        apiAddFuelData.getTelphone(),
                        apiAddFuelData.getVehicleNumber(),
                        apiAddFuelData.getAddDate(),
                        apiAddFuelData.getCost(),
                        apiAddFuelData.getOilNo(),
                        apiAddFuelData.getUnitCost(),
                        apiAddFuelData.getAddCapacity(),
                        apiAddFuelData.getAllMileage(),
                        apiAddFuelData.getRemainMileage(),
                        apiAddFuelData.getGasStation(),
                        apiAddFuelData.getRemark(),
                        apiAddFuelData.getAttachmentId()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoading();
                            // The exception's toString becomes the failure text, so the user sees
                            // its class name and message.
                            mView.showFail(e.toString());
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<String> wrapperRspEntity) {
                        if (mView == null) return;
                        mView.hideLoading();
                        // Only code 200 reports success; any other code shows a fixed failure
                        // message rather than the server's own text.
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.saveSuccess("保存成功");
                            }
                        } else {
                            mView.showFail("保存失败");
                        }
                    }
                });

    }

}
