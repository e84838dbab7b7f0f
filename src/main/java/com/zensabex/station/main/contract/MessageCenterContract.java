/*
 * Pairs a presenter that requests messages for one vehNum with a view that toggles loading,
 * reports a failure message, or shows a list of MessageCenterModel.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.MessageCenterModel;

import java.util.List;

public interface MessageCenterContract {
    interface View extends BaseView{
        void showLoading();
        void hideLoading();
        void showFail(String msg);
        void showMessage(List<MessageCenterModel> centerModels);
    }

    interface IMessageCenterPresenter extends BasePresenter<View>{
        void getMessage(String vehNum);
    }


}
