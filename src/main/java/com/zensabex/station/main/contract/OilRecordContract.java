/*
 * Pairs a presenter that requests records for one vehNum with a view that toggles loading, reports
 * a failure message, or shows a list of OilRecordModel.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.OilRecordModel;

import java.util.List;

public interface OilRecordContract {
    interface IOilRecordPresenter extends BasePresenter<View>{
        void oilRecord(String vehNum);
    }

    interface View extends BaseView{
        void showLoading();

        void hideLoading();

        void showFail(String msg);

        void showOilRecord(List<OilRecordModel> recordList);
    }
}
