/*
 * Couples the user-settings view to a presenter that edits profile fields, adds user photos and
 * uploads attachments. A profile change answers through showModifyUserSuccess with a User. An
 * image upload can answer through imageUploadSuccess, which carries the server response and a type
 * string.
 */
package com.zensabex.station.my.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.huanping.common.view.ImageView.IDoUploadImageCallBack;
import com.zensabex.huanping.component.extrat.bean.User;
import com.zensabex.station.my.data.entity.GetUploadImgResponseModel;

public interface UserInfoSettingContract
{
    interface View extends BaseView
    {
        void showLoading();

        void hideLoading();

        void showFail(String msg);

        void showModifyUserSuccess(User user1);

        void imageUploadSuccess(GetUploadImgResponseModel info, String stype);
    }

    interface Presenter extends BasePresenter<View>
    {
        void modifyUser(String mid, String name, String sex, String birthday, String address, String headPic);

        /**
         * 添加用户照片
         *
         * @param mid
         * @param url
         * @param type
         */
        void addUserPhoto(String mid, String url, String type);

        /**
         * Same parameter list as AddAttachmentContract's addAttachment, but it is declared here
         * because this Presenter extends BasePresenter, not AddAttachmentPresenter. The final
         * modifier on an interface parameter does not bind implementations.
         */
        void addAttachment(String id, String accessUrlType, String filePath, final IDoUploadImageCallBack mDoUploadImageCallBack);
    }
}
