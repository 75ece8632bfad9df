/*
 * Serializable wrapper around a single list of DrugInfoBean entries; the list is null until set
 * and is stored and returned as given.
 */
package com.normeno.app.ykq.bean.patient;

import com.normeno.app.ykq.bean.drug.DrugInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * 查询用药记录[列表]（图文和图文续-我的处方更多）；
 */

public class DrugInfoTempBean implements Serializable {
    private List<DrugInfoBean> list;

    public List<DrugInfoBean> getList() {
        return list;
    }

    public void setList(List<DrugInfoBean> list) {
        this.list = list;
    }
}
