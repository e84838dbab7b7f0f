/*
 * Holds no fields or behavior beyond its public no-argument constructor.
 */
package com.zensabex.huanping.component.publicevent;

/**
 * Description :车辆列表刷新
 */
public class RefreshBlackCar {

    public RefreshBlackCar() {
    }
}
