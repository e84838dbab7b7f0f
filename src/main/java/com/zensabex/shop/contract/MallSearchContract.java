/*
 * View and presenter for product search; since MallApi.MallSearch accepts only a full URL, the
 * four getSearch values have to be built into that URL string.
 */
package com.zensabex.shop.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.shop.bean.MallSearchBean;

public interface MallSearchContract {
    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void showSearch(MallSearchBean pMallBean);

        void showFail(String pError);
    }

    interface IMallSearchPresenter extends BasePresenter<View> {

        void getSearch(String key, String cartToken, String orderBy, String pageSize);
    }
}
