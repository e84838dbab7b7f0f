/*
 * Pairs a presenter with two requests, a trip trace list for a user and the detail of one trace
 * chosen by examine id, with a view that shows loading, failures and each result through its own
 * method.
 */
package com.zensabex.station.main.contract;

import com.zensabex.huanping.common.presenter.BasePresenter;
import com.zensabex.huanping.common.presenter.BaseView;
import com.zensabex.station.main.model.TraceDetailModel;
import com.zensabex.station.main.model.TripTraceModel;

public interface TripTraceContract {

    interface ITripPresenter extends BasePresenter<View> {
        void tripTrace(String userId);

        void traceDetail(String userId, String examineId);
    }

    interface View extends BaseView {

        public void showLoading();

        public void hideLoading();

        public void showFail(String message);

        public void showTripTrace(TripTraceModel tripTraceModel);

        public void showTraceDetail(TraceDetailModel traceDetailModel);

    }
}
