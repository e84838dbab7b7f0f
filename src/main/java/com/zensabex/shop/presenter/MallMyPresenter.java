/*
 * Links the "my" page view to this presenter through the constructor's setPresenter call and holds
 * no other behaviour.
 */
package com.zensabex.shop.presenter;

import com.zensabex.shop.contract.MallMyContract;

/**
 * 商城我的p层
 */
public class MallMyPresenter implements MallMyContract.IMallMyPresenter {

    private MallMyContract.View mView;

    public MallMyPresenter(MallMyContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void takeView(MallMyContract.View view) {

    }

    @Override
    public void dropView() {

    }
}
