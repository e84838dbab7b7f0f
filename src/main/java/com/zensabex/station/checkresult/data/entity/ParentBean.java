package com.zensabex.station.checkresult.data.entity;

/**
 * A group of the goods and services list, with public fields like ChildBean's.
 */
public class ParentBean {

    public String title;
    public boolean isCheck;
    /**
     * Public and mutable, so any holder can change isCheck or viewChange after construction.
     */
    public boolean viewChange;

    public ParentBean(String pTitle, boolean pCheck, boolean pViewChange) {
        title = pTitle;
        isCheck = pCheck;
        viewChange = pViewChange;
    }
}
