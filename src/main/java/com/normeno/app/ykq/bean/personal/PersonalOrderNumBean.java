/*
 * Holds the personal center's order figures as five int values: delivery, finished, follow,
 * unfinished drugstore and unfinished group. Each has a plain getter and setter. Unset values read
 * as 0, and nothing keeps them non-negative or tied to one another, for example by a total.
 */
package com.normeno.app.ykq.bean.personal;

import java.io.Serializable;

/**
 * 个人中心/我的订单数
 */

public class PersonalOrderNumBean implements Serializable {

    private int deliveryOrder;
    private int finishOrder;
    /**
     * An int like the others despite its has prefix, so it can hold any count, not just 0 or 1.
     */
    private int hasFollow;
    private int unfinishDrugstore;
    private int unfinishGroup;

    public int getHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(int hasFollow) {
        this.hasFollow = hasFollow;
    }

    public int getUnfinishGroup() {
        return unfinishGroup;
    }

    public void setUnfinishGroup(int unfinishGroup) {
        this.unfinishGroup = unfinishGroup;
    }

    public int getUnfinishDrugstore() {
        return unfinishDrugstore;
    }

    public void setUnfinishDrugstore(int unfinishDrugstore) {
        this.unfinishDrugstore = unfinishDrugstore;
    }

    public int getFinishOrder() {
        return finishOrder;
    }

    public void setFinishOrder(int finishOrder) {
        this.finishOrder = finishOrder;
    }

    public int getDeliveryOrder() {
        return deliveryOrder;
    }

    public void setDeliveryOrder(int deliveryOrder) {
        this.deliveryOrder = deliveryOrder;
    }
}
