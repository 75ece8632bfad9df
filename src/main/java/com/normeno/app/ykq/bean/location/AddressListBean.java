/*
 * Wraps one search page: data holds the places on this page, and count holds the matches across
 * every page.
 */
package com.normeno.app.ykq.bean.location;

import java.util.List;

/**
 * One page of an address search, with the total count.
 */
public class AddressListBean {

    private int count;
    private List<AddressBean> data;

    public int getCount() {
        return count;
    }

    public List<AddressBean> getData() {
        return data;
    }
}
