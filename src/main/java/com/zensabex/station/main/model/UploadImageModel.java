package com.zensabex.station.main.model;

/**
 * An uploaded picture: its id and where the server keeps it.
 */
public class UploadImageModel {
    private String id;
    /**
     * Neither field has a setter, so both are only ever filled from outside the code.
     */
    private String savePath;

    public String getId() {
        return id;
    }

    public String getSavePath() {
        return savePath;
    }
}
