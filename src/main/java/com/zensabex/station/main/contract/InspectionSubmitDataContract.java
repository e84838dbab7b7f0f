/*
 * Pairs a presenter that saves one InspectionModel with a view that shows loading, a failure
 * message, or a success message passed to saveSuccess.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.InspectionModel;

public interface InspectionSubmitDataContract {
    interface IInspectionSubmitPresenter extends BasePresenter<View>{
        void saveInspect(InspectionModel modelBody);
    }

    interface View extends BaseView{
        void showLoading();

        void hideLoading();

        void showFail(String msg);

        void saveSuccess(String msg);
    }
}
