/*
 * Pairs a presenter that lists warning settings for a vehNum and changes one by warnId with a view
 * that shows the settings list.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.OBDWarnSettingModel;

import java.util.List;

public interface NewOBDWarnSettingContract {
    interface View extends BaseView{
        void showLoading();
        void hideLoading();
        void showFail(String msg);
        void showWarnSettingList(List<OBDWarnSettingModel> settingModelList);

        /**
         * Carries no data, unlike showWarnSettingList.
         */
        void warnSetting();
    }

    interface INewObdWarnSettingPresenter extends BasePresenter<View>{
        void warnSettingList(String vehNum);

        void setWarnSetting(String vehNum, String userId, String warnId, String isOpen);
    }


}
