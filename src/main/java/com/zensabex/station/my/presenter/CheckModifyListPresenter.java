/*
 * Loads a page of the check and modification list for a user and shows it in the view held in
 * mView. The constructor registers with the view through setPresenter, dropView clears it, and
 * every handler checks it before use. The request runs on the io scheduler and its result is
 * observed on the Android main thread, with code 200 treated as success.
 */
package com.zensabex.station.my.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.huanping.common.utils.StringUtil;
import com.zensabex.station.my.MyApis;
import com.zensabex.station.my.contract.CheckModifyListContract;
import com.zensabex.station.my.data.entity.ModifyHistoryModelList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckModifyListPresenter implements CheckModifyListContract.IPresenter {
    /**
     * Set only in the constructor, because takeView does nothing; null after dropView.
     */
    private CheckModifyListContract.View       mView;


    /**
     * setPresenter is called on the view immediately, so the view must not be null.
     */
    public CheckModifyListPresenter(CheckModifyListContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(CheckModifyListContract.View view) {}

    @Override
    public void dropView() {
        mView=null;
    }

    @Override
    public void loadListData(String pUserId, String pType, String pPageNo, String pPageSize) {
        if (mView!=null){
            mView.showLoading();
        }
        RetrofitManager.getInstance()
                .createReq(MyApis.GetMCheckModifyList.class)
                .req(pUserId, pType, pPageNo, pPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<ModifyHistoryModelList>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // An error shows the failure message and hides the loading indicator,
                    // like the onNext path.
                    @Override
                    public void onError(Throwable e) {
                        if (mView!=null){
                            mView.showFail("列表数据查询失败！");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<ModifyHistoryModelList> wrapperRspEntity) {
                        // If the view was dropped during the request, the result is discarded.
                        if (mView==null){
                            return;
                        }
                        // Code 200 shows the list and any other code the failure message; loading
                        // is hidden in both cases.
                        if (wrapperRspEntity.getCode() == 200){
                            if (mView != null){
                                // When StringUtil.empty reports the wrapper as empty, a new empty
                                // ModifyHistoryModelList is shown instead of the returned data.
                                mView.showResultList((StringUtil.empty(wrapperRspEntity)?new ModifyHistoryModelList(): wrapperRspEntity.getData()));
                            }
                        } else {
                            mView.showFail("列表数据查询失败！");
                        }
                        mView.hideLoading();
                    }
                });
    }
}
