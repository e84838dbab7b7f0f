/*
 * Pairs a presenter that requests device information for one vehNum with a view that toggles
 * loading, reports a failure message, or shows the returned DeviceInfoModel.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.DeviceInfoModel;

public interface DeviceInfoReportContract {
    interface IDeviceReportPresenter extends BasePresenter<View>{
        void deviceInfo(String vehNum);
    }

    interface View extends BaseView{
        void showLoading();

        void hideLoading();

        void showFail(String msg);

        void showDeviceInfo(DeviceInfoModel deviceInfo);
    }
}
