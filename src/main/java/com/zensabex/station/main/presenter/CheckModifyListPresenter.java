/*
 * Loads one page of modification history entries for a user and type through
 * Apis.GetMCheckModifyList and hands the page to CheckModifyListContract.View. The caller supplies
 * the page number and page size. The presenter keeps no paging state of its own, so each call is a
 * separate request. The view is bound in the constructor and cleared by dropView, after which
 * replies are dropped.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.huanping.common.utils.StringUtil;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.CheckModifyListContract;
import com.zensabex.station.main.model.ModifyHistoryModelList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckModifyListPresenter implements CheckModifyListContract.IPresenter {

    private CheckModifyListContract.View mView;

    public CheckModifyListPresenter(CheckModifyListContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(CheckModifyListContract.View view) {

    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void loadListData(final String pUserId, final String pType, String pPageNo, final String pPageSize) {

        if (mView != null) {
            mView.showLoading();
        }
        // User id, type, page number and page size are sent in that order exactly as received,
        // with no checks on the page values.
        RetrofitManager.getInstance().createReq(Apis.GetMCheckModifyList.class)
                .req(pUserId, pType, pPageNo, pPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<ModifyHistoryModelList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request is reported and the loading indicator is hidden.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showFail("列表数据查询失败！");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<ModifyHistoryModelList> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }
                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                // When StringUtil.empty reports the wrapper as empty, a new empty
                                // ModifyHistoryModelList is shown instead of getData(), so the
                                // view still receives a list object. Non-200 replies show nothing
                                // and only hide loading.
                                mView.showResultList(StringUtil.empty(wrapperRspEntity)?new ModifyHistoryModelList():wrapperRspEntity.getData());

                            }
                        }

                        mView.hideLoading();
                    }
                });

    }
}
