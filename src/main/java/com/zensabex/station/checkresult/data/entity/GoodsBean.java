package com.zensabex.station.checkresult.data.entity;

/**
 * A part used by an order; isUse "0" when it came from the mall, else the owner brought it.
 */
public class GoodsBean {
    private String goodsName;
    /**
     * goodsNum and goodsPrice stay strings as received; parse them before any arithmetic.
     */
    private String goodsNum;
    private String goodsPrice;
    /**
     * isUse is a String compared to "0"; null counts as owner-brought.
     */
    private String isUse;
    private String pic;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getIsUse() {
        return isUse;
    }

    public String getPic() {
        return pic;
    }
}
