/*
 * Holds one medicine's data as mutable fields with paired getters and setters, plus a selection
 * flag; there is no logic, so nothing is validated or derived and each field is read back exactly
 * as set. Dosage, frequency and take method are each kept three ways: a raw String, a
 * TakeMethodBean status and a separate String with the Str suffix. The examine status exists only
 * as a TakeMethodBean. Because the class is Serializable, Java serialization of an instance
 * succeeds only when every non-null TakeMethodBean it holds is Serializable too.
 */
package com.normeno.app.ykq.bean.common;

import com.normeno.app.ykq.bean.doctor.TakeMethodBean;

import java.io.Serializable;

/**
 * 当前药方实体
 */
public class DrugInfoBean implements Serializable {

    /**
     * Starts false and changes only through setSelect; no other field or method reads it.
     */
    private boolean select = false;
    /**
     * The three int ids read 0 when a source never sets them, so 0 cannot be told apart from an
     * unset id.
     */
    private int id;
    private int smartMedicinesId;
    private int medicinesRecommendId;
    private String medicinesBarCode;
    private String medicinesCode;
    private String medicinesCommonName;
    private String medicinesCompany;
    /**
     * Each TakeMethodBean field holds a reference: its setter stores the caller's object, not a
     * copy, so later changes to that object show through this bean.
     */
    private TakeMethodBean medicinesDosageStatus;
    private String medicinesDosage;
    /**
     * This is the only status with no raw String or Str partner, unlike dosage, frequency and take
     * method.
     */
    private TakeMethodBean medicinesExamineStatus;
    private String medicinesFrequency;
    private String medicinesImageUrl;
    private String medicinesMinUseUtil;
    private String medicinesName;
    private String medicinesPackageUtil;
    private String medicinesSpecifications;
    private String medicinesTakeMethod;
    private TakeMethodBean medicinesTakeMethodStatus;
    private TakeMethodBean medicinesFrequencyStatus;
    private String medicinesTypeGroup;
    /**
     * Unlike the String fields medicinesMinUseUtil and medicinesPackageUtil, this unit is an int
     * and reads 0 until set.
     */
    private int medicinesUtil;
    /**
     * The three Str fields are set separately from their raw and status partners, and no method
     * derives one from another, so a caller that changes one must update the others itself to keep
     * them consistent.
     */
    private String medicinesDosageStr;
    private String medicinesFrequencyStr;
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
     * removing or retyping a field changes it, and instances serialized before the change then
     * fail to load.
     */
    private String medicinesTakeMethodStr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMedicinesBarCode() {
        return medicinesBarCode;
    }

    public void setMedicinesBarCode(String medicinesBarCode) {
        this.medicinesBarCode = medicinesBarCode;
    }

    public String getMedicinesCode() {
        return medicinesCode;
    }

    public void setMedicinesCode(String medicinesCode) {
        this.medicinesCode = medicinesCode;
    }

    public String getMedicinesCommonName() {
        return medicinesCommonName;
    }

    public void setMedicinesCommonName(String medicinesCommonName) {
        this.medicinesCommonName = medicinesCommonName;
    }

    public String getMedicinesCompany() {
        return medicinesCompany;
    }

    public void setMedicinesCompany(String medicinesCompany) {
        this.medicinesCompany = medicinesCompany;
    }

    public String getMedicinesDosage() {
        return medicinesDosage;
    }

    public void setMedicinesDosage(String medicinesDosage) {
        this.medicinesDosage = medicinesDosage;
    }

    public TakeMethodBean getMedicinesExamineStatus() {
        return medicinesExamineStatus;
    }

    public void setMedicinesExamineStatus(TakeMethodBean medicinesExamineStatus) {
        this.medicinesExamineStatus = medicinesExamineStatus;
    }

    public String getMedicinesFrequency() {
        return medicinesFrequency;
    }

    public void setMedicinesFrequency(String medicinesFrequency) {
        this.medicinesFrequency = medicinesFrequency;
    }

