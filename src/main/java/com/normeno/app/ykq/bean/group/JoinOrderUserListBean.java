/*
 * Adds a batch number and a member role to the personal order's member entry, so group screens
 * read both from one entry type and keep the parent's fields.
 */
package com.normeno.app.ykq.bean.group;

import com.normeno.app.ykq.bean.personal.PersonalOrderListBean;

/**
 * A member of a group order; an instance without batchNumber is an empty slot.
 */
public class JoinOrderUserListBean extends PersonalOrderListBean.DataBean.UserOrdersVoListBean.JoinOrderUserListBean {

    private String batchNumber;
    private int user_type;//1 = group leader

    public String getBatchNumber() {
        return batchNumber;
    }

    public int getUser_type() {
        return user_type;
    }
}
