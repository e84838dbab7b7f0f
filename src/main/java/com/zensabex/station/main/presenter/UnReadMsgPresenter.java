/*
 * Presenter that holds a view for unread-message features; start, getUnReadMsgs and
 * showTaskRedPoint have empty bodies, so it makes no requests. Unlike the other presenters, its
 * constructor does not register itself with the view.
 */
package com.zensabex.station.main.presenter;

import com.zensabex.station.main.contract.IContract;

public class UnReadMsgPresenter implements IContract.Presenter {
    private IContract.View mView;

    public UnReadMsgPresenter(IContract.View view) {
        this.mView = view;
    }


    @Override
    public void start() {

    }

    @Override
    public void getUnReadMsgs() {

    }

    @Override
    public void showTaskRedPoint() {

    }

    @Override
    public void destroy() {
        // Releases the view reference.
        mView = null;
    }

}
