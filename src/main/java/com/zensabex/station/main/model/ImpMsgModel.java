/*
 * Holds a message text and a flag that marks it as important. setImpMsg is overloaded, so a
 * boolean argument sets the flag and a String argument sets the text.
 */
package com.zensabex.station.main.model;

public class ImpMsgModel {
    private String impMsg;//重要信息
    private boolean isImpMsg;//是否是重要信息

    public boolean isImpMsg() {
        return isImpMsg;
    }

    public void setImpMsg(boolean impMsg) {
        isImpMsg = impMsg;
    }

    public String getImpMsg() {
        return impMsg;
    }

    public void setImpMsg(String impMsg) {
        this.impMsg = impMsg;
    }
}
