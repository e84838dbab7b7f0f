/*
 * Pairs a presenter that saves one RepairModel with a view that shows and hides loading and then
 * reports either a success message or a failure message.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.RepairModel;

public interface RepairSubmitDataContract {

    interface IRepairSubmitPresenter extends BasePresenter<View> {
        void saveRepair(RepairModel apiRepair);
    }

    interface View extends BaseView {
        public void showLoading();

        public void hideLoading();

        public void saveSuccess(String message);

        public void showFail(String message);
    }
}
