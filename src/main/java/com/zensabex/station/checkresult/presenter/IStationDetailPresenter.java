/*
 * Fetches six kinds of test report detail for one record and hands each to its own display method
 * on a view. All six load methods follow one pattern: show loading, send a CheckResultApis request
 * with the token and record id on the IO scheduler, then on the Android main thread either pass
 * the payload on or show the fixed failure text, and hide loading. The methods share only the view
 * field, which dropView clears and every callback checks before use. The loads are independent, so
 * any mix of them may be called in any order.
 */
package com.zensabex.station.checkresult.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.checkresult.CheckResultApis;
import com.zensabex.station.checkresult.contract.IStationDetailContract;
import com.zensabex.station.checkresult.data.entity.IStationJygkfModel;
import com.zensabex.station.checkresult.data.entity.IStationJzjsModel;
import com.zensabex.station.checkresult.data.entity.IStationNzydModel;
import com.zensabex.station.checkresult.data.entity.IStationSdsfModel;
import com.zensabex.station.checkresult.data.entity.IStationWtgkModel;
import com.zensabex.station.checkresult.data.entity.IStationZyjsModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IStationDetailPresenter implements IStationDetailContract.IStationCheckResultPresenter{

    /**
     * Set by the constructor and cleared only by dropView; takeView leaves it unchanged, so the
     * presenter stays tied to the view it was built with.
     */
    private IStationDetailContract.View mView;

    /**
     * Registers itself with the view straight away, so the view must be non-null and able to
     * accept the presenter while it is being built.
     */
    public IStationDetailPresenter(IStationDetailContract.View view){
        this.mView=view;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(IStationDetailContract.View view) {

    }

    /**
     * Clearing the field is the only way to detach; requests already in flight keep running, and
     * their callbacks then skip every view call.
     */
    @Override
    public void dropView() {
        mView=null;
    }

    /**
     * Loads the report section shown by showJygkf through the GetTestRecordDetailJy request, keyed
     * by token and record id.
     */
    @Override
    public void loadJygkf(String pToken, String pId) {
        if (mView!=null){
            mView.showLoading();
        }
        // subscribeOn moves the network call off the caller's thread, and observeOn brings the
        // reply back to the main thread so the callbacks may update the view.
        RetrofitManager.getInstance().
                createReq(CheckResultApis.GetTestRecordDetailJy.class).
                req(pToken, pId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<IStationJygkfModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Any error signalled by the request stream ends here; the throwable is not
                    // shown, and the view gets the same fixed text as a non-200 reply.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showFail("检测报告详情获取失败！");
                            mView.hideLoading();
                        }
                    }

                    // The early return covers a reply that arrives after dropView has cleared the
                    // view.
                    @Override
                    public void onNext(ResponseWrapper<IStationJygkfModel> wrapperRspEntity) {
                        if(mView==null){
                            return;
                        }
                        // Only code 200 passes the payload on, and it goes to the view exactly as
                        // getData returns it; any other code shows the failure text without the
                        // server's error string.
                        if (wrapperRspEntity.getCode() == 200 &&mView != null) {
                            mView.showJygkf(wrapperRspEntity.getData());
                        } else {
                            mView.showFail("检测报告详情获取失败！");
                        }
                        // Reached on both branches, so each reply ends the loading state this call
                        // started, even if another load is still pending.
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Same pattern as loadJygkf, using the GetTestRecordDetailSds request and handing its payload
     * to showSdsf.
     */
    @Override
    public void loadSdsf(String pToken, String pId) {
        if (mView!=null){
            mView.showLoading();
        }
        RetrofitManager.getInstance().
                createReq(CheckResultApis.GetTestRecordDetailSds.class).
                req(pToken, pId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<IStationSdsfModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showFail("检测报告详情获取失败！");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<IStationSdsfModel> wrapperRspEntity) {
                        if(mView==null){
                            return;
                        }
                        if (wrapperRspEntity.getCode() == 200 &&mView != null) {
                            mView.showSdsf(wrapperRspEntity.getData());
                        } else {
                            mView.showFail("检测报告详情获取失败！");
                        }
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Same pattern, using the GetTestRecordDetailJsjs request and handing its payload to showJzjs.
     */
    @Override
    public void loadJzjs(String pToken, String pId) {
        if (mView!=null){
            mView.showLoading();
        }
        RetrofitManager.getInstance().
                createReq(CheckResultApis.GetTestRecordDetailJsjs.class).
                req(pToken, pId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<IStationJzjsModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showFail("检测报告详情获取失败！");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<IStationJzjsModel> wrapperRspEntity) {
                        if(mView==null){
                            return;
                        }
                        if (wrapperRspEntity.getCode() == 200 &&mView != null) {
                            mView.showJzjs(wrapperRspEntity.getData());
                        } else {
                            mView.showFail("检测报告详情获取失败！");
                        }
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Same pattern, using the GetTestRecordDetailZyjs request and handing its payload to showZyjs.
     */
    @Override
    public void loadZyjs(String pToken, String pId) {
        if (mView!=null){
            mView.showLoading();
        }
        RetrofitManager.getInstance().
                createReq(CheckResultApis.GetTestRecordDetailZyjs.class).
                req(pToken, pId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<IStationZyjsModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showFail("检测报告详情获取失败！");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<IStationZyjsModel> wrapperRspEntity) {
                        if(mView==null){
                            return;
                        }
                        // Code 200 is the only success value here as well; the payload reaches
                        // showZyjs as returned.
                        if (wrapperRspEntity.getCode() == 200 &&mView != null) {
                            mView.showZyjs(wrapperRspEntity.getData());
                        } else {
                            mView.showFail("检测报告详情获取失败！");
                        }
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Same pattern, using the GetTestRecordDetailWtf request and handing its payload to showWtgk.
     */
    @Override
    public void loadWtgk(String pToken, String pId) {
        if (mView!=null){
            mView.showLoading();
        }
        RetrofitManager.getInstance().
                createReq(CheckResultApis.GetTestRecordDetailWtf.class).
                req(pToken, pId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<IStationWtgkModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showFail("检测报告详情获取失败！");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<IStationWtgkModel> wrapperRspEntity) {
                        if(mView==null){
                            return;
                        }
                        if (wrapperRspEntity.getCode() == 200 &&mView != null) {
                            mView.showWtgk(wrapperRspEntity.getData());
                        } else {
                            mView.showFail("检测报告详情获取失败！");
                        }
                        // hideLoading runs after either branch, closing the loading state opened
                        // at the top of loadWtgk.
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Same pattern, using the GetTestRecordDetailNzydf request and handing its payload to
     * showNzyd.
     */
    @Override
    public void loadNzyd(String pToken, String pId) {
        if (mView!=null){
            mView.showLoading();
        }
        RetrofitManager.getInstance().
                createReq(CheckResultApis.GetTestRecordDetailNzydf.class).
                req(pToken, pId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<IStationNzydModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showFail("检测报告详情获取失败！");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<IStationNzydModel> wrapperRspEntity) {
                        if(mView==null){
                            return;
                        }
                        if (wrapperRspEntity.getCode() == 200 &&mView != null) {
                            mView.showNzyd(wrapperRspEntity.getData());
                        } else {
                            // As in every load here, a non-200 reply gets the same text as a
                            // stream error, so the view cannot tell the two apart.
                            mView.showFail("检测报告详情获取失败！");
                        }
                        mView.hideLoading();
                    }
                });
    }
}
