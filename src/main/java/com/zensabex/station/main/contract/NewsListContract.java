/*
 * Pairs a news request keyed by a string pageStart with a view that shows loading, failure, or
 * news content delivered as one String.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;

public interface NewsListContract {
    interface View extends BaseView {
        void showLoading();
        void hideLoading();
        void showFail(String msg);
        void showNews(String newsContent);
    }

    interface NewsPresenter extends BasePresenter<View> {
        void getNewsList(String pageStart);
    }


}
