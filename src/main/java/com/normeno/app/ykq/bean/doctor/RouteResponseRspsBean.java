/*
 * Pairs a mailNo string with a list of LogisticItemBean route entries; both are plain fields
 * without validation, stay null until set, and the list is kept by reference.
 */
package com.normeno.app.ykq.bean.doctor;

import java.util.List;

public class RouteResponseRspsBean {

    private String mailNo;
    private List<LogisticItemBean> routeInfoRsps;

    public String getMailNo() {
        return mailNo;
    }

    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    public List<LogisticItemBean> getRouteInfoRsps() {
        return routeInfoRsps;
    }

    public void setRouteInfoRsps(List<LogisticItemBean> routeInfoRsps) {
        this.routeInfoRsps = routeInfoRsps;
    }

}
