/*
 * Drives the home screen. It loads the user's default car, the advert list, the service list and a
 * page of owner comments, records likes on comments, and checks whether a login is still accepted.
 * Each method sends one request through the shared Retrofit manager on an IO thread and handles
 * the reply on the Android main thread. The four loads share the view's single loading indicator,
 * each showing it when it starts and hiding it when its response arrives. addLike and
 * checkLoginUser never touch the indicator. All callbacks read mView when they run, so after
 * dropView their results are discarded.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.main.api.Apis;
import com.zensabex.station.main.contract.HomePageContract;
import com.zensabex.station.main.model.AdvanceInfoModelList;
import com.zensabex.station.main.model.AdvertModelList;
import com.zensabex.station.main.model.CarOwnerCommentModel;
import com.zensabex.station.main.model.CarOwnerCommentModelList;
import com.zensabex.station.main.model.CheckUserModel;
import com.zensabex.station.main.model.MyCarModelList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePagePresenter implements HomePageContract.IHomePagePresenter {

    /**
     * Set once in the constructor and cleared by dropView; no method here sets it again.
     */
    private HomePageContract.View mView;

    public HomePagePresenter(HomePageContract.View view) {
        mView = view;
        view.setPresenter(this);
    }

    /**
     * Empty; a view can only be attached through the constructor.
     */
    @Override
    public void takeView(HomePageContract.View view) {
    }

    @Override
    public void dropView() {
        mView = null;
    }

    /**
     * 加载默认车辆信息列表
     */
    @Override
    public void loadMyDefaultCar(String pToken, String pUserId) {
        // The indicator is shown only if a view is still attached, but the request is sent either
        // way.
        if (mView != null) {
            mView.showLoading();
        }

        RetrofitManager.getInstance().createReq(Apis.loadMyCarList.class)
                .req(pToken, pUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<MyCarModelList>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoading();
                            // The error detail is dropped; the user sees only a fixed message
                            // naming which query failed.
                            mView.showFail("默认车辆查询失败！");
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<MyCarModelList> wrapperRspEntity) {
                        // When the view has been dropped, the response is ignored entirely,
                        // including the step that hides the indicator.
                        if (mView == null) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                // Only the list inside the returned wrapper is handed to the view,
                                // not the wrapper itself; a code other than 200 shows nothing and
                                // just hides the indicator.
                                mView.showMyDefaultCar(wrapperRspEntity.getData().getList());
                            }
                        }

                        mView.hideLoading();
                    }
                });
    }

    /**
     * 加载广告列表
     */
    @Override
    public void loadAdvertList(String pToken, String codes) {
        if (mView != null) {
            mView.showLoading();
        }

        // Takes the same token-plus-codes arguments as loadAdvanceInfoList, but uses a different
        // request interface and result type.
        RetrofitManager.getInstance().createReq(Apis.loadAdvertList.class)
                .req(pToken, codes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<AdvertModelList>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoading();
                            // Each load has its own failure text, so the user can tell which list
                            // did not load.
                            mView.showFail("广告列表查询失败！");
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<AdvertModelList> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                // As with the default car, the view receives the inner list, and
                                // only on a 200 code.
                                mView.showAdvertList(wrapperRspEntity.getData().getList());
                            }
                        }

                        mView.hideLoading();
                    }
                });
    }

    /**
     * 加载首页服务列表
     */
    @Override
    public void loadAdvanceInfoList(String pToken, String codes) {
        if (mView != null) {
            mView.showLoading();
        }

        RetrofitManager.getInstance().createReq(Apis.loadAdvanceInfoList.class)
                .req(pToken, codes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<AdvanceInfoModelList>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showFail("服务列表查询失败！");
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<AdvanceInfoModelList> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                // The service list goes to showServerList, and as above only a 200
                                // code displays it.
                                mView.showServerList(wrapperRspEntity.getData().getList());
                            }
                        }

                        mView.hideLoading();
                    }
                });
    }

    /**
     * 加载车主点评列表
     */
    @Override
    public void loadCarOwerCommentList(String pUserId, String pPageNo, String pPageSize, String codes) {
        if (mView != null) {
            mView.showLoading();
        }
        // Page number and page size are passed as strings exactly as the caller gives them. Unlike
        // the three loads above, this request takes no token.
        RetrofitManager.getInstance().createReq(Apis.GetCarOwnerCommentList.class)
                .req(pUserId, pPageNo, pPageSize, codes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<CarOwnerCommentModelList>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showFail("客户列表查询失败！");
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<CarOwnerCommentModelList> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                // Unlike the other loads, the whole comment-list model is passed
                                // to the view rather than an inner list.
                                mView.showCommentList(wrapperRspEntity == null ? new CarOwnerCommentModelList() : wrapperRspEntity.getData());
                            }
                        }

                        mView.hideLoading();
                    }
                });
    }

    /**
     * 点赞功能
     */
    @Override
    public void addLike(String pUserId, String pCommentId) {
        // A like neither shows nor hides the loading indicator.
        RetrofitManager.getInstance().createReq(Apis.AddCommentLike.class)
                .req(pUserId, pCommentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<CarOwnerCommentModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showFail("点赞操作失败！");
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<CarOwnerCommentModel> wrapperRspEntity) {
                        // A like result that arrives after dropView is discarded.
                        if (mView == null) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                // The comment id from the call is passed back along with the
                                // returned comment, so the view knows which entry the result
                                // belongs to. A code other than 200 changes nothing on screen.
                                mView.showAddLikeAfter(pCommentId, wrapperRspEntity.getData());
                            }
                        }
                    }
                });
    }

    /**
     * 验证用户登录状态是否有效
     */
    @Override
    public void checkLoginUser(String pUserName, String pPwd) {
        // Sends the given user name and password. The outcome reaches the view only as a boolean,
        // and no loading indicator is involved.
        RetrofitManager.getInstance().createReq(Apis.CheckLoginUser.class)
                .req(pUserName, pPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<CheckUserModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // A network or parse error counts as an invalid login, the same as a
                            // code other than 200.
                            mView.setCheckUserStatus(false);
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<CheckUserModel> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        if (wrapperRspEntity.getCode() == 200) {
                            if (mView != null) {
                                mView.setCheckUserStatus(true);
                            }
                        } else {
                            mView.setCheckUserStatus(false);
                        }
                    }
                });
    }
}
