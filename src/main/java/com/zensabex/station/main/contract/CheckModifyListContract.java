/*
 * Pairs a list request filtered by vehNum and a start and end time with a view that shows loading,
 * failure, or the resulting ModifyHistoryModelList.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.ModifyHistoryModelList;

public interface CheckModifyListContract {
    interface IPresenter extends BasePresenter<View>{
        /**
         * Every filter, pageNo included, is passed as a String rather than a number or date.
         */
        void loadListData(String vehNum, String startTime, String endTime, String pageNo);
    }

    interface View extends BaseView{
        void showResultList(ModifyHistoryModelList dataList);

        void showLoading();

        void hideLoading();

        void showFail(String message);
    }
}
