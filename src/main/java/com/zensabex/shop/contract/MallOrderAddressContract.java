/*
 * View and presenter for listing delivery addresses; getOrder mirrors the token, memberId and
 * paging values of MallApi.MallOrderAddress despite its name.
 */
package com.zensabex.shop.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.shop.bean.MallOrderAddressBean;

public interface MallOrderAddressContract {
    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void showAddress(MallOrderAddressBean pMallBean);

        void showFail(String pError);
    }

    interface IMallOrderAddressPresenter extends BasePresenter<MallOrderAddressContract.View> {

        void getOrder(String token, String memberId, String pageNumber, String pageSize);
    }
}
