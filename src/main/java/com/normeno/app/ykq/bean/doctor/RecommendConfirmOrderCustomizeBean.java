/*
 * Bundles what a confirm action needs when a recommendation is accepted: expiry flag, diagnosis
 * id, chosen store entries, medicine parameters, drugstore names and delivery codes. Every
 * accessor only stores or returns its field, and lists are kept by reference, so changes made
 * through a returned list reach this object.
 */
package com.normeno.app.ykq.bean.doctor;

import java.util.List;

/**
 * 描述: 确认推荐里传给确定推荐按钮的点击里面包含ListBean
 */

public class RecommendConfirmOrderCustomizeBean {
    private boolean overTime;//链接是否过期
    /**
     * Entries of the nested SelectStoreBean.ListBean type, held by reference and null until
     * setBean runs.
     */
    private List<SelectStoreBean.ListBean> bean;
    private String diagnosisId;
    private List<SelectStoreParaBean> medicinesList;
    private String deliverydDrugstoreName;  //配送药馆
    private String drugstoreName;  //服务药馆
    /**
     * 0 is both the stated cannot-deliver code and the int default, so an unset value reads as no
     * delivery.
     */
    private int actualPlayType;   //医馆能否配送0 不能  1能
    private int selectPlayType;//患者选择的配送方式（1到店自取或配送到家）
    private int drugstoreID;//服务医馆ID
    /**
     * Held as a String beside the two int delivery codes and set separately; nothing here converts
     * between them.
     */
    private String playType;
    public boolean isOverTime() {
        return overTime;
    }

    public void setOverTime(boolean overTime) {
        this.overTime = overTime;
    }

    public String getDiagnosisId() {
        return diagnosisId;
    }

    public void setDiagnosisId(String diagnosisId) {
        this.diagnosisId = diagnosisId;
    }

    public List<SelectStoreParaBean> getMedicinesList() {
        return medicinesList;
    }

    public void setMedicinesList(List<SelectStoreParaBean> medicinesList) {
        this.medicinesList = medicinesList;
    }

    public String getDeliverydDrugstoreName() {
        return deliverydDrugstoreName;
    }

    public void setDeliverydDrugstoreName(String deliverydDrugstoreName) {
        this.deliverydDrugstoreName = deliverydDrugstoreName;
    }

    public String getDrugstoreName() {
        return drugstoreName;
    }

    public void setDrugstoreName(String drugstoreName) {
        this.drugstoreName = drugstoreName;
    }

    public int getActualPlayType() {
        return actualPlayType;
    }

    public void setActualPlayType(int actualPlayType) {
        this.actualPlayType = actualPlayType;
    }

    public int getSelectPlayType() {
        return selectPlayType;
    }

    public void setSelectPlayType(int selectPlayType) {
        this.selectPlayType = selectPlayType;
    }

    public int getDrugstoreID() {
        return drugstoreID;
    }

    public void setDrugstoreID(int drugstoreID) {
        this.drugstoreID = drugstoreID;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public List<SelectStoreBean.ListBean> getBean() {
        return bean;
    }

    public void setBean(List<SelectStoreBean.ListBean> bean) {
        this.bean = bean;
    }
}
