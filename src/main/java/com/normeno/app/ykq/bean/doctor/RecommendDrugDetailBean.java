/*
 * Read-only recommendation record: patient and doctor details, symptom and diagnosis texts, an
 * optional voice note and the recommended drugs. Every value except the drug list is a string, age
 * and voiceTime included, so any arithmetic needs parsing by the reader.
 */
package com.normeno.app.ykq.bean.doctor;

import com.normeno.app.ykq.bean.common.DrugInfoBean;
import java.util.List;

/**
 * A doctor's drug recommendation for a patient.
 */
public class RecommendDrugDetailBean {

    private String name;
    private String nickName;
    private String sex;
    private String age;
    private String officeName;
    private String groupPurchaseUserSymptom;
    private String gruopPurchaseUserDiagnosis;
    private String doctorName;
    private String doctorHeadPhoto;
    /**
     * A preformatted time string; nothing here parses it.
     */
    private String createDateTime;
    private String diagnosisDoctorRideoPath;//voice note url
    private String voiceTime;
    /**
     * Null when no drugs were set, since no default list is assigned.
     */
    private List<DrugInfoBean> medicineList;

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getOfficeName() {
        return officeName;
    }

    public String getGroupPurchaseUserSymptom() {
        return groupPurchaseUserSymptom;
    }

    public String getGruopPurchaseUserDiagnosis() {
        return gruopPurchaseUserDiagnosis;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorHeadPhoto() {
        return doctorHeadPhoto;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public String getDiagnosisDoctorRideoPath() {
        return diagnosisDoctorRideoPath;
    }

    public String getVoiceTime() {
        return voiceTime;
    }

    public List<DrugInfoBean> getMedicineList() {
        return medicineList;
    }
}
