/*
 * Mutable per-picture state for a list entry: an index, an id, a local file path and a server URL,
 * along with fail and success flags, an int status and an int percentage. Each is set on its own,
 * and the class does not tie the flags, status or percent together.
 */
package com.zensabex.station.main.model;

public class PicListModel {
    private int dataStatu;
    private boolean isFail;
    private int postion;
    private String id;
    private String localPath;
    private String serverUrl;
    private boolean isSuccessfull;
    private int percent;

    /**
     * This getter and setter name a boolean property fail, and isSuccessfull/setSuccessfull name
     * one called successfull; both flags start false, so a new item reads as neither failed nor
     * succeeded.
     */
    public boolean isFail() {
        return isFail;
    }

    public void setFail(boolean fail) {
        isFail = fail;
    }

    public int getDataStatu() {
        return dataStatu;
    }

    public void setDataStatu(int dataStatu) {
        this.dataStatu = dataStatu;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public boolean isSuccessfull() {
        return isSuccessfull;
    }

    public void setSuccessfull(boolean successfull) {
        isSuccessfull = successfull;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
