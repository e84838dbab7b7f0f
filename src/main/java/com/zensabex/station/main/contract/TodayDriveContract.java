/*
 * Pairs a presenter that fetches a user's trips between an earliest and a latest time, both passed
 * as Strings, with a view that shows loading, a failure message or the TodayDriveModel.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.TodayDriveModel;

public interface TodayDriveContract {

    interface ITodayDrivePresenter extends BasePresenter<View> {

        void getTripToday(String userId, String userToken, String earliestTime, String latestTime);
    }

    interface View extends BaseView {

        public void showLoading();

        public void hideLoading();

        public void showFail(String message);

        public void showTripToday(TodayDriveModel todayDriveModel);
    }
}
