/*
 * Holds one doctor's profile record as private fields, each read and written through a plain
 * getter and setter. No method computes, converts, checks or logs anything, so the object carries
 * exactly the values last stored. Fields left unset keep Java defaults: null for the String,
 * Object and List fields, 0 for the three int fields, 0L for the two timestamps, 0.0 for the
 * coordinates and false for the three booleans. Several facts appear twice in different shapes,
 * such as comma-joined text beside a list, and the class does not keep the two shapes in step, so
 * whoever needs both must set both.
 */
package com.normeno.app.ykq.bean.doctor;

import java.util.List;

/**
 * 描述: 医生详细信息
 */

public class DoctorBean {
    /**
     * id : 2--------------------------------------------主键
     * doctorName ---------------------------------------名字
     * doctorInstitutionId : 1-0：未分配，需要选择---------医馆
     * doctorProfessionalTitleId : 1----------------------职称
     * doctorLabel --------------------------------------标签
     * doctorTelPhone -----------------------------------手机
     * doctorSittingNotes : 3--------------------------坐诊时间
     * doctorGoodAt : 感冒,坚持---------------------------擅长
     * doctorIntroduction : 是第二个外界----------------------医生简介
     * doctorHeadPhoto ----------------------------------头像
     * doctorExamineStatus : 1--------------------------审核状态：0待审核，1已审核，2已删除
     * doctorExamineUserId : 8--------------------------审核人Id
     * doctorExamineUserName ----------------------------审核人姓名
     * status : 0---------------------------------------状态：0正常，1删除，2禁用；
     * createUserId : 7---------------------------------创建人Id
     * createUserName -----------------------------------创建人姓名
     * createDateTime : 1514859220000----------------------创建时间（时间戳）
     * updateUserId : 8---------------------------------更新人ID
     * updateUserName -----------------------------------更新人姓名
     * updateDateTime : 1514859234000----------------------更新时间（时间戳）
     * createUserCompany --------------------------------所属公司
     * medicalQualificationCertificate ------------------医师资格证
     * employeeCard -------------------------------------执业证书
     * deptId : 1----------------------------------------科室ID
     * deptName : 牙科-----------------------------------科室名称
     * doctorInstitutionName : 中医1-----------------------医馆名称
     * statusName : 正常---------------------------------状态说明
     * doctorExamineName : 待审核----------------------------审核状态说明
     * doctorProfessionalTitleName : 主任医师----------------职称名称
     * isExpertName : 非专家-------------------------------是否专家说明
     * doctorQrCode : null----------------------------------医生二维码，此对象目前存在有类型不固定的情况
     * doctorMiniAppQrCode : null----------------------------医生微信小程序二维码，此对象目前存在有类型不固定的情况
     * doctorHeadPhotoBig -------------------------------大图
     * factoryId : 202,197--------------------------科室id，逗号分隔
     * factoryName : 01,02-------------------------科室，逗号分隔
     * doctorLableArr : null-----------------------标签，此对象目前存在有类型不固定的情况
     * doctorSittingNotess : 周五 下午, 周四早晨, 周日 晚上------------坐诊时间
     * doctorGoodAts : 擅长: 感冒,------------------擅长
     * doctorIntroductions : 是第二个外界:-------------医生简介
     * easeMoUserPassword -------------------------IM登录密码
     * easeMoUserId -------------------------------IM登录账号
     * doctorIsAttention : true----------------------是否关注
     * institutionStatus : 1-------------------------是否签约医馆
     * inviterUserId : 1-----------------------------邀请人id
     * inviterUserName ------------------------------邀请人姓名
     * inviterUserPhone -----------------------------邀请人电话
     * inviterTopClassId : null-----------------------邀请人上级分类id
     * inviterTwoClassId : null-----------------------邀请人二级分类id
     * inviterTopClass ------------------------------邀请人上级分类
     * inviterTwoClass ------------------------------邀请人上一级分类
     * factoryIdArr : [202,197]------------------------科室id数组
     * factoryNameArr : [] null------------------------科室数组
     * doctorSittingNotesArr : [] null------------------坐诊时间数组
     * doctorGoodAtArr : [] null------------------------擅长数组
     * doctorIntroductionArr : ["等到" ],------------------------医生简介数组
     * distanceStr : 5.2km--------------------------距离
     * doctorPhone ----------------------------------医生电话
     * doctorStatus :true
     * longitude, latitude
     */

