/*
 * Declares the home page contract: six presenter requests keyed by string ids such as userId and
 * entId, and a view with six result callbacks alongside shared loading and failure ones.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.AdvanceInfoModel;
import com.zensabex.station.main.model.AdvertModel;
import com.zensabex.station.main.model.CarOwnerCommentModel;
import com.zensabex.station.main.model.CarOwnerCommentModelList;
import com.zensabex.station.main.model.MyCarModel;

import java.util.List;

public interface HomePageContract {

    interface View extends BaseView{

        void showLoading();

        void hideLoading();

        void showFail(String msg);

        void showServerList(List<AdvanceInfoModel> advanceList);

        void showCommentList(CarOwnerCommentModelList commentList);

        /**
         * The only callback that takes a tag; it receives that tag together with a
         * CarOwnerCommentModel.
         */
        void showAddLikeAfter(String tag, CarOwnerCommentModel modifyBean);


        void showAdvertList(List<AdvertModel> advertList);

        void showMyDefaultCar(List<MyCarModel> myCarList);

        /**
         * Takes a boxed Boolean rather than boolean, so an implementation can receive null here.
         */
        void setCheckUserStatus(Boolean aBoolean);
    }

    interface IHomePagePresenter extends BasePresenter<View>{
        void loadAdvanceInfoList(String userId, String memtype);

        /**
         * Paging values pageNo and pageSize are passed as strings, not numbers.
         */
        void loadCarOwerCommentList(String userId, String entId, String pageNo, String pageSize);

        void addLike(String userId, String speakId);

        void loadAdvertList(String entId, String status);

        void loadMyDefaultCar(String entId, String userId);

        void checkLoginUser(String entId, String status);
    }


}
