/*
 * Declares the attachment-upload call that the feedback, order-evaluation and question presenters
 * in this package inherit; its outcome goes to the IDoUploadImageCallBack passed in, not to a view
 * method.
 */
package com.zensabex.station.my.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.view.ImageView.IDoUploadImageCallBack;

public interface AddAttachmentContract
{
    interface AddAttachmentPresenter<T> extends BasePresenter
    {
        /**
         * 添加附件
         *
         * @param bizId
         * @param accessUrlType
         * @param filePath
         */
        void addAttachment(String bizId, String accessUrlType, String filePath, IDoUploadImageCallBack mCallBack);
    }
}
