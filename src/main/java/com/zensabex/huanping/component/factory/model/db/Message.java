/*
 * Holds one message row as plain fields, each reached through a getter and setter that only read
 * or assign it. Nothing here checks or converts values. The boolean fields stay false and the int
 * fields 0 until they are set.
 */
package com.zensabex.huanping.component.factory.model.db;

import java.util.Date;

/**
 * A message stored in the DBFlow table `Message` of AppDatabase; Message_Table is its adapter
 * (id is the primary key, createAt is stored through the DateConverter).
 */
public class Message {
    private String id;
    private String content;
    private int type;
    /**
     * Null until set; the getter hands out the stored Date object itself, which is mutable.
     */
    private Date createAt;
    private int status;
    /**
     * Public and without accessors, unlike every other field, so code reads and writes it
     * directly.
     */
    public String timeLen;
    /**
     * The accessors drop the is prefix, as isNotice() and setNotice(boolean), which is the
     * JavaBean form for a boolean property.
     */
    private boolean isNotice;
    private String noticTitle;
    private String noticeContent;
    private String noticeContentType;
    private String taskId;
    private String orderId;
    /**
     * Same accessor pattern: isObtain() and setObtain(boolean).
     */
    private boolean isObtain;
    private String loginUserId;
    private String category;
    private String organizeId;
    /**
     * Same accessor pattern: isTaskRelated() and setTaskRelated(boolean).
     */
    private boolean isTaskRelated;
    /**
     * These two field names begin with a capital letter while their accessors use the usual
     * getItemCodeOneLevel form, so a rename must keep both in step.
     */
    private String ItemCodeOneLevel;
    private String ItemCodeTwoLevel;
    /**
     * Unlike the other flags, this one keeps the full field name in isTaskRedState and
     * setTaskRedState.
     */
    private boolean taskRedState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Date getCreateAt() {
        return createAt;
    }

    /**
     * Stores the caller's Date object, not a copy, so later changes to that object show here.
     */
    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isNotice() {
        return isNotice;
    }

    public void setNotice(boolean notice) {
        isNotice = notice;
    }

    public String getNoticTitle() {
        return noticTitle;
    }

    public void setNoticTitle(String noticTitle) {
        this.noticTitle = noticTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getNoticeContentType() {
        return noticeContentType;
    }

    public void setNoticeContentType(String noticeContentType) {
        this.noticeContentType = noticeContentType;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isObtain() {
        return isObtain;
    }

    public void setObtain(boolean obtain) {
        isObtain = obtain;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getOrganizeId() {
        return organizeId;
    }

    public void setOrganizeId(String organizeId) {
        this.organizeId = organizeId;
    }

    public boolean isTaskRelated() {
        return isTaskRelated;
    }

    public void setTaskRelated(boolean taskRelated) {
        isTaskRelated = taskRelated;
    }

    public String getItemCodeOneLevel() {
        return ItemCodeOneLevel;
    }

    public void setItemCodeOneLevel(String itemCodeOneLevel) {
        ItemCodeOneLevel = itemCodeOneLevel;
    }

    public String getItemCodeTwoLevel() {
        return ItemCodeTwoLevel;
    }

    public void setItemCodeTwoLevel(String itemCodeTwoLevel) {
        ItemCodeTwoLevel = itemCodeTwoLevel;
    }

    public boolean isTaskRedState() {
        return taskRedState;
    }

    public void setTaskRedState(boolean taskRedState) {
        this.taskRedState = taskRedState;
    }
}
