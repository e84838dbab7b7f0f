/*
 * Links an OBD detail screen with a presenter that loads an IStationOBDModel for an id and date,
 * answering with showObd or showFail between loading callbacks.
 */
package com.zensabex.station.checkresult.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.checkresult.data.entity.IStationOBDModel;

public interface IStationOBDDetailContract {
    interface IStationObdPresenter extends BasePresenter<IStationOBDDetailContract.View> {
        void loadObd(String id,String date);//OBD
    }
    interface View extends BaseView {
        void showLoading();
        void hideLoading();
        void showFail(String s);
        void showObd(IStationOBDModel data);//OBD
    }
}
