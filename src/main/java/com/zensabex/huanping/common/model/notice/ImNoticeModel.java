/*
 * Read-only holder of a pushed notice. Its fields have no setters or constructor, so only code
 * that sets fields directly, such as a JSON mapper, can fill them. Callers read them through the
 * getters.
 */
package com.zensabex.huanping.common.model.notice;

import java.util.List;

/**
 * A pushed notice: its type number (contentType), content, and the chat or task it leads to.
 */
public class ImNoticeModel {
    private String contentType;
    private ImNoticeContentModel content;
    /**
     * Kept as text, unlike the boolean leader, so callers must compare its string value.
     */
    private String isGroup;
    /**
     * Null until set, as is every reference field here.
     */
    private List<String> list;
    private boolean leader;
    private String organizeId;
    private String taskId;
    private String chatContentType;
    private String senderId;
    private String senderName;

    public String getContentType() {
        return contentType;
    }

    public ImNoticeContentModel getContent() {
        return content;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public List<String> getList() {
        return list;
    }

    public boolean isLeader() {
        return leader;
    }

    public String getOrganizeId() {
        return organizeId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getChatContentType() {
        return chatContentType;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }
}
