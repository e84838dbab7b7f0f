package com.zensabex.shop.bean;

/**
 * A station's group of the cart (a group of ShopcartAdapter); choosed is its check box,
 * actionBarEditor whether its rows show the count editor.
 */
public class StoreInfo {
    private String id;
    private String name;
    private boolean choosed;
    /**
     * Set per group, so one station's rows can show the count editor while another's do not.
     */
    private boolean actionBarEditor;

    /**
     * id and name are fixed here; only the two flags change later, and both start false.
     */
    public StoreInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public boolean isActionBarEditor() {
        return actionBarEditor;
    }

    public void setActionBarEditor(boolean actionBarEditor) {
        this.actionBarEditor = actionBarEditor;
    }
}
