/*
 * Pairs three presenter requests with three view result callbacks: a trip car status and a
 * day-and-count list, both keyed by vehNum and vehColor, and a paged recent trip query.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.MoreTripCarStatusModel;
import com.zensabex.station.main.model.MoreTripDateModel;
import com.zensabex.station.main.model.NewOBDRecentTripModel;

import java.util.List;

public interface MoreTripContract {
    interface View extends BaseView {
        void showLoading();
        void hideLoading();
        void showFail(String msg);
        void showTripCarStartus(MoreTripCarStatusModel carStatusModel);
        void showDayAndCount(List<MoreTripDateModel> dateModelList);
        void showRecentTrip(NewOBDRecentTripModel tripModelList);

    }

    interface IMoreTripPresenter extends BasePresenter<View>{
        void tripCarStartus(String vehNum, String vehColor);

        void dayAndCount(String vehNum, String vehColor);

       /**
        * Unlike the two calls above, this takes a time range and pageNo instead of vehColor;
        * pageNo is a String.
        */
       void recentTrip(String vehNum, String startTime, String endTime, String pageNo);
    }
}