    private int id;
    private String doctorName;
    /**
     * Zero is both the value the comment above gives for an unassigned institution and the int
     * default, so a bean whose setter was never called reads as unassigned rather than failing.
     */
    private int doctorInstitutionId;
    private int doctorProfessionalTitleId;
    private String doctorLabel;
    private String doctorTelPhone;
    private String doctorPhone;
    /**
     * Defaults to false until set, and is read through the is-prefixed accessor
     * isDoctorIsInterrogation.
     */
    private boolean doctorIsInterrogation;
    /**
     * Held as text rather than a boolean, so its value is whatever string was stored; nothing in
     * this class turns it into true or false.
     */
    private String doctorIsExpert;
    private String doctorSittingNotes;
    private String doctorGoodAt;
    private String doctorIntroduction;
    private String doctorHeadPhoto;
    /**
     * The approval codes 0, 1 and 2 listed above are kept as text, so a caller testing for the
     * approved state compares with the string "1", not the int 1.
     */
    private String doctorExamineStatus;
    private String doctorExamineUserId;
    private String doctorExamineUserName;
    /**
     * Like the approval state, the status codes are strings; statusName holds separate display
     * text that this class never derives from this code, so the two match only if both were set to
     * match.
     */
    private String status;
    private String createUserId;
    private String createUserName;
    /**
     * A long is needed because a value like the sample 1514859220000 is far above the int maximum
     * of 2147483647 and would overflow if narrowed to int.
     */
    private long createDateTime;
    private String updateUserId;
    private String updateUserName;
    private long updateDateTime;
    private String createUserCompany;
    private String medicalQualificationCertificate;
    private String employeeCard;
    /**
     * Held as a String although the sample value is 1, unlike the int institution and title ids
     * above, so it is compared as text.
     */
    private String deptId;
    private String deptName;
    private String doctorInstitutionName;
    private String statusName;
    private String doctorExamineName;
    private String doctorProfessionalTitleName;
    private String isExpertName;
    /**
     * Declared Object so any value in the data fits; a caller must check the runtime type with
     * instanceof before casting, because a wrong cast throws ClassCastException. The same holds
     * for the mini app code below.
     */
    private Object doctorQrCode;
    private Object doctorMiniAppQrCode;
    private String doctorHeadPhotoBig;
    /**
     * Comma-joined ids such as "202,197"; the same ids as numbers live in factoryIdArr, and
     * setting one never updates the other.
     */
    private String factoryId;
    private String factoryName;
    /**
     * The Object rule of the QR code fields applies here too; doctorLabel above holds label text
     * as a String and is set independently of this field.
     */
    private Object doctorLableArr;
    /**
     * The name ends in a double s and sits beside doctorSittingNotes as a separate value: the
     * sample shows comma-joined day and time text here, while doctorSittingNotes samples a number.
     */
    private String doctorSittingNotess;
    private String doctorGoodAts;
    private String doctorIntroductions;
    private String easeMoUserPassword;
    private String easeMoUserId;
    /**
     * Defaults to false, so a bean built without this value reads as not followed.
     */
    private boolean doctorIsAttention;
    private String institutionStatus;
    private String inviterUserId;
    private String inviterUserName;
    private String inviterUserPhone;
    private String inviterTopClassId;
    private String inviterTwoClassId;
    private String inviterTopClass;
    private String inviterTwoClass;
    /**
     * Display text with its unit attached, such as "5.2km"; no numeric distance is kept, so a
     * caller wanting a number must strip the unit first.
     */
    private String distanceStr;
    /**
     * Integer ids, the list form of factoryId; for example factoryId "202,197" pairs with [202,
     * 197] only if both were set to match.
     */
    private List<Integer> factoryIdArr;
    /**
     * Like the other list fields below, null until set; the table shows both empty and null as
     * possible, so callers check for both before iterating.
     */
    private List<String> factoryNameArr;
    private List<String> doctorSittingNotesArr;
    private List<String> doctorGoodAtArr;
    private List<String> doctorIntroductionArr;
    private boolean doctorStatus;
    /**
     * Both coordinates default to 0.0, which is also a valid position, so an unset location cannot
     * be told apart from one at 0, 0.
     */
    private double longitude;
    private double latitude;


