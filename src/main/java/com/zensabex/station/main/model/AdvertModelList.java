/*
 * Wraps a list of AdvertModel entries that starts out empty; setList swaps in the caller's list
 * object without copying it.
 */
package com.zensabex.station.main.model;

import java.util.ArrayList;
import java.util.List;

/**
 * @descrip: 广告图片实体类
 **/
public class AdvertModelList {
    private List<AdvertModel> list = new ArrayList<>();

    public List<AdvertModel> getList() {
        return list;
    }

    public void setList(List<AdvertModel> list) {
        this.list = list;
    }
}
