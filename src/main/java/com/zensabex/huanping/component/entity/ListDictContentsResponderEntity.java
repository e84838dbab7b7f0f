/*
 * Holds one dictionary item returned by the type-code lookup so it can be listed as a PopupUtils
 * item. getText is overridden to return itemval, so a popup shows the item's value rather than its
 * code. The choosed flag records whether the item is selected in that list. Two static entries
 * give fixed items under type code "jsfcz".
 */
package com.zensabex.huanping.component.entity;

import com.zensabex.huanping.common.utils.popupUtils.PopupUtils;

/**
 * 根据字典类型编码获取字典内容返回的实体
 */
public class ListDictContentsResponderEntity extends PopupUtils.Item {

    /**
     * Each constant is one shared instance, so calling setChoosed or any other setter on it
     * changes the value every user of the constant sees.
     */
    public static ListDictContentsResponderEntity APPROVAL = new ListDictContentsResponderEntity("01", "需要对方审批", 0, "jsfcz",false);
    public static ListDictContentsResponderEntity EXECUTE = new ListDictContentsResponderEntity("02", "需要对方执行", 0, "jsfcz",false);


    private String itemCode;
    private String itemval;

    private int isActivation;
    private String typeCode;

    private boolean choosed;//是否选中

    public ListDictContentsResponderEntity(String itemCode, String itemval, int isActivation, String typeCode,boolean choosed) {
        this.itemCode = itemCode;
        this.itemval = itemval;
        this.isActivation = isActivation;
        this.typeCode = typeCode;
        this.choosed = choosed;
    }

    /**
     * Leaves every field at its Java default (null strings, 0, false) until setters fill it.
     */
    public ListDictContentsResponderEntity() {

    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemval() {
        return itemval;
    }

    public void setItemval(String itemval) {
        this.itemval = itemval;
    }

    @Override
    public String getText() {
        return getItemval();
    }

    public int getIsActivation() {
        return isActivation;
    }

    public void setIsActivation(int isActivation) {
        this.isActivation = isActivation;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
