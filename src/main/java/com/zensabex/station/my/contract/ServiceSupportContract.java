/*
 * Couples a service-support screen to a presenter that fetches the category list in one
 * argument-free call. Unlike SupportDetailContract, the request is not paged; the result arrives
 * as a List of ServiceSupportModel.
 */
package com.zensabex.station.my.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.my.data.entity.ServiceSupportModel;

import java.util.List;

public interface ServiceSupportContract
{
    interface View extends BaseView
    {
        void showLoading();

        void hideLoading();

        void showFail(String msg);

        void showSupportCategoryList(List<ServiceSupportModel> result);
    }

    interface IServiceSupportPresenter extends BasePresenter<View>
    {
        /**
         * 异步获取服务支持类型分类
         */
        void getSupportCategoryList();
    }
}
