/*
 * Wraps a list of AdvanceInfoModel entries that starts out empty, so getList returns a usable list
 * until setList replaces it.
 */
package com.zensabex.station.main.model;

import java.util.ArrayList;
import java.util.List;

/**
 * @descrip: 排放先进地区实体类
 **/
public class AdvanceInfoModelList {
    private List<AdvanceInfoModel> list =new ArrayList<>();

    public List<AdvanceInfoModel> getList() {
        return list;
    }

    /**
     * Stores the given reference as is, so a null argument makes getList return null.
     */
    public void setList(List<AdvanceInfoModel> list) {
        this.list = list;
    }
}
