/*
 * Holds a list of UserOrderListBean entries next to four int counters, with pass-through getters
 * and setters and no logic linking them.
 */
package com.normeno.app.ykq.bean.home;

import java.util.List;

public class HomeWaitOrderBean {

    /**
     * The getter returns the same list object, and it stays null until setUserOrderList is called.
     */
    private List<UserOrderListBean> userOrderList;
    private int waitToTakeMedicinesCount;
    private int waitToTakeMedicinesGroupPurchaseCount;
    /**
     * These two counts are plain numbers, and unlike HomeUserOrdersBean this class holds no
     * recommendation list to back them.
     */
    private int recommendDrugCount;
    private int doctorCount;


    public List<UserOrderListBean> getUserOrderList() {
        return userOrderList;
    }

    public void setUserOrderList(List<UserOrderListBean> userOrderList) {
        this.userOrderList = userOrderList;
    }

    public int getWaitToTakeMedicinesCount() {
        return waitToTakeMedicinesCount;
    }

    public void setWaitToTakeMedicinesCount(int waitToTakeMedicinesCount) {
        this.waitToTakeMedicinesCount = waitToTakeMedicinesCount;
    }

    public int getWaitToTakeMedicinesGroupPurchaseCount() {
        return waitToTakeMedicinesGroupPurchaseCount;
    }

    public void setWaitToTakeMedicinesGroupPurchaseCount(int waitToTakeMedicinesGroupPurchaseCount) {
        this.waitToTakeMedicinesGroupPurchaseCount = waitToTakeMedicinesGroupPurchaseCount;
    }

    public int getRecommendDrugCount() {
        return recommendDrugCount;
    }

    public void setRecommendDrugCount(int recommendDrugCount) {
        this.recommendDrugCount = recommendDrugCount;
    }

    public int getDoctorCount() {
        return doctorCount;
    }

    public void setDoctorCount(int doctorCount) {
        this.doctorCount = doctorCount;
    }
}
