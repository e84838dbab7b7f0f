package com.zensabex.shop.bean;

import java.util.List;

/**
 * A page of goods (热卖榜单; the recommended, search and station goods pages have the same shape).
 */
public class MallHotBrandBean {
    /**
     * Compare pageNumber with totalPage to tell whether more pages follow.
     */
    private int pageNumber;
    private int totalPage;
    private List<ListBean> list;

    public int getPageNumber() {
        return pageNumber;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Adds no fields to MallOftenBuyBean, so one row adapter can serve all these pages.
     */
    public static class ListBean extends MallOftenBuyBean {
    }
}
