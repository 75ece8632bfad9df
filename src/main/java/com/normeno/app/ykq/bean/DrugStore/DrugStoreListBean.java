/*
 * totalSize counts stores across all pages, not the size of list; for example, 23 stores at 10 per
 * page give pages of 10, 10 and 3.
 */
package com.normeno.app.ykq.bean.DrugStore;

import java.util.List;

/**
 * One page of nearby drugstores, with the total count.
 */
public class DrugStoreListBean {

    private int totalSize;
    private List<DrugStoreBean> list;

    public int getTotalSize() {
        return totalSize;
    }

    public List<DrugStoreBean> getList() {
        return list;
    }
}
