/*
 * Holds one medicine's record: text fields for names, codes, maker, dosage, frequency, packaging
 * and image URL, the ints id and medicinesUtil, four TakeMethodBean status objects, and a boolean
 * select flag. Each field is private and is reached only through a getter and setter that store
 * and return the value as given, with no checks, so null and empty strings pass straight through.
 * Implementing Serializable lets a whole instance be written out and read back as one object
 * graph.
 */
package com.normeno.app.ykq.bean.drug;

import com.normeno.app.ykq.bean.doctor.TakeMethodBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * retyping a member changes that value, and instances serialized before the change then fail to
 * deserialize with InvalidClassException.
 */
public class DrugInfoBean implements Serializable {
    private int id;
    private String medicinesBarCode;
    private String medicinesCode;
    private String medicinesCommonName;
    private String medicinesCompany;
    private String medicinesDosage;
    /**
     * The four TakeMethodBean fields are serialized along with this object. If any of them is
     * non-null and its class does not implement Serializable, writeObject throws
     * NotSerializableException; null ones serialize without trouble.
     */
    private TakeMethodBean medicinesDosageStatus;
    private TakeMethodBean medicinesExamineStatus;
    private String medicinesFrequency;
    private TakeMethodBean medicinesFrequencyStatus;
    private String medicinesImgUrl;
    private String medicinesMinUseUtil;
    private String medicinesName;
    private String medicinesPackageUtil;
    private String medicinesSpecifications;
    private String medicinesTakeMethod;
    private TakeMethodBean medicinesTakeMethodStatus;
    private String medicinesTypeGroup;
    /**
     * Unlike the text fields, medicinesUtil and id are ints. An unset value reads back as 0 rather
     * than null, so it cannot be told apart from a real 0.
     */
    private int medicinesUtil;

    /**
     * The flag is not transient, so its value travels with the rest of the object through
     * serialization; a freshly built instance starts unselected.
     */
    private boolean select = false;//判断是否被选中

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

    /**
     * Returns the same TakeMethodBean object that was stored, not a copy, so changes made through
     * it are seen by this bean.
     */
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

    public String getMedicinesImgUrl() {
        return medicinesImgUrl;
    }

    public void setMedicinesImgUrl(String medicinesImgUrl) {
        this.medicinesImgUrl = medicinesImgUrl;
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

    /**
     * Only this setter changes the flag and nothing in the class resets it, so callers that reuse
     * an instance must clear the flag themselves.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

}
