/*
 * Keeps the account fields the login calls return: id, session token, phone, names, portrait, the
 * easeMo user id and password, and the canary settings. Only name has a setter, so every other
 * value stays as parsed.
 */
package com.normeno.app.ykq.bean.login;

/**
 * The signed-in user as the login calls return it; stored whole as JSON by AppPreferences.
 */
public class UserInfoBean {

    private String id;
    /**
     * The order screens send this value as the token parameter, reading it through AppPreferences'
     * stored user info.
     */
    private String userToken;
    private String phone;
    private String name;
    private String nick_name;
    private String head_portrait;
    private String easeMoUserId;
    private String easeMoUserPassword;
    private String demonstrationUser;
    /**
     * A primitive boolean, so a reply without it reads as false; canaryVersion next to it is kept
     * as text.
     */
    private boolean userIsCanary;
    private String canaryVersion;
    private String isNoBing;//"1" = phone bound

    public String getId() {
        return id;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    /**
     * This is the only setter, so name is the one field a stored copy can have changed.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getEaseMoUserId() {
        return easeMoUserId;
    }

    public String getEaseMoUserPassword() {
        return easeMoUserPassword;
    }

    public String getDemonstrationUser() {
        return demonstrationUser;
    }

    public boolean isUserIsCanary() {
        return userIsCanary;
    }

    public String getCanaryVersion() {
        return canaryVersion;
    }

    public String getIsNoBing() {
        return isNoBing;
    }
}
