/*
 * Wraps a list of MyCarModel that starts as an empty ArrayList; getList returns that same
 * instance, not a copy, so edits made through it change this object.
 */
package com.zensabex.station.main.model;

import java.util.ArrayList;
import java.util.List;

public class MyCarModelList {
    private List<MyCarModel> list = new ArrayList<MyCarModel>();

    public List<MyCarModel> getList() {
        return list;
    }

    public void setList(List<MyCarModel> list) {
        this.list = list;
    }
}
