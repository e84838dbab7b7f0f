/*
 * Holds one task id with the one-level and two-level item codes parsed from a message.
 * TaskRedPointUtils fills it and searches it.
 */
package com.zensabex.huanping.component.factory.utils;

import java.util.List;

/**
 * @describe 一级和二级item编码存储类
 */
public class TaskTopBean {

    private String taskId;
    /**
     * Null when the source string was empty; otherwise a fixed-size list split on commas.
     */
    private List<String> itemCodeOneLevel;
    /**
     * Null when the message had no usable two-level codes, which keeps the bean out of any
     * two-level match.
     */
    private List<String> itemCodelTwoLevel;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public List<String> getItemCodeOneLevel() {
        return itemCodeOneLevel;
    }

    public void setItemCodeOneLevel(List<String> itemCodeOneLevel) {
        this.itemCodeOneLevel = itemCodeOneLevel;
    }

    public List<String> getItemCodelTwoLevel() {
        return itemCodelTwoLevel;
    }

    public void setItemCodelTwoLevel(List<String> itemCodelTwoLevel) {
        this.itemCodelTwoLevel = itemCodelTwoLevel;
    }

    @Override
    public String toString() {
        return "TaskTopBean{" +
                "taskId='" + taskId + '\'' +
                ", itemCodeOneLevel=" + itemCodeOneLevel +
                ", itemCodelTwoLevel=" + itemCodelTwoLevel +
                '}';
    }
}
