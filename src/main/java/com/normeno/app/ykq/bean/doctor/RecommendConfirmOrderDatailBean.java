/*
 * Stores the details of one recommended drugstore order: the store's identity, location and
 * contact data, several price figures, delivery and medicare flags, the user's address, and the
 * ordered medicines as nested MedicinesBean rows. There is no logic beyond getter and setter
 * pairs, so values are kept exactly as set, with no checks, copies or derived fields. Primitive
 * fields read 0, 0.0 or false until set and reference fields read null, so readers must treat
 * those defaults as possibly unset.
 */
package com.normeno.app.ykq.bean.doctor;

import java.util.List;

public class RecommendConfirmOrderDatailBean  {

    /**
     * Defaults to false until set; its accessor follows the boolean pattern isMedicinesIsPrescribe
     * rather than a get-prefixed name.
     */
    private boolean medicinesIsPrescribe;
    /**
     * Stays 0 when never set, so a zero here cannot tell an unset store apart from a store whose
     * id really is 0.
     */
    private int drugstoreId;
    private String drugstoreName;
    private String institutionName;
    private String drugstoreAdress;
    /**
     * Latitude and longitude are plain doubles with no range check; when neither is set both read
     * 0.0, so a store without coordinates looks like a point at 0,0.
     */
    private double latitude;
    private double longitude;
    private String tel;
    /**
     * Stored independently of totalPrice and discountPrice; nothing in this class computes one
     * from the others or from the medicines list, so whoever fills the bean must keep them
     * consistent.
     */
    private double price;
    /**
     * 商家签名
     */
    private String drugstoreSign;
    private String businessHours;
    private double totalPrice;
    /**
     * An int rather than a boolean, reached through two accessor pairs, isDelivery/setDelivery and
     * getIsDelivery/setIsDelivery, which all read and write this one field.
     */
    private int isDelivery;
    /**
     * Held by reference and null until setUserAddress is called; the bean does not copy the
     * address object.
     */
    private RecommendDrugAddressBean userAddress;
    /**
     * 医保节省金额
     */
    private double discountPrice;
    /**
     * Kept as a String while the other prices are doubles, so a caller must parse it before any
     * arithmetic and handle null or non-numeric text.
     */
    private String deliveryPrice;
    private String deliveryDrugstoreName;
    /**
     * A boolean that reads false until set, so an order that was never given a status looks the
     * same as one explicitly set to false.
     */
    private boolean orderStatus;
    /**
     * An int flag like isDelivery, reading 0 until set; the class gives no meaning to particular
     * values.
     */
    private int isMedicare;
    /**
     * Separate from the diagnosisId on each MedicinesBean; nothing here keeps the order-level
     * value and the per-line values equal.
     */
    private int diagnosisId;
    /**
     * 商家支持属性
     */
    private List<String> supportAttr;

    /**
     * A String, while actualPlayType is an int; no conversion or consistency check between the two
     * happens in this class.
     */
    private String playType;
    /**
     * Holds the order lines; null until set, and the list passed to setMedicines is stored as the
     * same reference.
     */
    private List<MedicinesBean> medicines;
    private int actualPlayType;

    public String getDrugstoreSign() {
        return drugstoreSign;
    }

    public void setDrugstoreSign(String drugstoreSign) {
        this.drugstoreSign = drugstoreSign;
    }

    public String getDeliveryDrugstoreName() {
        return deliveryDrugstoreName;
    }

    public void setDeliveryDrugstoreName(String deliveryDrugstoreName) {
        this.deliveryDrugstoreName = deliveryDrugstoreName;
    }

