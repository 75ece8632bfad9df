/*
 * Wraps the list of route entries for an order; the getter returns the stored list itself, null if
 * never set.
 */
package com.normeno.app.ykq.bean.doctor;

import java.util.List;

public class LogisticOrderRouteInfoBean {
    private List<RouteResponseRspsBean> routeResponseRsps;

    public List<RouteResponseRspsBean> getRouteResponseRsps() {
        return routeResponseRsps;
    }

    public void setRouteResponseRsps(List<RouteResponseRspsBean> routeResponseRsps) {
        this.routeResponseRsps = routeResponseRsps;
    }

}
