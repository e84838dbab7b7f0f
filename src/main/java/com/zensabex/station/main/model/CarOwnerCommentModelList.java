/*
 * Holds one page of comments together with its page number.
 */
package com.zensabex.station.main.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of car owners' comments.
 */
public class CarOwnerCommentModelList {
    private int pageNo;
    /**
     * Starts as an empty list, not null, until something replaces it.
     */
    private List<CarOwnerCommentModel> list = new ArrayList<>();

    public int getPageNo() {
        return pageNo;
    }

    public List<CarOwnerCommentModel> getList() {
        return list;
    }
}
