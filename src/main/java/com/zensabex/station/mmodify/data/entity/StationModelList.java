/*
 * Wraps the station list returned by the list endpoint; the list starts empty rather than null.
 */
package com.zensabex.station.mmodify.data.entity;

import java.util.ArrayList;
import java.util.List;

public class StationModelList {

    private List<StationModel> list = new ArrayList<>();

    public List<StationModel> getList() {
        return list;
    }

    public void setList(List<StationModel> list) {
        this.list = list;
    }
}
