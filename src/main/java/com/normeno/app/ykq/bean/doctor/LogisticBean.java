/*
 * Pairs an order's delivery details with its route history; each half is held by reference as
 * given and is null until its setter runs.
 */
package com.normeno.app.ykq.bean.doctor;

public class LogisticBean {
    /**
     * ykqOrderInfoVo : {communicationChannel, currentStep, currentStepDesc, deliveryPharmacyPhone, deliveryPharmacyName, deliveryPharmacyAddr, courierPhone, courierName, courierNo}
     * ykqOrderRouteInfoVo : {routeResponseRsps:[{opTime, opCode, opDesc}]}
     */

    private LogisticOrderBean ykqOrderInfoVo;
    /**
     * Route entries sit one level down, in the list inside this object, so callers check both this
     * field and that list for null.
     */
    private LogisticOrderRouteInfoBean ykqOrderRouteInfoVo;

    public LogisticOrderBean getYkqOrderInfoVo() {
        return ykqOrderInfoVo;
    }

    public void setYkqOrderInfoVo(LogisticOrderBean ykqOrderInfoVo) {
        this.ykqOrderInfoVo = ykqOrderInfoVo;
    }

    public LogisticOrderRouteInfoBean getYkqOrderRouteInfoVo() {
        return ykqOrderRouteInfoVo;
    }

    public void setYkqOrderRouteInfoVo(LogisticOrderRouteInfoBean ykqOrderRouteInfoVo) {
        this.ykqOrderRouteInfoVo = ykqOrderRouteInfoVo;
    }

}
