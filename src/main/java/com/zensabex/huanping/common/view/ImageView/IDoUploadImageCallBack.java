package com.zensabex.huanping.common.view.ImageView;

/**
 * 上传图片的生命周期函数
 */

public interface IDoUploadImageCallBack {
    /**
     * Called with no arguments; UploadImageView's handler only resets the stored percent.
     */
    void onStart();

    /**
     * @param pRemoteId  图片文件在服务器上的地址
     * @param pSavePath  图片地址
     */
    void onUploadSuccess(String pRemoteId, String pSavePath);

    void onProgress(int pPercent);

    void onFailure(String pErrCode, String pErrMsg);
}
