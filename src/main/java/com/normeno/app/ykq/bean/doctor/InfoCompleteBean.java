/*
 * Carries two completion flags, phone binding and profile filling, each false until its setter
 * stores true.
 */
package com.normeno.app.ykq.bean.doctor;

public class InfoCompleteBean {
    /**
     * isBingPhone : false---绑定手机
     * isUserInfo : false---填写资料
     */

    private boolean isBingPhone;
    private boolean isUserInfo;

    /**
     * Both flags are read through getIs-prefixed accessors, not is-prefixed ones.
     */
    public boolean getIsBingPhone() {
        return isBingPhone;
    }

    public void setIsBingPhone(boolean isBingPhone) {
        this.isBingPhone = isBingPhone;
    }

    public boolean getIsUserInfo() {
        return isUserInfo;
    }

    public void setIsUserInfo(boolean isUserInfo) {
        this.isUserInfo = isUserInfo;
    }
}
