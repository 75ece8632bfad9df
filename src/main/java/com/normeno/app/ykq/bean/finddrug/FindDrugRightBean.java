/*
 * Wraps the goods list held under data; getData returns null when none was set.
 */
package com.normeno.app.ykq.bean.finddrug;

import java.util.List;

/**
 * The goods of one category or search of a store.
 */
public class FindDrugRightBean {

    private List<GoodsItemBean> data;

    public List<GoodsItemBean> getData() {
        return data;
    }
}
