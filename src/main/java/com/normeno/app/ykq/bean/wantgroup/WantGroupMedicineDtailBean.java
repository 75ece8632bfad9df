/*
 * Wraps the group-buy product detail: a canApply flag beside a GroupMedicineDtailBean held in
 * data, each with a plain getter and setter.
 */
package com.normeno.app.ykq.bean.wantgroup;

public class WantGroupMedicineDtailBean {

    /**
     * canApply : true
     * data : {"addTime":1509865244000,"alreadyPeopleCount":0,"areaId":130500,"areaName":"邢台","areaProductId":130500131000000,"groupPurchasePric":780,"id":130500131009007,"imageList":[],"imageUrlList":[],"peopleCount":2,"planOnlineDate":"2017-11-13","pric":1800,"productDescribe":"1111","productId":null,"productName":"3333","productSpec":"22222","shareImage":null,"shareTitle":null,"status":1,"supportAttr":["是否自己想要:isWantOwn","更倾向于哪种方式:payWay"]}
     */

    private boolean canApply;
    /**
     * The nested object carries its own canApply, and neither class copies one value into the
     * other, so the two flags can differ.
     */
    private GroupMedicineDtailBean data;

    public boolean isCanApply() {
        return canApply;
    }

    public void setCanApply(boolean canApply) {
        this.canApply = canApply;
    }

    public GroupMedicineDtailBean getData() {
        return data;
    }

    public void setData(GroupMedicineDtailBean data) {
        this.data = data;
    }

}
