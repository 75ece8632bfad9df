/*
 * Describes one recommendation record: a countdown, a creation time, the diagnosing doctor's id,
 * name, photo and title, a diagnosis id, several status fields and a list of
 * YkqMedicinesRecommendListBean entries. Every field has a getter and setter that store and return
 * the value unchanged, with no parsing, validation or cross-field logic.
 */
package com.normeno.app.ykq.bean.home;

import java.util.List;

public class RecommendDrugBean {

    /**
     * A long with no unit fixed here, and this class never decrements or recomputes it, so the
     * value stays as last set.
     */
    private long countdown;
    /**
     * Kept as a string, and nothing here parses or formats it.
     */
    private String createDateTime;
    /**
     * Id fields default to 0 when never set, and this class cannot tell that apart from a real id
     * of 0.
     */
    private int diagnosisDoctorId;
    private String diagnosisDoctorName;
    private int diagnosisId;
    /**
     * Four status strings are stored side by side and set independently, and nothing keeps the
     * coded forms and their text forms in step.
     */
    private String diagnosisStatus;
    private String diagnosisStatusForApp;
    private String diagnosisStatusForAppStr;
    private String diagnosisStatusStr;
    private String doctorHeadPhoto;
    private String doctorProfessionalTitle;
    private String gruopPurchaseUserDiagnosis;
    /**
     * This id is separate from diagnosisId and diagnosisDoctorId, and none of the three is
     * compared with or derived from another here.
     */
    private int id;
    /**
     * The getter hands back the stored list itself, so a caller's additions or removals change
     * this bean, and it is null until set.
     */
    private List<YkqMedicinesRecommendListBean> ykqMedicinesRecommendList;

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public int getDiagnosisDoctorId() {
        return diagnosisDoctorId;
    }

    public void setDiagnosisDoctorId(int diagnosisDoctorId) {
        this.diagnosisDoctorId = diagnosisDoctorId;
    }

    public String getDiagnosisDoctorName() {
        return diagnosisDoctorName;
    }

    public void setDiagnosisDoctorName(String diagnosisDoctorName) {
        this.diagnosisDoctorName = diagnosisDoctorName;
    }

    public int getDiagnosisId() {
        return diagnosisId;
    }

    public void setDiagnosisId(int diagnosisId) {
        this.diagnosisId = diagnosisId;
    }

    public String getDiagnosisStatus() {
        return diagnosisStatus;
    }

    public void setDiagnosisStatus(String diagnosisStatus) {
        this.diagnosisStatus = diagnosisStatus;
    }

    public String getDiagnosisStatusForApp() {
        return diagnosisStatusForApp;
    }

    public void setDiagnosisStatusForApp(String diagnosisStatusForApp) {
        this.diagnosisStatusForApp = diagnosisStatusForApp;
    }

    public String getDiagnosisStatusForAppStr() {
        return diagnosisStatusForAppStr;
    }

    public void setDiagnosisStatusForAppStr(String diagnosisStatusForAppStr) {
        this.diagnosisStatusForAppStr = diagnosisStatusForAppStr;
    }

    public String getDiagnosisStatusStr() {
        return diagnosisStatusStr;
    }

    public void setDiagnosisStatusStr(String diagnosisStatusStr) {
        this.diagnosisStatusStr = diagnosisStatusStr;
    }

    public String getDoctorHeadPhoto() {
        return doctorHeadPhoto;
    }

    public void setDoctorHeadPhoto(String doctorHeadPhoto) {
        this.doctorHeadPhoto = doctorHeadPhoto;
    }

    public String getDoctorProfessionalTitle() {
        return doctorProfessionalTitle;
    }

    public void setDoctorProfessionalTitle(String doctorProfessionalTitle) {
        this.doctorProfessionalTitle = doctorProfessionalTitle;
    }

    public String getGruopPurchaseUserDiagnosis() {
        return gruopPurchaseUserDiagnosis;
    }

    public void setGruopPurchaseUserDiagnosis(String gruopPurchaseUserDiagnosis) {
        this.gruopPurchaseUserDiagnosis = gruopPurchaseUserDiagnosis;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<YkqMedicinesRecommendListBean> getYkqMedicinesRecommendList() {
        return ykqMedicinesRecommendList;
    }

    public void setYkqMedicinesRecommendList(List<YkqMedicinesRecommendListBean> ykqMedicinesRecommendList) {
        this.ykqMedicinesRecommendList = ykqMedicinesRecommendList;
    }
}
