/*
 * Pairs a presenter that requests FootPrintModel entries for one vehNum between startTime and
 * endTime, all strings, with a view that shows loading, failure, or the resulting list.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.FootPrintModel;

import java.util.List;

public interface FootPrintContract {
    interface View extends BaseView{
        void showLoading();
        void hideLoading();
        void showFail(String msg);
        void showFootPrint(List<FootPrintModel> footPrintList);
    }

    interface IFootPrintPresenter extends BasePresenter<View>{
        void footPrint(String vehNum, String startTime, String endTime);
    }


}
