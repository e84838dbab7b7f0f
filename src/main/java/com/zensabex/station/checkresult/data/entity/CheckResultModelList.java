/*
 * Holds one page of emission test records with its page number.
 */
package com.zensabex.station.checkresult.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of emission test records.
 */
public class CheckResultModelList {
    private int pageNo;
    /**
     * Starts as an empty list rather than null when nothing is assigned.
     */
    private List<CheckResultModel> list = new ArrayList<>();

    public int getPageNo() {
        return pageNo;
    }

    public List<CheckResultModel> getList() {
        return list;
    }
}
