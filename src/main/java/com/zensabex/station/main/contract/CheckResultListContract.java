/*
 * Pairs a result-list presenter, filtered by vehNum, time range and checkType and paged by pageNo
 * and pageSize, all as strings, with a view that shows loading, failure, or a
 * CheckResultModelList.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.CheckResultModelList;

public interface CheckResultListContract {
    interface ResultPresenter extends BasePresenter<View>{
        void getResultListData(String vehNum, String startTime, String endTime,
                               String checkType, String pageNo, String pageSize);
    }

    interface View extends BaseView{
        void showResultData(CheckResultModelList dataList);

        void showLoading();

        void hideLoading();

        void showFail(String message);
    }
}
