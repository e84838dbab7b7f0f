/*
 * Pairs a presenter that uploads a picture from a local file path, taking an
 * IDoUploadImageCallBack in addition to the view, with a view that shows loading and then either
 * an UploadImageModel or a failure message.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.huanping.common.view.ImageView.IDoUploadImageCallBack;
import com.zensabex.station.main.model.UploadImageModel;

public interface UploadPicContract {


    interface IUploadPicPresenter extends BasePresenter<View> {


        void uploadPicture(String filePath, IDoUploadImageCallBack pIDoCallBack);


    }

    interface View extends BaseView {

        public void showLoading();

        public void hideLoading();

        public void upload(UploadImageModel pUpReusltModel);


        public void showFail(String pFaultMsg);


    }


}
