/*
 * Couples a paged history-list view to a presenter whose loadListData filters by carNumber and
 * saveDate. Paging values travel as Strings, and a whole page arrives at once as one
 * ModifyHistoryModelList through showResultList.
 */
package com.zensabex.station.my.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.my.data.entity.ModifyHistoryModelList;

public interface CheckModifyListContract
{
    interface View extends BaseView
    {
        void showLoading();

        void hideLoading();

        void showFail(String msg);

        void showResultList(ModifyHistoryModelList msg);
    }

    interface IPresenter extends BasePresenter<View>
    {
        /**
         * 异步获取
         */
        void loadListData(String page, String pageSize, String carNumber, String saveDate);
    }
}
