/*
 * A serializable profile holder with a setter for each field and getters for all fields but the
 * id. Both getters and setters only read or assign the field.
 */
package com.zensabex.huanping.component.extrat.bean;

import java.io.Serializable;

/**
 * The signed-in user's profile, as the server sends it and as it is kept in UserSP's user cache.
 */
public class User implements Serializable {
    /**
     * Stored as text like every field here; no getter in this class reads it back.
     */
    private String userId;
    private String userName;
    private String userNikeName;
    private String userSex;
    private String userBirthday;
    private String userPhoto;

    public String getUserName() {
        return userName;
    }

    public String getUserNikeName() {
        return userNikeName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getUserSex() {
        return userSex;
    }

    /**
     * Kept as text; no date format is checked or applied here.
     */
    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNikeName(String userNikeName) {
        this.userNikeName = userNikeName;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }
}
