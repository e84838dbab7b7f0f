package com.zensabex.huanping.common.base;

/**
 * RxBus event that carries only its type.
 */
public class CommonEvent {

    private String mEventType;

    public CommonEvent(String pEventType) {
        this.mEventType = pEventType;
    }

    /**
     * There is no setter, so an event's type is fixed at construction.
     */
    public String getmEventType() {
        return mEventType;
    }
}
