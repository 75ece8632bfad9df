/*
 * Carries only a user picture URL string, which is null until set.
 */
package com.normeno.app.ykq.bean.personal;

/**
 * 个人中心/我的资料/我的咨询
 */

public class MyConsultantBean {
    /**
     * userPicUrl 用户头像
     */
    private String userPicUrl;

    public String getUserPicUrl() {
        return userPicUrl;
    }

    public void setUserPicUrl(String userPicUrl) {
        this.userPicUrl = userPicUrl;
    }
}
