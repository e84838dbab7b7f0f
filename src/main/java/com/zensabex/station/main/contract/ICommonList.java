/*
 * Declares a bare view for loading state, failure text and a list of CommonListModel.ListModel
 * items; this View extends no base interface.
 */
package com.zensabex.station.main.contract;

import com.zensabex.station.main.model.CommonListModel;

import java.util.List;

public interface ICommonList {
    interface View{
        void showLoading();
        void hideLoading();
        void showFail(String msg);
        void showList(List<CommonListModel.ListModel> modelList);

    }


}
