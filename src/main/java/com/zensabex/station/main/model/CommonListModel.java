/*
 * Builds a fixed local list of three entries without loading any data. Each entry pairs an id with
 * a display title.
 */
package com.zensabex.station.main.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表数据: 本地的机构信息列表 (职能职责, 机关处室, 直属单位)
 */
public class CommonListModel {

    public List<ListModel> loadStjsList() {
        // A new list is built on each call, so a caller may change it without affecting later
        // calls. The ids run "1" to "3" in display order.
        List<ListModel> list = new ArrayList<>();
        list.add(new ListModel("1", "职能职责"));
        list.add(new ListModel("2", "机关处室"));
        list.add(new ListModel("3", "直属单位"));
        return list;
    }

    public static class ListModel {
        private String id;
        private String title;

        public ListModel(String id, String title) {
            this.id = id;
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
