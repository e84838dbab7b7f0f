/*
 * Couples the OBD binding screen to a presenter with three independent calls (obdBind, getBrand,
 * bindBrand), each with its own view callback: showObdSuccess, showBrand with a BrandList list,
 * and bindBrandSuccess. This presenter extends BasePresenter<View> directly rather than the
 * attachment presenter.
 */
package com.zensabex.station.my.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.my.data.entity.BrandList;

import java.util.List;

public interface BindOBDContract
{
    interface IObdPresenter extends BasePresenter<View>
    {
        void obdBind(String obdNumber, String vid, String carNumber);

        void getBrand();

        void bindBrand(String vid, String brand);
    }

    interface View extends BaseView
    {
        void showLoading();

        void hideLoading();

        void showFail(String msg);

        void showObdSuccess(String message);

        void showBrand(List<BrandList> brand);

        void bindBrandSuccess();
    }
}
