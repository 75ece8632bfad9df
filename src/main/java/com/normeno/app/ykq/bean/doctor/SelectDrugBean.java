/*
 * Holds one diagnosis record used when selecting drugs: ids, patient and doctor details, a
 * recording path and duration, and a list of DrugInfoBean medicines. Every field except that list
 * is a String, including age, createDateTime and voiceTime, so callers parse them before doing any
 * arithmetic or date handling. Values are stored exactly as set, with no validation, conversion or
 * copying, and every field reads null until set.
 */
package com.normeno.app.ykq.bean.doctor;

import com.normeno.app.ykq.bean.common.DrugInfoBean;

import java.util.List;

public class SelectDrugBean  {
    /**
     *  诊后详情：诊断ID
     */
    private String id;
    /**
     * 病历上传ID
     */
    private String gruopPurchaseUserDiagnosis;
    /**
     * 录音文件地址
     */
    private String diagnosisDoctorRideoPath;
    /**
     * 录音时间
     */
    private String voiceTime;
    /**
     * 病例上传人姓名
     */
    private String name;
    /**
     *  诊断人姓名
     */
    private String doctorName;
    /**
     * 问诊时间
     */
    private String createDateTime;
    /**
     * 医生头像
     */
    private String doctorHeadPhoto;
    /**
     * 身份证号
     */
    private String identCard;
    /**
     * 医生所属医院
     */
    private String doctorInstitution;
    /**
     * 医院logo
     */
    private String organSign;
    /**
     * 手机号码
     */
    private String phone;

    /**
     * 科室
     */
    private String officeName;
    /**
     * 性别
     */
    private String sex;
    /**
     * 年龄
     */
    private String age;
    /**
     * 药品列表
     */
    private List<DrugInfoBean> medicineList;

    /**
     * The diagnosis id is a String here, not an int as diagnosisId is in
     * RecommendConfirmOrderDatailBean, so a caller passing it between the two must convert.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDiagnosisDoctorRideoPath() {
        return diagnosisDoctorRideoPath;
    }

    public void setDiagnosisDoctorRideoPath(String diagnosisDoctorRideoPath) {
        this.diagnosisDoctorRideoPath = diagnosisDoctorRideoPath;
    }

    /**
     * Returns the raw text; a caller that needs a number must parse it and cope with null.
     */
    public String getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Returns the age as stored text; for example "35" must be parsed before comparison, and null
     * or non-numeric text has to be handled by the caller.
     */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGruopPurchaseUserDiagnosis() {
        return gruopPurchaseUserDiagnosis;
    }

    public void setGruopPurchaseUserDiagnosis(String gruopPurchaseUserDiagnosis) {
        this.gruopPurchaseUserDiagnosis = gruopPurchaseUserDiagnosis;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    /**
     * A String rather than a long, so no time zone or format is fixed by this class.
     */
    public String getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public String getDoctorHeadPhoto() {
        return doctorHeadPhoto;
    }

    public void setDoctorHeadPhoto(String doctorHeadPhoto) {
        this.doctorHeadPhoto = doctorHeadPhoto;
    }

    /**
     * Returns the value exactly as stored.
     */
    public String getIdentCard() {
        return identCard;
    }

    public void setIdentCard(String identCard) {
        this.identCard = identCard;
    }

    public String getDoctorInstitution() {
        return doctorInstitution;
    }

    public void setDoctorInstitution(String doctorInstitution) {
        this.doctorInstitution = doctorInstitution;
    }

    public String getOrganSign() {
        return organSign;
    }

    public void setOrganSign(String organSign) {
        this.organSign = organSign;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this bean; it
     * is null if never set.
     */
    public List<DrugInfoBean> getMedicineList() {
        return medicineList;
    }

    public void setMedicineList(List<DrugInfoBean> medicineList) {
        this.medicineList = medicineList;
    }

}
