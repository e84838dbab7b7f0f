package com.zensabex.station.login.model;

/**
 * The signed-in user as the server answers a login: the login name, profile and session token.
 */
public class LoginUserModel {
    private String id;
    private String username;
    /**
     * An empty nickName sends the login screen to profile completion.
     */
    private String nickName;
    private String phone;
    private String sex;
    private String birthday;
    private String photo;
    /**
     * Stored once at login; completing the profile keeps the stored token, not this field.
     */
    private String token;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPhoto() {
        return photo;
    }

    public String getToken() {
        return token;
    }
}
