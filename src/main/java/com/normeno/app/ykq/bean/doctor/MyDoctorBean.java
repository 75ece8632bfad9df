/*
 * Wraps a page of DoctorBean items; the list is null unless set.
 */
package com.normeno.app.ykq.bean.doctor;

import java.util.List;

/**
 * One page of the user's doctors.
 */
public class MyDoctorBean {

    private List<DoctorBean> list;

    public List<DoctorBean> getList() {
        return list;
    }
}
