package com.zensabex.station.checkresult.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a station's comments with the station's scores and how many comments it has in all
 * and with pictures.
 */
public class StationDetailList {
    private int pageNo;
    /**
     * totalCount and picTotalCount count all comments of the station, so they can exceed the size
     * of commentInfo.
     */
    private int totalCount;
    private int picTotalCount;
    /**
     * Scores are strings; an absent one is null, not zero.
     */
    private String score;
    private String mscore;
    private List<StationCommentModel> commentInfo = new ArrayList<>();

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getPicTotalCount() {
        return picTotalCount;
    }

    public String getScore() {
        return score;
    }

    public String getMscore() {
        return mscore;
    }

    public List<StationCommentModel> getCommentInfo() {
        return commentInfo;
    }
}
