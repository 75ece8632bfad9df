/*
 * totalNumber counts doctors across all pages. isLastPage defaults to false, so a reply without it
 * keeps paging open.
 */
package com.normeno.app.ykq.bean.doctor;

import java.util.List;

/**
 * One page of nearby doctors.
 */
public class NearDoctorListBean {

    private List<NearDoctorBean> list;
    private int totalNumber;
    private boolean isLastPage;

    public List<NearDoctorBean> getList() {
        return list;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public boolean isLastPage() {
        return isLastPage;
    }
}
