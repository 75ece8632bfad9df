/*
 * Wraps a list of RecommendDrugAddressBean entries behind one getter and setter; the list is
 * stored and returned by reference, null until set.
 */
package com.normeno.app.ykq.bean.doctor;

import java.util.List;

public class RecommendDrugAddressListBean {
    private List<RecommendDrugAddressBean> list;

    public List<RecommendDrugAddressBean> getList() {
        return list;
    }

    public void setList(List<RecommendDrugAddressBean> list) {
        this.list = list;
    }
}
