/*
 * Holds the data for the want-group detail page list: the drugstore, the list of WantGroupBean
 * entries, and three fields about a standard, each behind a plain getter and setter.
 */
package com.normeno.app.ykq.bean.wantgroup;

import com.normeno.app.ykq.bean.common.DrugStoreInfoBean;

import java.util.List;

/**
 * 想要成团的详情页的列表
 */
public class WantGroupListBean {

    private DrugStoreInfoBean drugStore;
    /**
     * The list is stored and returned by reference, not copied.
     */
    private List<WantGroupBean> list;//列表数据
    private String standard;//标准
    private String standardMsg;//要求消息
    /**
     * A primitive boolean that reads false until set, while standard and standardMsg are Strings
     * that read null; the three are set independently.
     */
    private boolean standardStatus;//标准状态

    public List<WantGroupBean> getList() {
        return list;
    }

    public void setList(List<WantGroupBean> list) {
        this.list = list;
    }

    public DrugStoreInfoBean getDrugStore() {
        return drugStore;
    }

    public void setDrugStore(DrugStoreInfoBean drugStore) {
        this.drugStore = drugStore;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getStandardMsg() {
        return standardMsg;
    }

    public void setStandardMsg(String standardMsg) {
        this.standardMsg = standardMsg;
    }

    public boolean isStandardStatus() {
        return standardStatus;
    }

    public void setStandardStatus(boolean standardStatus) {
        this.standardStatus = standardStatus;
    }
}