    public boolean isDoctorIsInterrogation() {
        return doctorIsInterrogation;
    }

    public void setDoctorIsInterrogation(boolean doctorIsInterrogation) {
        this.doctorIsInterrogation = doctorIsInterrogation;
    }

    /**
     * Returns 0 when setId was never called, so a 0 here does not by itself prove a real record.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public int getDoctorInstitutionId() {
        return doctorInstitutionId;
    }

    public void setDoctorInstitutionId(int doctorInstitutionId) {
        this.doctorInstitutionId = doctorInstitutionId;
    }

    public int getDoctorProfessionalTitleId() {
        return doctorProfessionalTitleId;
    }

    public void setDoctorProfessionalTitleId(int doctorProfessionalTitleId) {
        this.doctorProfessionalTitleId = doctorProfessionalTitleId;
    }

    public String getDoctorLabel() {
        return doctorLabel;
    }

    public void setDoctorLabel(String doctorLabel) {
        this.doctorLabel = doctorLabel;
    }

    public String getDoctorTelPhone() {
        return doctorTelPhone;
    }

    public void setDoctorTelPhone(String doctorTelPhone) {
        this.doctorTelPhone = doctorTelPhone;
    }

    public String getDoctorPhone() {
        return doctorPhone;
    }

    public void setDoctorPhone(String doctorPhone) {
        this.doctorPhone = doctorPhone;
    }

    /**
     * Despite the is prefix this returns the stored String unchanged, so a caller needing a
     * boolean must interpret the text itself.
     */
    public String isDoctorIsExpert() {
        return doctorIsExpert;
    }

    public void setDoctorIsExpert(String doctorIsExpert) {
        this.doctorIsExpert = doctorIsExpert;
    }

    public String getDoctorSittingNotes() {
        return doctorSittingNotes;
    }

    public void setDoctorSittingNotes(String doctorSittingNotes) {
        this.doctorSittingNotes = doctorSittingNotes;
    }

    public String getDoctorGoodAt() {
        return doctorGoodAt;
    }

    public void setDoctorGoodAt(String doctorGoodAt) {
        this.doctorGoodAt = doctorGoodAt;
    }

    public String getDoctorIntroduction() {
        return doctorIntroduction;
    }

    public void setDoctorIntroduction(String doctorIntroduction) {
        this.doctorIntroduction = doctorIntroduction;
    }

    public String getDoctorHeadPhoto() {
        return doctorHeadPhoto;
    }

    public void setDoctorHeadPhoto(String doctorHeadPhoto) {
        this.doctorHeadPhoto = doctorHeadPhoto;
    }

    public String getDoctorExamineStatus() {
        return doctorExamineStatus;
    }

    public void setDoctorExamineStatus(String doctorExamineStatus) {
        this.doctorExamineStatus = doctorExamineStatus;
    }

    public String getDoctorExamineUserId() {
        return doctorExamineUserId;
    }

    public void setDoctorExamineUserId(String doctorExamineUserId) {
        this.doctorExamineUserId = doctorExamineUserId;
    }

    public String getDoctorExamineUserName() {
        return doctorExamineUserName;
    }

