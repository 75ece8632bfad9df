/*
 * Wraps a list of PatientNoteBean entries; the list stays null until setList is called.
 */
package com.normeno.app.ykq.bean.note;

import java.util.List;

public class PatientNoteListBean {

    private List<PatientNoteBean> list;

    public List<PatientNoteBean> getList() {
        return list;
    }

    public void setList(List<PatientNoteBean> list) {
        this.list = list;
    }
}
