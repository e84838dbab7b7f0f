/*
 * View contract through which a presenter instance is handed to the view.
 */
package com.zensabex.huanping.common.presenter;

/**
 * 封装Presenter的接口
 */
public interface BaseView<T> {

    void setPresenter(T presenter);
}
