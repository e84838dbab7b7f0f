package com.zensabex.shop.bean;

/**
 * A station of the mall (mstation); choosed marks the picked one.
 */
public class MallStationBean {
    private String id;
    private String name;
    /**
     * Starts false, and only setChoosed changes it; id and name have no setters.
     */
    private boolean choosed;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
