/*
 * Holds one page of comments on an order together with the score, text and picture of the main
 * evaluation. Paging counters sit beside commentInfo. EvaluateDetailActivityContract's showDetail
 * receives the whole object. Every member is a plain field with a getter and setter, and nothing
 * checks that the fields agree with each other.
 */
package com.zensabex.station.my.data.entity;

import com.zensabex.station.main.model.CarOwnerCommentModel;

import java.util.ArrayList;
import java.util.List;

public class CommentModel {

    /**
     * The paging counters are plain ints that default to 0. No code here keeps count, pageSize or
     * tempSize in step with the size of commentInfo.
     */
    private int pageNo;

    private int count;

    private int tempSize;

    private int pageSize;

    /**
     * Starts as an empty list, so a freshly built object never returns null here. setCommentInfo
     * replaces the list as given, so passing null makes getCommentInfo return null.
     */
    private List<CarOwnerCommentModel> commentInfo = new ArrayList<>();

    /**
     * The scores and the comment text are held as Strings, as AddOrderEvaluateContract also sends
     * them.
     */
    private String mscore;

    private String score;

    private String commennt;

    private String pic;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTempSize() {
        return tempSize;
    }

    public void setTempSize(int tempSize) {
        this.tempSize = tempSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<CarOwnerCommentModel> getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(List<CarOwnerCommentModel> commentInfo) {
        this.commentInfo = commentInfo;
    }

    public String getMscore() {
        return mscore;
    }

    public void setMscore(String mscore) {
        this.mscore = mscore;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCommennt() {
        return commennt;
    }

    public void setCommennt(String commennt) {
        this.commennt = commennt;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
