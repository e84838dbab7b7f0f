/*
 * Fetches the list of stations for a given position and passes it to its view. chooseStation shows
 * the loading indicator and sends latitude and longitude on the IO scheduler, then handles the
 * reply on the Android main thread. A 200 code gives showStation the list, any other code gives
 * showFail the server's error, and the indicator is hidden on every path.
 */
package com.zensabex.shop.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.shop.api.MallApi;
import com.zensabex.shop.bean.MallStationBean;
import com.zensabex.shop.contract.MallChooseStationContract;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
*选择站点
*
*/
public class MallChooseStationPresenter implements MallChooseStationContract.IMallCartPresenter {

    /**
     * Assigned once in the constructor; the callbacks check it for null.
     */
    private MallChooseStationContract.View mView;

    /**
     * The view must be non-null, because setPresenter is called on it right away.
     */
    public MallChooseStationPresenter(MallChooseStationContract.View view){
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void chooseStation(String latitude, String longitude) {
        if (mView != null) {
            mView.showLoading();
        }

        RetrofitManager.getInstance()
                .createReq(MallApi.MallStations.class)
                .req(latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<List<MallStationBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A transport error only hides the loading indicator; showFail is not called
                    // on this path.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<List<MallStationBean>> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.showStation(wrapperRspEntity.getDatum());
                            }
                        } else {
                            mView.showFail(wrapperRspEntity.getError());
                        }

                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void takeView(MallChooseStationContract.View iView) {

    }

    @Override
    public void dropView() {

    }
}
