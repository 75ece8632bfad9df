/*
 * Gathers order data: a list of UserOrderListBean entries, five int counters and a list of
 * RecommendDrugBean entries. Each field has a getter and setter that pass values straight through,
 * and no counter is derived from or checked against the lists.
 */
package com.normeno.app.ykq.bean.home;

import java.util.List;

public class HomeUserOrdersBean {

    /**
     * The getter returns this same list object, so changes a caller makes through it reach this
     * bean, and it stays null until set.
     */
    private List<UserOrderListBean> userOrderList;
    /**
     * The counters default to 0, and nothing here keeps them equal to the list sizes or to each
     * other.
     */
    private int userMedicinesOrderCount;
    private int waitToTakeMedicinesCount;
    private int userGroupPurchaseOrderCount;
    private int waitToTakeMedicinesGroupPurchaseCount;
    private int userOnlineOrderCount;
    /**
     * Has package access rather than private, so other classes in this package can read or replace
     * the list directly without the setter.
     */
    List<RecommendDrugBean> recommendDrugBeans;

    public List<UserOrderListBean> getUserOrderList() {
        return userOrderList;
    }

    public void setUserOrderList(List<UserOrderListBean> userOrderList) {
        this.userOrderList = userOrderList;
    }

    public int getUserMedicinesOrderCount() {
        return userMedicinesOrderCount;
    }

    public void setUserMedicinesOrderCount(int userMedicinesOrderCount) {
        this.userMedicinesOrderCount = userMedicinesOrderCount;
    }

    public int getWaitToTakeMedicinesCount() {
        return waitToTakeMedicinesCount;
    }

    public void setWaitToTakeMedicinesCount(int waitToTakeMedicinesCount) {
        this.waitToTakeMedicinesCount = waitToTakeMedicinesCount;
    }

    public int getUserGroupPurchaseOrderCount() {
        return userGroupPurchaseOrderCount;
    }

    public void setUserGroupPurchaseOrderCount(int userGroupPurchaseOrderCount) {
        this.userGroupPurchaseOrderCount = userGroupPurchaseOrderCount;
    }

    public int getWaitToTakeMedicinesGroupPurchaseCount() {
        return waitToTakeMedicinesGroupPurchaseCount;
    }

    public void setWaitToTakeMedicinesGroupPurchaseCount(int waitToTakeMedicinesGroupPurchaseCount) {
        this.waitToTakeMedicinesGroupPurchaseCount = waitToTakeMedicinesGroupPurchaseCount;
    }

    public int getUserOnlineOrderCount() {
        return userOnlineOrderCount;
    }

    public void setUserOnlineOrderCount(int userOnlineOrderCount) {
        this.userOnlineOrderCount = userOnlineOrderCount;
    }

    public List<RecommendDrugBean> getRecommendDrugBeans() {
        return recommendDrugBeans;
    }

    public void setRecommendDrugBeans(List<RecommendDrugBean> recommendDrugBeans) {
        this.recommendDrugBeans = recommendDrugBeans;
    }
}