    public String getMedicinesImageUrl() {
        return medicinesImageUrl;
    }

    public void setMedicinesImageUrl(String medicinesImageUrl) {
        this.medicinesImageUrl = medicinesImageUrl;
    }

    public String getMedicinesMinUseUtil() {
        return medicinesMinUseUtil;
    }

    public void setMedicinesMinUseUtil(String medicinesMinUseUtil) {
        this.medicinesMinUseUtil = medicinesMinUseUtil;
    }

    public String getMedicinesName() {
        return medicinesName;
    }

    public void setMedicinesName(String medicinesName) {
        this.medicinesName = medicinesName;
    }

    public String getMedicinesPackageUtil() {
        return medicinesPackageUtil;
    }

    public void setMedicinesPackageUtil(String medicinesPackageUtil) {
        this.medicinesPackageUtil = medicinesPackageUtil;
    }

    public String getMedicinesSpecifications() {
        return medicinesSpecifications;
    }

    public void setMedicinesSpecifications(String medicinesSpecifications) {
        this.medicinesSpecifications = medicinesSpecifications;
    }

    public String getMedicinesTakeMethod() {
        return medicinesTakeMethod;
    }

    public void setMedicinesTakeMethod(String medicinesTakeMethod) {
        this.medicinesTakeMethod = medicinesTakeMethod;
    }


    public String getMedicinesTypeGroup() {
        return medicinesTypeGroup;
    }

    public void setMedicinesTypeGroup(String medicinesTypeGroup) {
        this.medicinesTypeGroup = medicinesTypeGroup;
    }

    public TakeMethodBean getMedicinesTakeMethodStatus() {
        return medicinesTakeMethodStatus;
    }

    public void setMedicinesTakeMethodStatus(TakeMethodBean medicinesTakeMethodStatus) {
        this.medicinesTakeMethodStatus = medicinesTakeMethodStatus;
    }

    public TakeMethodBean getMedicinesFrequencyStatus() {
        return medicinesFrequencyStatus;
    }

    public void setMedicinesFrequencyStatus(TakeMethodBean medicinesFrequencyStatus) {
        this.medicinesFrequencyStatus = medicinesFrequencyStatus;
    }

    public TakeMethodBean getMedicinesDosageStatus() {
        return medicinesDosageStatus;
    }

    public void setMedicinesDosageStatus(TakeMethodBean medicinesDosageStatus) {
        this.medicinesDosageStatus = medicinesDosageStatus;
    }

    public int getMedicinesUtil() {
        return medicinesUtil;
    }

    public void setMedicinesUtil(int medicinesUtil) {
        this.medicinesUtil = medicinesUtil;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * This is the only constructor and it takes no arguments, so every instance starts with
     * default values (null references, 0 ids, a false flag) and is filled only through setters.
     */
    public DrugInfoBean() {
    }

    public int getSmartMedicinesId() {
        return smartMedicinesId;
    }

    public void setSmartMedicinesId(int smartMedicinesId) {
        this.smartMedicinesId = smartMedicinesId;
    }

    public String getMedicinesFrequencyStr() {
        return medicinesFrequencyStr;
    }

    public void setMedicinesFrequencyStr(String medicinesFrequencyStr) {
        this.medicinesFrequencyStr = medicinesFrequencyStr;
    }

    public String getMedicinesDosageStr() {
        return medicinesDosageStr;
    }

    public void setMedicinesDosageStr(String medicinesDosageStr) {
        this.medicinesDosageStr = medicinesDosageStr;
    }

    public String getMedicinesTakeMethodStr() {
        return medicinesTakeMethodStr;
    }

    public void setMedicinesTakeMethodStr(String medicinesTakeMethodStr) {
        this.medicinesTakeMethodStr = medicinesTakeMethodStr;
    }

    public int getMedicinesRecommendId() {
        return medicinesRecommendId;
    }

    public void setMedicinesRecommendId(int medicinesRecommendId) {
        this.medicinesRecommendId = medicinesRecommendId;
    }

}
