/*
 * Wraps one public list of ItemDrugBean under groupPurchasesList, which stays null until assigned.
 */
package com.normeno.app.ykq.bean.group;

import com.normeno.app.ykq.bean.common.ItemDrugBean;

import java.util.List;

public class GroupGoodsApiBean {
    public List<ItemDrugBean> groupPurchasesList;
}
