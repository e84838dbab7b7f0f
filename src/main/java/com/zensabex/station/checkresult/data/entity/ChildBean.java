/*
 * Seven public mutable fields, filled by one constructor and then read or changed directly, with
 * no accessors.
 */
package com.zensabex.station.checkresult.data.entity;

public class ChildBean {

    public boolean viewChange;
    public String content;
    public String price;
    public String source;
    public String pic;
    public boolean isCheck;
    public String saleNum;

    /**
     * Parameter order differs from field order: content, saleNum, check, price, viewChange,
     * source, pic. Positional calls must follow this signature, not the declarations above.
     */
    public ChildBean(String pContent, String pSaleNum, boolean pCheck, String pPrice, boolean pViewChange, String
            pSource, String pPic) {
        saleNum = pSaleNum;
        viewChange = pViewChange;
        content = pContent;
        isCheck = pCheck;
        price = pPrice;
        source = pSource;
        pic = pPic;
    }

}
