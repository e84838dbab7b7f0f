/*
 * Pairs a presenter that fetches recent trips for a user id and token with a view that shows
 * loading, a failure message, or the resulting RecentDriveModel.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.RecentDriveModel;

public interface RecentDriveContract {

    interface IRecentDrivePresenter extends BasePresenter<View> {

        void getTripRecent(String userId, String userToken);
    }

    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void showFail(String message);

        void showTripRecent(RecentDriveModel recentDriveModel);
    }
}
