/*
 * Items are UserOrderListBean entries. isLastPage is false unless set, so a reply without it
 * leaves further paging open.
 */
package com.normeno.app.ykq.bean;

import com.normeno.app.ykq.bean.home.UserOrderListBean;

import java.util.List;

/**
 * One page of home content items.
 */
public class NewsListBean {

    private List<UserOrderListBean> list;
    private boolean isLastPage;

    public List<UserOrderListBean> getList() {
        return list;
    }

    public boolean isLastPage() {
        return isLastPage;
    }
}
