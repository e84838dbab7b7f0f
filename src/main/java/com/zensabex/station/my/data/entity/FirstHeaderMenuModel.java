/*
 * Builds fixed menu entries for the "my" screen, each with a display name and an icon name. Three
 * builders fill the same shared list: getModelList makes 3 entries, getSecondModelList makes 9 and
 * getSecondModelList2 makes 6. The last two share their second to sixth entries; they differ in
 * the first entry's name, and getSecondModelList also adds three more entries. Because the storage
 * is shared, calling one builder changes any list obtained earlier from any of them.
 */
package com.zensabex.station.my.data.entity;

import java.util.ArrayList;
import java.util.List;

public class FirstHeaderMenuModel
{
    /**
     * This single instance is what each builder returns. A caller that keeps the reference sees
     * its contents replaced on the next builder call. For example, after getModelList (3 items)
     * and then getSecondModelList, the first reference holds 9 items.
     */
    private List<MenuModel> modelList = new ArrayList<>();

    public List<MenuModel> getModelList()
    {
        // Clearing first keeps repeated calls from piling up entries, so getModelList always
        // yields exactly 3, not 6 after a second call.
        modelList.clear();
        MenuModel model = new MenuModel();
        model.setMenuName("已经预约");
        model.setMenuIcon("yuyue_icon");
        modelList.add(model);

        MenuModel model1 = new MenuModel();
        model1.setMenuName("正在服务");
        model1.setMenuIcon("zhengzai_icon");
        modelList.add(model1);

        MenuModel model2 = new MenuModel();
        model2.setMenuName("已经完成");
        model2.setMenuIcon("wancheng_icon");
        modelList.add(model2);

        return modelList;
    }

    /**
     * Fills the shared list with 9 entries in display order. The first entry reuses the
     * jiancejilu_icon name that getSecondModelList2 also uses for its first entry.
     */
    public List<MenuModel> getSecondModelList()
    {
        modelList.clear();
        MenuModel model = new MenuModel();
        model.setMenuName("绑定OBD");
        model.setMenuIcon("jiancejilu_icon");
        modelList.add(model);

        MenuModel model1 = new MenuModel();
        model1.setMenuName("维修记录");
        model1.setMenuIcon("weixiujilu_icon");
        modelList.add(model1);

        MenuModel model2 = new MenuModel();
        model2.setMenuName("保养记录");
        model2.setMenuIcon("baoyangjilu_icon");
        modelList.add(model2);

        MenuModel model3 = new MenuModel();
        model3.setMenuName("我的车辆");
        model3.setMenuIcon("wodecheliang_icon");
        modelList.add(model3);

        MenuModel model4 = new MenuModel();
        model4.setMenuName("我的提问");
        model4.setMenuIcon("tiwen_icon");
        modelList.add(model4);

        MenuModel model5 = new MenuModel();
        model5.setMenuName("客服解答");
        model5.setMenuIcon("zhuanjiajieda_icon");
        modelList.add(model5);

        MenuModel model6 = new MenuModel();
        model6.setMenuName("意见反馈");
        model6.setMenuIcon("yijianfankui_icon");
        modelList.add(model6);

        MenuModel model7 = new MenuModel();
        model7.setMenuName("售后支持");
        model7.setMenuIcon("shouhouzhichi_icon");
        modelList.add(model7);

        MenuModel model8 = new MenuModel();
        model8.setMenuName("分享");
        model8.setMenuIcon("fenxiangyoujiang_icon");
        modelList.add(model8);

        return modelList;
    }

    /**
     * Fills the shared list with 6 entries. Its second to sixth entries match those of
     * getSecondModelList, and it lacks that method's last three.
     */
    public List<MenuModel> getSecondModelList2()
    {
        modelList.clear();
        MenuModel model = new MenuModel();
        model.setMenuName("检测记录");
        model.setMenuIcon("jiancejilu_icon");
        modelList.add(model);

        MenuModel model1 = new MenuModel();
        model1.setMenuName("维修记录");
        model1.setMenuIcon("weixiujilu_icon");
        modelList.add(model1);

        MenuModel model2 = new MenuModel();
        model2.setMenuName("保养记录");
        model2.setMenuIcon("baoyangjilu_icon");
        modelList.add(model2);

        MenuModel model3 = new MenuModel();
        model3.setMenuName("我的车辆");
        model3.setMenuIcon("wodecheliang_icon");
        modelList.add(model3);

        MenuModel model4 = new MenuModel();
        model4.setMenuName("我的提问");
        model4.setMenuIcon("tiwen_icon");
        modelList.add(model4);

        MenuModel model5 = new MenuModel();
        model5.setMenuName("客服解答");
        model5.setMenuIcon("zhuanjiajieda_icon");
        modelList.add(model5);

        return modelList;
    }

    /**
     * A non-static inner class, so a MenuModel can only be created through a FirstHeaderMenuModel
     * instance, as the builders do. The builders never set id, so it stays null unless a caller
     * sets it.
     */
    public class MenuModel
    {
        private String id;

        public String getId()
        {
            return id;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        private String menuName;

        private String menuIcon;

        public String getMenuName()
        {
            return menuName;
        }

        public void setMenuName(String menuName)
        {
            this.menuName = menuName;
        }

        public String getMenuIcon()
        {
            return menuIcon;
        }

        public void setMenuIcon(String menuIcon)
        {
            this.menuIcon = menuIcon;
        }
    }
}
