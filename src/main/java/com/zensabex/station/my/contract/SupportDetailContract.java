/*
 * Couples a support-detail view to a presenter that loads one page of SupportDetailModel entries.
 * pageNo and pageSize are passed as Strings, and each page is delivered whole through
 * showSaleSupportList.
 */
package com.zensabex.station.my.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.my.data.entity.SupportDetailModel;

import java.util.List;

public interface SupportDetailContract
{
    interface View extends BaseView
    {
        void showLoading();

        void hideLoading();

        void showFail(String msg);

        void showSaleSupportList(List<SupportDetailModel> result);
    }

    interface ISupportDetailPresenter extends BasePresenter<View>
    {
        /**
         * 异步获取服务支持具体类型
         */
        void getSaleSupportList(String pageNo, String pageSize);
    }

}
