/*
 * Pairs a presenter that saves one OtherModel with a view that shows loading, a failure message,
 * or a success message passed to saveSuccess.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.OtherModel;

public interface OtherSubmitDataContract {
    interface IOtherSubmitPresenter extends BasePresenter<View>{
        void saveOther(OtherModel otherModel);
    }

    interface View extends BaseView{
        void showLoading();

        void hideLoading();

        void showFail(String msg);

        void saveSuccess(String msg);
    }
}
