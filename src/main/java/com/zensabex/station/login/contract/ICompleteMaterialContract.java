/*
 * View callbacks reporting whether submitting the completed profile worked.
 */
package com.zensabex.station.login.contract;

/**
 * 完善资料
 */
public interface ICompleteMaterialContract {

    interface View {
        void completeMaterialSuccess();

        void completeMaterialFail(String message);
    }
}
