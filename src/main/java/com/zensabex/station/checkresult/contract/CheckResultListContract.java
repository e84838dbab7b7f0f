/*
 * Links a result-list screen with a presenter that fetches one page of check results filtered by
 * id, date range, car and status, and delivers them as a CheckResultModelList or a failure
 * message.
 */
package com.zensabex.station.checkresult.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.checkresult.data.entity.CheckResultModelList;

public interface CheckResultListContract {
    interface ResultPresenter extends BasePresenter<View> {
        /**
         * All filters and the page number are passed as strings.
         */
        void getResultListData(String id,String startDate,String endDate,String car,String status,String pageNum);
    }
    interface View extends BaseView {
        void showLoading();
        void hideLoading();
        void showResultData(CheckResultModelList stationDetailList);
        void showFail(String s);
    }
}
