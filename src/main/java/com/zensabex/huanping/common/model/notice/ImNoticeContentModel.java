package com.zensabex.huanping.common.model.notice;

/**
 * Title and text of a pushed notice.
 */
public class ImNoticeContentModel {
    /**
     * There are no setters, so a field stays null unless the parsed notice carries it.
     */
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
