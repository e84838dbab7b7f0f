/*
 * Pairs a presenter taking vehNum and a string time range with a view that shows an
 * OBDResultModel; ResultPresenter here is distinct from CheckResultListContract's.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.OBDResultModel;

public interface ObdInfoListContract {
    interface ResultPresenter extends BasePresenter<View>{
        void getResultListData(String vehNum, String startTime, String endTime);
    }

    interface View extends BaseView{
        void showResultData(OBDResultModel dataList);

        void showLoading();

        void hideLoading();

        void showFail(String message);
    }
}
