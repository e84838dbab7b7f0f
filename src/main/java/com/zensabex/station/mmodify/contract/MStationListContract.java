/*
 * Defines the two sides of the station screen. The view receives loading, list, detail and failure
 * callbacks, and the presenter issues the list and summary requests that produce them.
 */
package com.zensabex.station.mmodify.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.mmodify.data.entity.StationModel;
import com.zensabex.station.mmodify.data.entity.StationModelList;

public interface MStationListContract {

    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        /**
         * pType hands back the site type that was requested, so the view knows which list the data
         * belongs to.
         */
        void showStationData(StationModelList pData, String pType);

        void showStationDetail(StationModel pData);

        void showFail(String msg);

    }

    interface StationPresenter extends BasePresenter<View> {

        void getStationListData(String token, String siteType, String name, String addCodes);

        void getStationAbstract(String token, String siteNo, String siteType, String lat, String lng);

    }

}
