/*
 * Carries an event type plus one payload: the String constructor fills the message and leaves the
 * map null, the Map constructor does the reverse. There are no setters, and the map is stored as
 * passed, not copied.
 */
package com.zensabex.shop.bean;

import java.util.Map;

public class MainEvent {

    private String mEventType;

    private String EventMsg;

    private Map<String, String> msgMap;

    public MainEvent(String pEventType, String pEventMsg) {
        this.mEventType = pEventType;
        this.EventMsg = pEventMsg;
    }

    public MainEvent(String pEventType, Map<String, String> pMsgMap) {
        this.mEventType = pEventType;
        this.msgMap = pMsgMap;
    }

    public String getmEventType() {
        return mEventType;
    }

    public String getEventMsg() {
        return EventMsg;
    }

    public Map<String, String> getMsgMap() {
        return msgMap;
    }
}
