/*
 * Presenter contract: attach a view with takeView and detach it with dropView.
 */
package com.zensabex.huanping.common.presenter;

/**
 * MVP模式的接口
 */

public interface BasePresenter<T> {

    void takeView(T view);

    void dropView();


}
