package com.zensabex.station.my.data.entity;

/**
 * The server's answer to a picture upload: the stored file's ids and where it can be read.
 */
public class GetUploadImgResponseModel {
    private String id;
    private String fileId;
    private String serverPath;

    public String getId() {
        return id;
    }

    public String getFileId() {
        return fileId;
    }

    public String getServerPath() {
        return serverPath;
    }

    /**
     * The only setter here: callers may replace the path after the answer is read.
     */
    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }
}
