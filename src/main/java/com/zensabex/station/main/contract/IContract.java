/*
 * Presenter and view contract, extending no base interface, that drives a single task red-point
 * flag through isShowTaskRed.
 */
package com.zensabex.station.main.contract;

public interface IContract {
    interface Presenter{
        void showTaskRedPoint();

        void getUnReadMsgs();

        void start();

        void destroy();
    }

    interface View{
        void isShowTaskRed(boolean isShow);

    }
}
