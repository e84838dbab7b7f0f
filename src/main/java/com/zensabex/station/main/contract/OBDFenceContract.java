/*
 * Pairs fence listing by vehNum and fence deletion by vehNum, userId and fenceId with a view that
 * shows the NewOBDFenceModel list or a data-free deleteSuccess.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.NewOBDFenceModel;

import java.util.List;

public interface OBDFenceContract {
    interface View extends BaseView{
        void showLoading();
        void hideLoading();
        void showFail(String msg);
        void showFenceList(List<NewOBDFenceModel> fenceList);

        void deleteSuccess();
    }

    interface IFencePresenter extends BasePresenter<View>{
        void fenceList(String vehNum);

        void deleteFence(String vehNum, String userId, String fenceId);
    }


}
