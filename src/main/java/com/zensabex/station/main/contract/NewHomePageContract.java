/*
 * Pairs three presenter requests, weather by city, news by page and a hint by userId, with
 * matching view callbacks plus shared loading and failure ones.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.HomeNewsModel;
import com.zensabex.station.main.model.ImpMsgModel;
import com.zensabex.station.main.model.TodayWeatherModel;

import java.util.List;

public interface NewHomePageContract {
    interface View extends BaseView {
        void showLoading();
        void hideLoading();
        void showFail(String msg);

        void showTodayWeather(TodayWeatherModel weatherModel);

        void showNews(List<HomeNewsModel> modelList);

        void showImpMsg(ImpMsgModel impMsgModel);
    }

    interface INewHomePagePresenter extends BasePresenter<View>{

        void getTodayWeather(String city);

        /**
         * The page number arrives as a String, not an int.
         */
        void getNews(String pageNo);

        void getImpHint(String userId);

    }
}
