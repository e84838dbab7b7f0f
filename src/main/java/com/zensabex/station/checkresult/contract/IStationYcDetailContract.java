/*
 * Links a detail screen with a presenter that loads an IStationYcModel for an id and date,
 * answering through showYc on success or showFail on failure.
 */
package com.zensabex.station.checkresult.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.checkresult.data.entity.IStationYcModel;

public interface IStationYcDetailContract {
    interface IStationYcPresenter extends BasePresenter<IStationYcDetailContract.View> {
        void loadYc(String id,String date);//遥测查询
    }
    interface View extends BaseView {
        void showLoading();
        void hideLoading();
        void showFail(String s);
        void showYc(IStationYcModel data);//遥测查询
    }
}
