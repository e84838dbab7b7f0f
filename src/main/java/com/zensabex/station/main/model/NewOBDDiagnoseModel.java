package com.zensabex.station.main.model;

import java.util.List;

/**
 * The result of a physical test of the car (control/OBDPhysicalTest): its score, when it ran and
 * the fault codes found.
 */
public class NewOBDDiagnoseModel {
    /**
     * A primitive, so it reads 0 when not set. faultNum is separate text, and nothing here ties it
     * to dtcList's size.
     */
    private int score;
    private String faultNum;
    private String checkTime;
    private List<DtcListBean> dtcList;

    public int getScore() {
        return score;
    }

    public String getFaultNum() {
        return faultNum;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public List<DtcListBean> getDtcList() {
        return dtcList;
    }

    /**
     * A fault code and its name.
     */
    public static class DtcListBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
