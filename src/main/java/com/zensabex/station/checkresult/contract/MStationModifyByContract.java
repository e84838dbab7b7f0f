/*
 * Links a screen with a presenter that loads a page of MStationModifyByModel data for a station
 * id, with the page number and page size passed as strings.
 */
package com.zensabex.station.checkresult.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.checkresult.data.entity.MStationModifyByModel;

public interface MStationModifyByContract {
    interface Presenter extends BasePresenter<MStationModifyByContract.View> {
        void loadDetail(String stationId,String pageNum,String pageSize);
    }
    interface View extends BaseView {
        void showLoading();
        void hideLoading();
        void showFail(String s);
        void showDetail(MStationModifyByModel MStationModifyByModel);
    }
}
