/*
 * Pairs a presenter that requests a station list with a view that shows loading and then either
 * the StationListModel or a failure message. Every filter, coordinate and paging argument is
 * passed as a String.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.StationListModel;

public interface StationListContract {

    interface StationPresenter extends BasePresenter<View> {

        //获取网点列表
        void getStationListData(String userId, String name, String province, String city, String district, String longitude, String latitude, String pageNo, String pageRow);

    }

    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void showStationData(StationListModel model);

        void showFail(String msg);
    }
}
