/*
 * View and presenter for picking a station near a position; chooseStation takes the latitude and
 * longitude that MallApi.MallStations sends as query strings.
 */
package com.zensabex.shop.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.shop.bean.MallStationBean;

import java.util.List;

public interface MallChooseStationContract{
    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void showStation(List<MallStationBean> pMallBean);

        void showFail(String pError);
    }

    interface IMallCartPresenter extends BasePresenter<View> {

        void chooseStation(String latitude, String longitude);
    }
}
