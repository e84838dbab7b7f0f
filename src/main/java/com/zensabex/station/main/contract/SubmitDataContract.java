/*
 * Pairs a presenter that uploads a picture from a local file path and saves ApiAddFuelData with a
 * view that shows loading, an UploadImageModel, a save-success message or a failure message.
 * uploadPicture also takes its own IDoUploadImageCallBack in addition to the view.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.huanping.common.view.ImageView.IDoUploadImageCallBack;
import com.zensabex.station.main.model.ApiAddFuelData;
import com.zensabex.station.main.model.UploadImageModel;

public interface SubmitDataContract {

    interface ISubmitPresenter extends BasePresenter<View> {
        public void uploadPicture(String filePath, IDoUploadImageCallBack pIDoCallBack);

        public void saveData(ApiAddFuelData pFuelData);

    }

    interface View extends BaseView {

        public void showLoading();

        public void hideLoading();

        public void upload(UploadImageModel pUpReusltModel);

        public void saveSuccess(String message);

        public void showFail(String pFaultMsg);
    }
}
