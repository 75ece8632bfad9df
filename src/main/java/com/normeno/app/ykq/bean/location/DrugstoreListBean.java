/*
 * Describes one page of a store list: list holds this page's stores, total the count over all
 * pages, and pageNum which page this is.
 */
package com.normeno.app.ykq.bean.location;

import com.normeno.app.ykq.bean.common.DrugStoreInfoBean;
import java.util.List;

/**
 * One page of drugstores near a coordinate.
 */
public class DrugstoreListBean {

    private List<DrugStoreInfoBean> list;
    private int total;
    private int pageNum;

    public List<DrugStoreInfoBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getPageNum() {
        return pageNum;
    }
}