    public void setDoctorExamineUserName(String doctorExamineUserName) {
        this.doctorExamineUserName = doctorExamineUserName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    /**
     * Returns the raw long as stored; no conversion to a date or time type happens in this class.
     */
    public long getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(long createDateTime) {
        this.createDateTime = createDateTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName;
    }

    public long getUpdateDateTime() {
        return updateDateTime;
    }

    public void setUpdateDateTime(long updateDateTime) {
        this.updateDateTime = updateDateTime;
    }

    public String getCreateUserCompany() {
        return createUserCompany;
    }

    public void setCreateUserCompany(String createUserCompany) {
        this.createUserCompany = createUserCompany;
    }

    public String getMedicalQualificationCertificate() {
        return medicalQualificationCertificate;
    }

    public void setMedicalQualificationCertificate(String medicalQualificationCertificate) {
        this.medicalQualificationCertificate = medicalQualificationCertificate;
    }

    public String getEmployeeCard() {
        return employeeCard;
    }

    public void setEmployeeCard(String employeeCard) {
        this.employeeCard = employeeCard;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDoctorInstitutionName() {
        return doctorInstitutionName;
    }

    public void setDoctorInstitutionName(String doctorInstitutionName) {
        this.doctorInstitutionName = doctorInstitutionName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getDoctorExamineName() {
        return doctorExamineName;
    }

    public void setDoctorExamineName(String doctorExamineName) {
        this.doctorExamineName = doctorExamineName;
    }

    public String getDoctorProfessionalTitleName() {
        return doctorProfessionalTitleName;
    }

    public void setDoctorProfessionalTitleName(String doctorProfessionalTitleName) {
        this.doctorProfessionalTitleName = doctorProfessionalTitleName;
    }

    public String getIsExpertName() {
        return isExpertName;
    }

    public void setIsExpertName(String isExpertName) {
        this.isExpertName = isExpertName;
    }

    /**
     * Returns the same reference setDoctorQrCode stored, with its runtime type unchanged.
     */
    public Object getDoctorQrCode() {
        return doctorQrCode;
    }

    public void setDoctorQrCode(Object doctorQrCode) {
        this.doctorQrCode = doctorQrCode;
    }

    public Object getDoctorMiniAppQrCode() {
        return doctorMiniAppQrCode;
    }

    public void setDoctorMiniAppQrCode(Object doctorMiniAppQrCode) {
        this.doctorMiniAppQrCode = doctorMiniAppQrCode;
    }

    public String getDoctorHeadPhotoBig() {
        return doctorHeadPhotoBig;
    }

    public void setDoctorHeadPhotoBig(String doctorHeadPhotoBig) {
        this.doctorHeadPhotoBig = doctorHeadPhotoBig;
    }

    public String getFactoryId() {
        return factoryId;
    }

    /**
     * Replaces only the comma-joined text; factoryIdArr and factoryName keep their earlier values.
     */
    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    /**
     * Returns the stored Object as is, so the instanceof rule from the field applies to every
     * caller.
     */
    public Object getDoctorLableArr() {
        return doctorLableArr;
    }

    public void setDoctorLableArr(Object doctorLableArr) {
        this.doctorLableArr = doctorLableArr;
    }

    public String getDoctorSittingNotess() {
        return doctorSittingNotess;
    }

    public void setDoctorSittingNotess(String doctorSittingNotess) {
        this.doctorSittingNotess = doctorSittingNotess;
    }

    public String getDoctorGoodAts() {
        return doctorGoodAts;
    }

    public void setDoctorGoodAts(String doctorGoodAts) {
        this.doctorGoodAts = doctorGoodAts;
    }

    public String getDoctorIntroductions() {
        return doctorIntroductions;
    }

    public void setDoctorIntroductions(String doctorIntroductions) {
        this.doctorIntroductions = doctorIntroductions;
    }

    public String getEaseMoUserPassword() {
        return easeMoUserPassword;
    }

    public void setEaseMoUserPassword(String easeMoUserPassword) {
        this.easeMoUserPassword = easeMoUserPassword;
    }

    public String getEaseMoUserId() {
        return easeMoUserId;
    }

    public void setEaseMoUserId(String easeMoUserId) {
        this.easeMoUserId = easeMoUserId;
    }

    public boolean isDoctorIsAttention() {
        return doctorIsAttention;
    }

    public void setDoctorIsAttention(boolean doctorIsAttention) {
        this.doctorIsAttention = doctorIsAttention;
    }

    public String getInstitutionStatus() {
        return institutionStatus;
    }

    public void setInstitutionStatus(String institutionStatus) {
        this.institutionStatus = institutionStatus;
    }

    public String getInviterUserId() {
        return inviterUserId;
    }

    public void setInviterUserId(String inviterUserId) {
        this.inviterUserId = inviterUserId;
    }

    public String getInviterUserName() {
        return inviterUserName;
    }

    public void setInviterUserName(String inviterUserName) {
        this.inviterUserName = inviterUserName;
    }

    public String getInviterUserPhone() {
        return inviterUserPhone;
    }

    public void setInviterUserPhone(String inviterUserPhone) {
        this.inviterUserPhone = inviterUserPhone;
    }

    public String getInviterTopClassId() {
        return inviterTopClassId;
    }

    public void setInviterTopClassId(String inviterTopClassId) {
        this.inviterTopClassId = inviterTopClassId;
    }

    public String getInviterTwoClassId() {
        return inviterTwoClassId;
    }

    public void setInviterTwoClassId(String inviterTwoClassId) {
        this.inviterTwoClassId = inviterTwoClassId;
    }

    public String getInviterTopClass() {
        return inviterTopClass;
    }

    public void setInviterTopClass(String inviterTopClass) {
        this.inviterTopClass = inviterTopClass;
    }

    public String getInviterTwoClass() {
        return inviterTwoClass;
    }

    public void setInviterTwoClass(String inviterTwoClass) {
        this.inviterTwoClass = inviterTwoClass;
    }

    /**
     * Returns the stored list reference itself, not a copy, so adding to or clearing the returned
     * list changes this bean's list.
     */
    public List<Integer> getFactoryIdArr() {
        return factoryIdArr;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through
     * getFactoryIdArr; factoryId is left as it was.
     */
    public void setFactoryIdArr(List<Integer> factoryIdArr) {
        this.factoryIdArr = factoryIdArr;
    }

    public List<String> getFactoryNameArr() {
        return factoryNameArr;
    }

    public void setFactoryNameArr(List<String> factoryNameArr) {
        this.factoryNameArr = factoryNameArr;
    }

    public List<String> getDoctorSittingNotesArr() {
        return doctorSittingNotesArr;
    }

    public void setDoctorSittingNotesArr(List<String> doctorSittingNotesArr) {
        this.doctorSittingNotesArr = doctorSittingNotesArr;
    }

    public List<String> getDoctorGoodAtArr() {
        return doctorGoodAtArr;
    }

    public void setDoctorGoodAtArr(List<String> doctorGoodAtArr) {
        this.doctorGoodAtArr = doctorGoodAtArr;
    }

    public List<String> getDoctorIntroductionArr() {
        return doctorIntroductionArr;
    }

    public void setDoctorIntroductionArr(List<String> doctorIntroductionArr) {
        this.doctorIntroductionArr = doctorIntroductionArr;
    }

    /**
     * Returns the text with its unit, or null if never set.
     */
    public String getDistanceStr() {
        return distanceStr;
    }

    public void setDistanceStr(String distanceStr) {
        this.distanceStr = distanceStr;
    }

    public boolean isDoctorStatus() {
        return doctorStatus;
    }

    public void setDoctorStatus(boolean doctorStatus) {
        this.doctorStatus = doctorStatus;
    }

    /**
     * Returns 0.0 if setLongitude was never called, which matches a real longitude of 0.
     */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * Stores any double with no range check, so a value beyond plus or minus 90 is kept as given.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
