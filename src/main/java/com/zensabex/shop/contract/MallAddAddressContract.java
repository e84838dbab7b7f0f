/*
 * Pairs a view with a presenter for saving a delivery address; saveAddress takes the same six
 * values, in the same order, as the form fields of MallApi.MallAddAddress.
 */
package com.zensabex.shop.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;

public interface MallAddAddressContract {
    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void showSuccess(String pMallBean);

        void showFail(String pError);
    }

    interface IMallAddAddressPresenter extends BasePresenter<View> {

        void saveAddress(String token, String memberId, String consignee, String phone, String area_id, String address);
    }
}
