/*
 * Pairs a presenter that requests DriveLatLngModel entries for one vehNum between startTime and
 * endTime, all strings, with a view that shows loading, failure, or that list.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.DriveLatLngModel;

import java.util.List;

public interface DriveAnalysisContract {
    interface View extends BaseView{
        void showLoading();
        void hideLoading();
        void showFail(String msg);
        void showLatLng(List<DriveLatLngModel> latLngList);
    }

    interface IDriveAnalysisPresenter extends BasePresenter<View>{
        void getLatLng(String vehNum, String startTime, String endTime);
    }


}
