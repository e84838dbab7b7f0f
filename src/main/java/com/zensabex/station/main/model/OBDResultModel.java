package com.zensabex.station.main.model;

import java.util.List;

/**
 * A page of OBD data records.
 */
public class OBDResultModel {
    /**
     * Not initialised here, so it is null until filled in; check before iterating.
     */
    private List<OBDResultModelList> resultList;

    public List<OBDResultModelList> getResultList() {
        return resultList;
    }
}
