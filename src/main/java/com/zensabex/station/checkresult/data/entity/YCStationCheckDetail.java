/*
 * Describes one row of a limit-comparison table. The four columns hold the pass or fail verdict,
 * the parameter name, the limit text and the measured result. The SmartColumn annotations give
 * each column its header text, and their id values 1 to 4 set the column order.
 */
package com.zensabex.station.checkresult.data.entity;

import com.bin.david.form.annotation.SmartColumn;

public class YCStationCheckDetail {

    /**
     * 限值对比 : 通过
     * 参数名称 : HC平均值
     * 限值 : 600.00ppm（≤素车值的200%）
     * 结果 : 8972.00ppm
     */
    @SmartColumn(id =1,name = "限值对比") private String xzdb;
    /**
     * All four cells are preformatted strings that carry their own units, as in the example above,
     * so the table shows them as given without reformatting.
     */
    @SmartColumn(id =2,name = "参数名称")  private String csmc;
    @SmartColumn(id =3,name = "限值") private String xz;
    @SmartColumn(id =4,name = "结果") private String jg;

    public String getXzdb() {
        return xzdb;
    }

    public void setXzdb(String xzdb) {
        this.xzdb = xzdb;
    }

    public String getCsmc() {
        return csmc;
    }

    public void setCsmc(String csmc) {
        this.csmc = csmc;
    }

    public String getXz() {
        return xz;
    }

    public void setXz(String xz) {
        this.xz = xz;
    }

    public String getJg() {
        return jg;
    }

    public void setJg(String jg) {
        this.jg = jg;
    }
}
