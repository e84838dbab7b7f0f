package com.zensabex.shop.bean;

/**
 * A goods category of the mall; select marks the one whose goods are shown.
 */
public class MallCategoryBean {
    private String id;
    private String name;
    /**
     * The only setter in the class. Nothing here clears the other categories, so whoever selects
     * one must unselect the previous one.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
