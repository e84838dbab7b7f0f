/*
 * Tracks one picture's state across a local file and an upload: local path, server URL, progress
 * percent and success and failure flags, plus a position and a status int. The class only stores
 * these values; whatever drives an upload must set them.
 */
package com.zensabex.station.my.data.entity;

public class PicListModel
{
    /**
     * isFail : false
     */
    private boolean isFail;
    /**
     * The two boolean flags are independent and both default to false, so nothing here stops
     * isFail and isSuccessfull from both being true.
     */
    private int dataStatu;

    private int postion;

    private String id;

    private String localPath;

    private String serverUrl;

    private boolean isSuccessfull;

    /**
     * A plain int that defaults to 0; no range check is made here.
     */
    private int percent;

    public boolean isFail()
    {
        return isFail;
    }

    public void setFail(boolean fail)
    {
        isFail = fail;
    }

    public int getDataStatu()
    {
        return dataStatu;
    }

    public void setDataStatu(int dataStatu)
    {
        this.dataStatu = dataStatu;
    }

    public int getPostion()
    {
        return postion;
    }

    public void setPostion(int postion)
    {
        this.postion = postion;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getLocalPath()
    {
        return localPath;
    }

    public void setLocalPath(String localPath)
    {
        this.localPath = localPath;
    }

    public String getServerUrl()
    {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl)
    {
        this.serverUrl = serverUrl;
    }

    public boolean isSuccessfull()
    {
        return isSuccessfull;
    }

    public void setSuccessfull(boolean successfull)
    {
        isSuccessfull = successfull;
    }

    public int getPercent()
    {
        return percent;
    }

    public void setPercent(int percent)
    {
        this.percent = percent;
    }
}
