/*
 * A single reply carries everything the group-buy front page draws: store info, categories, the
 * first page of goods and the ticker lines. Each list is null when absent, since none has a
 * default.
 */
package com.normeno.app.ykq.bean.group;

import com.normeno.app.ykq.bean.common.DrugStoreInfoBean;
import com.normeno.app.ykq.bean.common.ItemDrugBean;
import com.normeno.app.ykq.bean.common.MarqueeBean;
import java.util.List;

/**
 * The group-buy front page of a store: categories, one page of goods and the ticker.
 */
public class GroupShoppingBean {

    private DrugStoreInfoBean drugstore;
    private List<ClassifyBean> areaList;
    private List<ItemDrugBean> list;
    private List<MarqueeBean> logList;
    /**
     * Counts goods across all pages, not list.size(); 25 goods at 10 per page give three pages,
     * the last with 5.
     */
    private int total;

    public DrugStoreInfoBean getDrugstore() {
        return drugstore;
    }

    public List<ClassifyBean> getAreaList() {
        return areaList;
    }

    public List<ItemDrugBean> getList() {
        return list;
    }

    public List<MarqueeBean> getLogList() {
        return logList;
    }

    public int getTotal() {
        return total;
    }
}
