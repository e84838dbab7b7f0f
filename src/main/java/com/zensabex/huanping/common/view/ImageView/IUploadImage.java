package com.zensabex.huanping.common.view.ImageView;

/**
 * 上传图片
 */

public interface IUploadImage {

    /**
     * 上传图片
     *
     * @param pOnUploadComplete 上传的生命周期监听
     */
    void upLoadPicGlobal(IDoUploadImageCallBack pOnUploadComplete);
}
