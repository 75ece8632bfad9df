/*
 * Holds two lists of CouponBean, enableList and disableList, filled only through the setters. Each
 * getter returns the stored list itself, which stays null until set.
 */
package com.normeno.app.ykq.bean.group;

import java.io.Serializable;
import java.util.List;

public class CouponTotalBean implements Serializable {

    private List<CouponBean> enableList;
    private List<CouponBean> disableList;

    public List<CouponBean> getEnableList() {
        return enableList;
    }

    public void setEnableList(List<CouponBean> enableList) {
        this.enableList = enableList;
    }

    public List<CouponBean> getDisableList() {
        return disableList;
    }

    public void setDisableList(List<CouponBean> disableList) {
        this.disableList = disableList;
    }
}
