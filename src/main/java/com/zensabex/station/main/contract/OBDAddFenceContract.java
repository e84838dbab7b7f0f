/*
 * Pairs an add-fence request of nine string fields, covering shape, type, coordinates, radius and
 * size, with a view receiving loading, failure, or an untyped Object on success.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;

public interface OBDAddFenceContract {
    interface View extends BaseView{
        void showLoading();
        void hideLoading();
        void showFail(String msg);

        void showSuccess(Object o);
    }

    interface IAddFencePresenter extends BasePresenter<View>{
        void addFence(String vehNum, String userId, String shapeType, String fenceType, String lng,
                      String lat, String radius, String height, String width);
    }
}
