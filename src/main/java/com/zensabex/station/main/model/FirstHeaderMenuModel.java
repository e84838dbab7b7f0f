/*
 * Supplies fixed menu entries for three menus: two lists of four named entries, each with an icon
 * name, and one list of three entries named by digit. The entries are hard-coded in the getters,
 * so the shared field only ever holds whichever list was built most recently. Only the name and
 * icon are set on each entry; id stays null for all of them.
 */
package com.zensabex.station.main.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Each of the three getters builds a new modelList and fills it.
 */
public class FirstHeaderMenuModel {
    /**
     * A non-static inner class, so each MenuModel is tied to a FirstHeaderMenuModel instance; code
     * outside this class has to create one as outer.new MenuModel().
     */
    public class MenuModel {
        private String menuName;
        private String menuIcon;
        private String id;

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public String getMenuIcon() {
            return menuIcon;
        }

        public void setMenuIcon(String menuIcon) {
            this.menuIcon = menuIcon;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }

    /**
     * The initial empty list is replaced on the first getter call. A list handed out earlier is
     * not cleared by later calls, but the caller's copy and this field refer to the same object
     * until the next getter call replaces it.
     */
    private List<MenuModel> modelList = new ArrayList<>();

    /**
     * Each call returns a new list of these four entries.
     */
    public List<MenuModel> getModelList() {
        modelList = new ArrayList<>();

        MenuModel model = new MenuModel();
        model.setMenuName("超标查询");
        // The icon is given only by name; looking up the actual image from that name is left to
        // the caller.
        model.setMenuIcon("cbcx_ic");
        modelList.add(model);

        MenuModel model1 = new MenuModel();
        model1.setMenuName("尾气治理");
        model1.setMenuIcon("wqzl_ic");
        modelList.add(model1);

        MenuModel model2 = new MenuModel();
        model2.setMenuName("爱车保养");
        model2.setMenuIcon("acby_ic");
        modelList.add(model2);

        MenuModel model3 = new MenuModel();
        model3.setMenuName("配件商城");
        model3.setMenuIcon("pjsc_ic");
        modelList.add(model3);

        return modelList;
    }

    /**
     * Each call returns a new list of these four entries.
     */
    public List<MenuModel> getSecondModelList() {
        modelList = new ArrayList<>();

        MenuModel model = new MenuModel();
        model.setMenuName("自然生态保护");
        model.setMenuIcon("zrstbh_ic");
        modelList.add(model);

        MenuModel model1 = new MenuModel();
        model1.setMenuName("环境影响评价");
        model1.setMenuIcon("hjyxpj_ic");
        modelList.add(model1);

        MenuModel model2 = new MenuModel();
        model2.setMenuName("环保督察");
        model2.setMenuIcon("hbdc_ic");
        modelList.add(model2);

        MenuModel model3 = new MenuModel();
        model3.setMenuName("环境监测与调查");
        model3.setMenuIcon("hjjcydc_ic");
        modelList.add(model3);

        return modelList;
    }
    /**
     * Each call returns a new list of three entries with names "1" to "3".
     */
    public List<MenuModel> getThreeModelList() {
        modelList = new ArrayList<>();

        MenuModel model = new MenuModel();
        // The names are the digits 1 to 3, and the icon names end in the same digit, so the
        // position in the list matches both.
        model.setMenuName("1");
        model.setMenuIcon("ztzl_ic_1");
        modelList.add(model);

        MenuModel model1 = new MenuModel();
        model1.setMenuName("2");
        model1.setMenuIcon("ztzl_ic_2");
        modelList.add(model1);

        MenuModel model2 = new MenuModel();
        model2.setMenuName("3");
        model2.setMenuIcon("ztzl_ic_3");
        modelList.add(model2);

        return modelList;
    }
}
