package com.zensabex.huanping.common.view.ImageView;

/**
 * 上传图片后返回的监听
 */

public interface IOnUploadComplete {
    /**
     * @param pUploadStatus   上传状态  =0 正在上传  =1 上传成功  =2 上传失败
     * @param pRemoteId       图片文件在服务器上的地址
     * @param pErrMsg         失败原因
     * @param pSavePath       图片地址
     */
    void onItemUploaded(int pDataPosition, int pUploadStatus, String pRemoteId, String pErrMsg, String pSavePath);
}
