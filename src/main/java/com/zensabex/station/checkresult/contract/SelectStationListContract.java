/*
 * Pairs a presenter that asks for one page of bookable M stations with a view that shows loading,
 * the resulting MStationModelList page, or a failure message.
 */
package com.zensabex.station.checkresult.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.checkresult.data.entity.MStationModelList;

/**
 * Contract for the paged list of M stations to choose one to book at.
 */
public interface SelectStationListContract {

    interface StationPresenter extends BasePresenter<View> {

        /**
         * Every argument, including the page number and page size, is passed as a String.
         */
        void getStationListData(String token, String address, String lng, String lat, String filterType, String stationName,
                                String pageNo, String pageSize, String codes, String vehNum);
    }

    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void showStationData(MStationModelList data);

        void showFail(String msg);
    }
}
