/*
 * Plain mutable holder for a diagnosis id and three status strings, each read and written through
 * its own getter and setter with no checks; the id reads 0 and the strings read null until set.
 */
package com.normeno.app.ykq.bean.home;

public class YkqMedicinesRecommendListBean {

    private int diagnosisId;
    /**
     * Kept as a String, so compare it against expected values with equals, not ==.
     */
    private String recommendStatus;
    private String recommendStatusDesc;
    private String statusDesc;

    public int getDiagnosisId() {
        return diagnosisId;
    }

    public void setDiagnosisId(int diagnosisId) {
        this.diagnosisId = diagnosisId;
    }

    public String getRecommendStatus() {
        return recommendStatus;
    }

    public void setRecommendStatus(String recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

    public String getRecommendStatusDesc() {
        return recommendStatusDesc;
    }

    public void setRecommendStatusDesc(String recommendStatusDesc) {
        this.recommendStatusDesc = recommendStatusDesc;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
