/*
 * Serves a station detail screen with two independent requests: a page of comments as a
 * StationDetailList and a list of AdvertModel entries chosen by position and type.
 */
package com.zensabex.station.checkresult.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.checkresult.data.entity.StationDetailList;
import com.zensabex.station.main.model.AdvertModel;

import java.util.List;

public interface StationDetailContract {
    interface IStationDetailPresenter extends BasePresenter<View> {
        /**
         * index and size select the page of comments, and the reply arrives through
         * showCommentList.
         */
        void getCommentListData(String id,String index,String size,String date);
        void loadAdvertList(String position,String type);
    }

    interface View extends BaseView {
        void showLoading();
        void hideLoading();
        void showCommentList(StationDetailList stationDetailList);
        void showFail(String s);
        void showAdvertList(List<AdvertModel> list);
    }
}
