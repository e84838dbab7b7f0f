/*
 * View and presenter for browsing goods: one call fetches the category list, another fetches a
 * page of goods for a category.
 */
package com.zensabex.shop.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.shop.bean.MallCategoryBean;
import com.zensabex.shop.bean.MallStationGoodsBean;

import java.util.List;

public interface MallCategoryContract {
    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void showGoodsCategory(List<MallCategoryBean> pMallBean);

        void showGoods(MallStationGoodsBean pBeanList, String msg);

        void showFail(String pError);
    }

    interface IMallCategoryPresenter extends BasePresenter<View> {

        void getGoodsCategory();

        /**
         * Parameters match MallApi.MallGoods one to one, paging included, with every value passed
         * as a String.
         */
        void getCategoryGoods(String mid, String id, String pageNumber, String pageSize);
    }
}