    public String getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(String deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public RecommendDrugAddressBean getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(RecommendDrugAddressBean userAddress) {
        this.userAddress = userAddress;
    }

    public boolean isMedicinesIsPrescribe() {
        return medicinesIsPrescribe;
    }

    public void setMedicinesIsPrescribe(boolean medicinesIsPrescribe) {
        this.medicinesIsPrescribe = medicinesIsPrescribe;
    }

    public int getDrugstoreId() {
        return drugstoreId;
    }

    public void setDrugstoreId(int drugstoreId) {
        this.drugstoreId = drugstoreId;
    }

    public String getDrugstoreName() {
        return drugstoreName;
    }

    public void setDrugstoreName(String drugstoreName) {
        this.drugstoreName = drugstoreName;
    }

    public String getDrugstoreAdress() {
        return drugstoreAdress;
    }

    public void setDrugstoreAdress(String drugstoreAdress) {
        this.drugstoreAdress = drugstoreAdress;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public boolean isOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(boolean orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getIsMedicare() {
        return isMedicare;
    }

    public void setIsMedicare(int isMedicare) {
        this.isMedicare = isMedicare;
    }

    public int getDiagnosisId() {
        return diagnosisId;
    }

    public void setDiagnosisId(int diagnosisId) {
        this.diagnosisId = diagnosisId;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference show up in
     * this bean; it is null if never set.
     */
    public List<String> getSupportAttr() {
        return supportAttr;
    }

    public void setSupportAttr(List<String> supportAttr) {
        this.supportAttr = supportAttr;
    }

    public List<MedicinesBean> getMedicines() {
        return medicines;
    }

    public void setMedicines(List<MedicinesBean> medicines) {
        this.medicines = medicines;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    /**
     * Returns the same int as getIsDelivery despite the is-prefix; for example, after
     * setIsDelivery(1) both isDelivery() and getIsDelivery() return 1.
     */
    public int isDelivery() {
        return isDelivery;
    }

    /**
     * Writes the same field as setIsDelivery, so whichever of the two is called last decides the
     * value.
     */
    public void setDelivery(int isDelivery) {
        this.isDelivery = isDelivery;
    }

    public int getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(int isDelivery) {
        this.isDelivery = isDelivery;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public int getActualPlayType() {
        return actualPlayType;
    }

    public void setActualPlayType(int actualPlayType) {
        this.actualPlayType = actualPlayType;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    /**
     * Static nested, so instances are created without an outer order object; each one describes a
     * single medicine line and, like the outer class, holds plain fields behind accessors.
     */
    public static class MedicinesBean {

        /**
         * Held as a long, unlike the String createDateTime in SelectDrugBean; no unit conversion
         * or formatting is done here.
         */
        private long createDateTime;
        private int diagnosisId;
        /**
         * id, medicinesId and smartMedicinesId are three separate ints, each defaulting to 0; none
         * is derived from another.
         */
        private int id;
        private int medicinesId;
        private String medicinesBarCode;
        private String medicinesCode;
        private String medicinesCompany;
        /**
         * medicinesDiscountPrice and medicinesPrice are doubles, while thirdPrice and
         * medicinesSmartFacePrice are Strings, so comparing them needs parsing first.
         */
        private double medicinesDiscountPrice;
        private String medicinesName;
        private String medicinesDescription;
        private String medicinesPackageUtil;
        private String medicinesPhoto;
        private double medicinesPrice;
        private String medicinesSalePhoto;
        private String medicinesSharePhoto;
        private String medicinesSpecifications;
        /**
         * The numeric code and the medicinesTypeGroup text are stored separately; setting one does
         * not update the other.
         */
        private int medicinesTypeGroupCode;
        private String medicinesTypeGroup;
        private String medicinesMinUseUtil;
        /**
         * An int, while the related medicinesPackageUtil and medicinesMinUseUtil fields are
         * Strings.
         */
        private int medicinesUtil;
        /**
         * The phoneticized name fields are only stored; nothing here generates them from
         * medicinesName or medicinesCommonName, so they stay null unless set.
         */
        private String medicinesNameShortPhoneticize;
        private String medicinesNameLongPhoneticize;
        private String medicinesTakeMethod;
        private String medicinesCommonNamePhoneticize;
        private String medicinesCommonName;
        private String medicinesFrequency;
        private String medicinesDosage;
        /**
         * Kept as free text; the class defines no allowed values.
         */
        private String recommendStatus;
        private int smartMedicinesId;
        private String thirdPrice;
        /**
         * Typed as Object, so any value can be stored and a reader must check its runtime type
         * before casting.
         */
        private Object productCode;

        /**
         * A String with no fixed set of values checked here.
         */
        private String medicinesSettingPriceType;

        private String medicinesSmartFacePrice;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMedicinesName() {
            return medicinesName;
        }

        public void setMedicinesName(String medicinesName) {
            this.medicinesName = medicinesName;
        }

        public String getMedicinesSpecifications() {
            return medicinesSpecifications;
        }

        public void setMedicinesSpecifications(String medicinesSpecifications) {
            this.medicinesSpecifications = medicinesSpecifications;
        }

        public double getMedicinesDiscountPrice() {
            return medicinesDiscountPrice;
        }

        public void setMedicinesDiscountPrice(double medicinesDiscountPrice) {
            this.medicinesDiscountPrice = medicinesDiscountPrice;
        }

        public String getMedicinesSalePhoto() {
            return medicinesSalePhoto;
        }

        public void setMedicinesSalePhoto(String medicinesSalePhoto) {
            this.medicinesSalePhoto = medicinesSalePhoto;
        }

        public int getMedicinesUtil() {
            return medicinesUtil;
        }

        public void setMedicinesUtil(int medicinesUtil) {
            this.medicinesUtil = medicinesUtil;
        }

        public double getMedicinesPrice() {
            return medicinesPrice;
        }

        public void setMedicinesPrice(double medicinesPrice) {
            this.medicinesPrice = medicinesPrice;
        }

        public String getThirdPrice() {
            return thirdPrice;
        }

        public void setThirdPrice(String thirdPrice) {
            this.thirdPrice = thirdPrice;
        }

        public int getDiagnosisId() {
            return diagnosisId;
        }

        public void setDiagnosisId(int diagnosisId) {
            this.diagnosisId = diagnosisId;
        }

        public long getCreateDateTime() {
            return createDateTime;
        }

        public void setCreateDateTime(long createDateTime) {
            this.createDateTime = createDateTime;
        }

        public String getMedicinesNameShortPhoneticize() {
            return medicinesNameShortPhoneticize;
        }

        public void setMedicinesNameShortPhoneticize(String medicinesNameShortPhoneticize) {
            this.medicinesNameShortPhoneticize = medicinesNameShortPhoneticize;
        }

        public String getMedicinesNameLongPhoneticize() {
            return medicinesNameLongPhoneticize;
        }

        public void setMedicinesNameLongPhoneticize(String medicinesNameLongPhoneticize) {
            this.medicinesNameLongPhoneticize = medicinesNameLongPhoneticize;
        }

        public String getMedicinesCommonName() {
            return medicinesCommonName;
        }

        public void setMedicinesCommonName(String medicinesCommonName) {
            this.medicinesCommonName = medicinesCommonName;
        }

        public String getMedicinesCommonNamePhoneticize() {
            return medicinesCommonNamePhoneticize;
        }

        public void setMedicinesCommonNamePhoneticize(String medicinesCommonNamePhoneticize) {
            this.medicinesCommonNamePhoneticize = medicinesCommonNamePhoneticize;
        }

        public String getMedicinesCode() {
            return medicinesCode;
        }

        public void setMedicinesCode(String medicinesCode) {
            this.medicinesCode = medicinesCode;
        }

        public String getMedicinesPackageUtil() {
            return medicinesPackageUtil;
        }

        public void setMedicinesPackageUtil(String medicinesPackageUtil) {
            this.medicinesPackageUtil = medicinesPackageUtil;
        }

        public String getMedicinesCompany() {
            return medicinesCompany;
        }

        public void setMedicinesCompany(String medicinesCompany) {
            this.medicinesCompany = medicinesCompany;
        }

        public String getMedicinesBarCode() {
            return medicinesBarCode;
        }

        public void setMedicinesBarCode(String medicinesBarCode) {
            this.medicinesBarCode = medicinesBarCode;
        }

        public int getMedicinesTypeGroupCode() {
            return medicinesTypeGroupCode;
        }

        public void setMedicinesTypeGroupCode(int medicinesTypeGroupCode) {
            this.medicinesTypeGroupCode = medicinesTypeGroupCode;
        }

        public String getMedicinesTypeGroup() {
            return medicinesTypeGroup;
        }

        public void setMedicinesTypeGroup(String medicinesTypeGroup) {
            this.medicinesTypeGroup = medicinesTypeGroup;
        }

        public String getMedicinesMinUseUtil() {
            return medicinesMinUseUtil;
        }

        public void setMedicinesMinUseUtil(String medicinesMinUseUtil) {
            this.medicinesMinUseUtil = medicinesMinUseUtil;
        }

        public String getMedicinesTakeMethod() {
            return medicinesTakeMethod;
        }

        public void setMedicinesTakeMethod(String medicinesTakeMethod) {
            this.medicinesTakeMethod = medicinesTakeMethod;
        }

        public String getMedicinesDosage() {
            return medicinesDosage;
        }

        public void setMedicinesDosage(String medicinesDosage) {
            this.medicinesDosage = medicinesDosage;
        }

        public String getMedicinesFrequency() {
            return medicinesFrequency;
        }

        public void setMedicinesFrequency(String medicinesFrequency) {
            this.medicinesFrequency = medicinesFrequency;
        }

        public String getMedicinesDescription() {
            return medicinesDescription;
        }

        public void setMedicinesDescription(String medicinesDescription) {
            this.medicinesDescription = medicinesDescription;
        }

        public String getMedicinesPhoto() {
            return medicinesPhoto;
        }

        public void setMedicinesPhoto(String medicinesPhoto) {
            this.medicinesPhoto = medicinesPhoto;
        }

        public String getMedicinesSharePhoto() {
            return medicinesSharePhoto;
        }

        public void setMedicinesSharePhoto(String medicinesSharePhoto) {
            this.medicinesSharePhoto = medicinesSharePhoto;
        }

        public int getMedicinesId() {
            return medicinesId;
        }

        public void setMedicinesId(int medicinesId) {
            this.medicinesId = medicinesId;
        }

        public String getRecommendStatus() {
            return recommendStatus;
        }

        public void setRecommendStatus(String recommendStatus) {
            this.recommendStatus = recommendStatus;
        }

        public int getSmartMedicinesId() {
            return smartMedicinesId;
        }

        public void setSmartMedicinesId(int smartMedicinesId) {
            this.smartMedicinesId = smartMedicinesId;
        }

        /**
         * Returns whatever object was stored, which may be null or of any type.
         */
        public Object getProductCode() {
            return productCode;
        }

        public void setProductCode(Object productCode) {
            this.productCode = productCode;
        }

        public String getMedicinesSettingPriceType() {
            return medicinesSettingPriceType;
        }

        public void setMedicinesSettingPriceType(String medicinesSettingPriceType) {
            this.medicinesSettingPriceType = medicinesSettingPriceType;
        }

        public String getMedicinesSmartFacePrice() {
            return medicinesSmartFacePrice;
        }

        public void setMedicinesSmartFacePrice(String medicinesSmartFacePrice) {
            this.medicinesSmartFacePrice = medicinesSmartFacePrice;
        }
    }
}
