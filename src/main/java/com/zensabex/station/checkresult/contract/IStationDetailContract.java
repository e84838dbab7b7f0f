/*
 * Defines six parallel load and show pairs for a station's detail screen, each load method taking
 * an id and a date and answered by the matching show method with its own model type. Loading and
 * failure callbacks are shared by all six requests.
 */
package com.zensabex.station.checkresult.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.checkresult.data.entity.IStationJygkfModel;
import com.zensabex.station.checkresult.data.entity.IStationJzjsModel;
import com.zensabex.station.checkresult.data.entity.IStationNzydModel;
import com.zensabex.station.checkresult.data.entity.IStationSdsfModel;
import com.zensabex.station.checkresult.data.entity.IStationWtgkModel;
import com.zensabex.station.checkresult.data.entity.IStationZyjsModel;

public interface IStationDetailContract {
    /**
     * Each load method maps to exactly one show method of View, e.g. loadZyjs is answered by
     * showZyjs with an IStationZyjsModel.
     */
    interface IStationCheckResultPresenter extends BasePresenter<View> {
        void loadWtgk(String id,String date);
        void loadZyjs(String id,String date);//自由加速
        void loadNzyd(String id,String date);
        void loadJzjs(String id,String date);
        void loadJygkf(String id,String date);
        void loadSdsf(String id,String date);
    }
    /**
     * showLoading, hideLoading and showFail are common to every request, so a screen issuing
     * several loads at once receives them interleaved.
     */
    interface View extends BaseView {
        void showLoading();
        void hideLoading();
        void showFail(String s);
        void showWtgk(IStationWtgkModel data);
        void showZyjs(IStationZyjsModel data);//自由加速
        void showNzyd(IStationNzydModel data);
        void showJzjs(IStationJzjsModel data);
        void showJygkf(IStationJygkfModel data);
        void showSdsf(IStationSdsfModel data);
    }
}
