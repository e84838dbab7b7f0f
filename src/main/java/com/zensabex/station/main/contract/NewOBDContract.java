/*
 * Groups six vehNum-keyed presenter requests with view callbacks for bind info, car status, recent
 * trips, unread warnings, unbinding and push setting, plus shared loading and failure.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.BindOBDModel;
import com.zensabex.station.main.model.NewOBDCarStatusModel;
import com.zensabex.station.main.model.NewOBDRecentTripModel;

public interface NewOBDContract {
    interface View extends BaseView{
        void showLoading();
        void hideLoading();
        void showFail(String msg);

        void showBindOBD(BindOBDModel bindInfo);

        void showCarStatus(NewOBDCarStatusModel carStatus);

        void showRecentTrip(NewOBDRecentTripModel recentTrip);

        /**
         * The count is a primitive int, while every presenter parameter in this contract is a
         * String.
         */
        void showUnreadWarn(int totalNum);

        /**
         * The result arrives as a plain Object, so this contract fixes no type for it.
         */
        void showUnbindOBD(Object o);

        void pushSettingSuccess();
    }

    interface INewOBDPresenter extends BasePresenter<View>{
        void judgeBindOBD(String vehNum);

        void carStatus(String vehNum);

        void recentTrip(String vehNum, String stateTime, String endTime);

        void unreadWarn(String vehNum);

        void unBindOBD(String vehNum);

        /**
         * All four values, isAllopen included, are passed as strings.
         */
        void pushSetting(String vehNum, String userId, String pushType, String isAllopen);
    }
}
