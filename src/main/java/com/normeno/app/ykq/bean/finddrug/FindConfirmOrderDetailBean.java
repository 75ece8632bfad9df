/*
 * Maps a JSON object onto price totals, prescription and coupon flags, a drugstore's identity,
 * location and contact details, a list of goods, and a small set of counts keyed by numeric
 * strings. Gson fills the fields by reflection and matches JSON keys to field names unless
 * @SerializedName overrides them, so the field names are part of the data format. Each nested
 * GoodsBean carries its own ImagesBean list. Every field is reached through a plain getter and
 * setter that perform no checks and copy nothing, so lists and nested beans are shared with
 * callers.
 */
package com.normeno.app.ykq.bean.finddrug;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson leaves a field at its Java default when its key is absent or null: 0 for ints, 0.0 for
 * doubles, false for booleans, and null for objects and lists. Callers should therefore null-check
 * goods, supportAttr, goodAndNums and coupons before use.
 */
public class FindConfirmOrderDetailBean {
    /**
     * Prices are binary doubles, so sums can pick up rounding noise; for example, 0.1 + 0.2 gives
     * 0.30000000000000004. Round or format amounts before display. The class does not derive
     * afterDiscountPrice from the other two prices; it only stores what it is given.
     */
    private double totalPrice;
    private double discountPrice;
    private double afterDiscountPrice;
    /**
     * These booleans should arrive as JSON true or false. A quoted string is read with
     * Boolean.parseBoolean, so "1" or "yes" becomes false, and a bare number makes Gson throw
     * JsonSyntaxException.
     */
    private boolean medicinesIsPrescribe;
    private boolean couponStatus;
    private boolean source;
    /**
     * Held as an int, so Gson accepts a numeric string such as "12" and converts it. A non-numeric
     * string fails the whole parse with JsonSyntaxException.
     */
    private int drugstoreId;
    private String drugstoreName;
    private String drugstoreAdress;
    /**
     * Coordinates default to 0.0 when missing. That is also a real point, so a missing location
     * cannot be told from one at 0,0 by value alone.
     */
    private double latitude;
    private double longitude;
    private String tel;
    private String businessHours;
    private String drugstoreSign;
    /**
     * onLineStatus and isMedicare are integer codes whose meanings are not defined here; any int
     * the JSON carries is stored as is.
     */
    private int onLineStatus;
    private int isMedicare;
    private String headPhoto;
    /**
     * Bound to the JSON key goodAndNums; only the two numeric keys declared in GoodAndNumsBean are
     * read from that object.
     */
    private GoodAndNumsBean goodAndNums;
    /**
     * Typed as Object, so Gson builds whatever the JSON holds: a LinkedTreeMap for an object, an
     * ArrayList for an array, a Double for any number, a String, a Boolean, or null. Callers must
     * check the type and cast, and integers arrive as doubles, so 3 becomes 3.0.
     */
    private Object coupons;
    /**
     * Both lists are null when their key is absent, while an empty JSON array gives an empty list,
     * so null and empty mean different things here.
     */
    private List<String> supportAttr;
    private List<GoodsBean> goods;

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getAfterDiscountPrice() {
        return afterDiscountPrice;
    }

    public void setAfterDiscountPrice(double afterDiscountPrice) {
        this.afterDiscountPrice = afterDiscountPrice;
    }

    public String getDrugstoreSign() {
        return drugstoreSign;
    }

    public void setDrugstoreSign(String drugstoreSign) {
        this.drugstoreSign = drugstoreSign;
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

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getIsMedicare() {
        return isMedicare;
    }

    public void setIsMedicare(int isMedicare) {
        this.isMedicare = isMedicare;
    }

    public int getOnLineStatus() {
        return onLineStatus;
    }

    public void setOnLineStatus(int onLineStatus) {
        this.onLineStatus = onLineStatus;
    }

    public GoodAndNumsBean getGoodAndNums() {
        return goodAndNums;
    }

    public void setGoodAndNums(GoodAndNumsBean goodAndNums) {
        this.goodAndNums = goodAndNums;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public Object getCoupons() {
        return coupons;
    }

    public void setCoupons(Object coupons) {
        this.coupons = coupons;
    }

    public boolean isCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(boolean couponStatus) {
        this.couponStatus = couponStatus;
    }

    public boolean isSource() {
        return source;
    }

    public void setSource(boolean source) {
        this.source = source;
    }

    public List<String> getSupportAttr() {
        return supportAttr;
    }

    public void setSupportAttr(List<String> supportAttr) {
        this.supportAttr = supportAttr;
    }

    /**
     * Returns the stored list itself, so adding, removing or sorting through the result changes
     * this bean's goods.
     */
    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * One entry in goods, holding a medicine's ids, names, maker, prices, stock, area, status and
     * images. Fields typed Object accept any JSON shape, while the int and double fields make Gson
     * reject non-numeric values.
     */
    public static class GoodsBean {
        /**
         * Fields declared Object, such as createDateTime, diagnosisId and the phoneticize names,
         * keep whatever JSON value arrives. A numeric timestamp comes back as a Double, and a
         * string stays a String.
         */
        private Object createDateTime;
        private String medicinesSpecifications;
        private String medicinesSalePhoto;
        private String medicinesName;
        private int medicinesUtil;
        private double medicinesPrice;
        private double medicinesSellPrice;
        private Object diagnosisId;
        private Object medicinesNameShortPhoneticize;
        private Object medicinesNameLongPhoneticize;
        private String medicinesCommonName;
        private Object medicinesCommonNamePhoneticize;
        private Object medicinesPackageUtil;
        private String medicinesCompany;
        private Object medicinesBarCode;
        private Object medicinesTypeGroupCode;
        private Object medicinesTypeGroup;
        private Object medicinesMinUseUtil;
        private Object medicinesTakeMethod;
        private Object medicinesDosage;
        private Object medicinesFrequency;
        private String medicinesDescription;
        private Object medicinesPhoto;
        private String medicinesSharePhoto;
        private int medicinesId;
        /**
         * stock is an int, so a missing key reads as 0, the same as a real stock of zero.
         */
        private int stock;
        private int areaId;
        private String status;
        private int smartMedicinesId;
        /**
         * The field is named isActivity, so Gson binds the JSON key isActivity, even though the
         * accessors are isActivity and setActivity. Renaming the field to activity would change
         * which key is read.
         */
        private boolean isActivity;
        private int id;
        private Object medicinesCode;
        /**
         * null when absent. Otherwise each element is an ImagesBean built from one JSON object in
         * the images array, kept in array order.
         */
        private List<ImagesBean> images;

        public boolean isActivity() {
            return isActivity;
        }

        /**
         * The parameter is named activity rather than isActivity, so the bare assignment already
         * targets the field without this.
         */
        public void setActivity(boolean activity) {
            isActivity = activity;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getCreateDateTime() {
            return createDateTime;
        }

        public void setCreateDateTime(Object createDateTime) {
            this.createDateTime = createDateTime;
        }

        public String getMedicinesSpecifications() {
            return medicinesSpecifications;
        }

        public void setMedicinesSpecifications(String medicinesSpecifications) {
            this.medicinesSpecifications = medicinesSpecifications;
        }

        public String getMedicinesSalePhoto() {
            return medicinesSalePhoto;
        }

        public void setMedicinesSalePhoto(String medicinesSalePhoto) {
            this.medicinesSalePhoto = medicinesSalePhoto;
        }

        public String getMedicinesName() {
            return medicinesName;
        }

        public void setMedicinesName(String medicinesName) {
            this.medicinesName = medicinesName;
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

        public double getMedicinesSellPrice() {
            return medicinesSellPrice;
        }

        public void setMedicinesSellPrice(double medicinesSellPrice) {
            this.medicinesSellPrice = medicinesSellPrice;
        }

        public Object getDiagnosisId() {
            return diagnosisId;
        }

        public void setDiagnosisId(Object diagnosisId) {
            this.diagnosisId = diagnosisId;
        }

        public Object getMedicinesNameShortPhoneticize() {
            return medicinesNameShortPhoneticize;
        }

        public void setMedicinesNameShortPhoneticize(Object medicinesNameShortPhoneticize) {
            this.medicinesNameShortPhoneticize = medicinesNameShortPhoneticize;
        }

        public Object getMedicinesNameLongPhoneticize() {
            return medicinesNameLongPhoneticize;
        }

        public void setMedicinesNameLongPhoneticize(Object medicinesNameLongPhoneticize) {
            this.medicinesNameLongPhoneticize = medicinesNameLongPhoneticize;
        }

        public String getMedicinesCommonName() {
            return medicinesCommonName;
        }

        public void setMedicinesCommonName(String medicinesCommonName) {
            this.medicinesCommonName = medicinesCommonName;
        }

        public Object getMedicinesCommonNamePhoneticize() {
            return medicinesCommonNamePhoneticize;
        }

        public void setMedicinesCommonNamePhoneticize(Object medicinesCommonNamePhoneticize) {
            this.medicinesCommonNamePhoneticize = medicinesCommonNamePhoneticize;
        }

        public Object getMedicinesCode() {
            return medicinesCode;
        }

        public void setMedicinesCode(Object medicinesCode) {
            this.medicinesCode = medicinesCode;
        }

        public Object getMedicinesPackageUtil() {
            return medicinesPackageUtil;
        }

        public void setMedicinesPackageUtil(Object medicinesPackageUtil) {
            this.medicinesPackageUtil = medicinesPackageUtil;
        }

        public String getMedicinesCompany() {
            return medicinesCompany;
        }

        public void setMedicinesCompany(String medicinesCompany) {
            this.medicinesCompany = medicinesCompany;
        }

        public Object getMedicinesBarCode() {
            return medicinesBarCode;
        }

        public void setMedicinesBarCode(Object medicinesBarCode) {
            this.medicinesBarCode = medicinesBarCode;
        }

        public Object getMedicinesTypeGroupCode() {
            return medicinesTypeGroupCode;
        }

        public void setMedicinesTypeGroupCode(Object medicinesTypeGroupCode) {
            this.medicinesTypeGroupCode = medicinesTypeGroupCode;
        }

        public Object getMedicinesTypeGroup() {
            return medicinesTypeGroup;
        }

        public void setMedicinesTypeGroup(Object medicinesTypeGroup) {
            this.medicinesTypeGroup = medicinesTypeGroup;
        }

        public Object getMedicinesMinUseUtil() {
            return medicinesMinUseUtil;
        }

        public void setMedicinesMinUseUtil(Object medicinesMinUseUtil) {
            this.medicinesMinUseUtil = medicinesMinUseUtil;
        }

        public Object getMedicinesTakeMethod() {
            return medicinesTakeMethod;
        }

        public void setMedicinesTakeMethod(Object medicinesTakeMethod) {
            this.medicinesTakeMethod = medicinesTakeMethod;
        }

        public Object getMedicinesDosage() {
            return medicinesDosage;
        }

        public void setMedicinesDosage(Object medicinesDosage) {
            this.medicinesDosage = medicinesDosage;
        }

        public Object getMedicinesFrequency() {
            return medicinesFrequency;
        }

        public void setMedicinesFrequency(Object medicinesFrequency) {
            this.medicinesFrequency = medicinesFrequency;
        }

        public String getMedicinesDescription() {
            return medicinesDescription;
        }

        public void setMedicinesDescription(String medicinesDescription) {
            this.medicinesDescription = medicinesDescription;
        }

        public Object getMedicinesPhoto() {
            return medicinesPhoto;
        }

        public void setMedicinesPhoto(Object medicinesPhoto) {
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

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getSmartMedicinesId() {
            return smartMedicinesId;
        }

        public void setSmartMedicinesId(int smartMedicinesId) {
            this.smartMedicinesId = smartMedicinesId;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        /**
         * One image record for a goods entry, holding id, fk_id, fk_type, URL, name, img_type, and
         * a times value of any JSON shape.
         */
        public static class ImagesBean {
            private int id;
            /**
             * The field names use underscores, so with Gson's default naming they bind to the JSON
             * keys fk_id, fk_type, img_url, img_name and img_type exactly.
             */
            private int fk_id;
            private int fk_type;
            private String img_url;
            private String img_name;
            private int img_type;
            /**
             * times is Object, so a numeric value comes back as a Double and an object as a
             * LinkedTreeMap; cast only after checking the type.
             */
            private Object times;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getFk_id() {
                return fk_id;
            }

            public void setFk_id(int fk_id) {
                this.fk_id = fk_id;
            }

            public int getFk_type() {
                return fk_type;
            }

            public void setFk_type(int fk_type) {
                this.fk_type = fk_type;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getImg_name() {
                return img_name;
            }

            public void setImg_name(String img_name) {
                this.img_name = img_name;
            }

            public int getImg_type() {
                return img_type;
            }

            public void setImg_type(int img_type) {
                this.img_type = img_type;
            }

            public Object getTimes() {
                return times;
            }

            public void setTimes(Object times) {
                this.times = times;
            }
        }
    }

    /**
     * Reads only two counts from a JSON object whose keys are numeric strings. Gson ignores any
     * other keys in that object, and a missing key leaves its count at 0.
     */
    public static class GoodAndNumsBean {


        @SerializedName("356")
        private int value356;
        /**
         * Same mapping for the key "364". The key string must match the JSON exactly, so "0364" or
         * "364 " would not bind.
         */
        @SerializedName("364")
        private int value364;

        public int getValue356() {
            return value356;
        }

        public void setValue356(int value356) {
            this.value356 = value356;
        }

        public int getValue364() {
            return value364;
        }

        public void setValue364(int value364) {
            this.value364 = value364;
        }
    }
}
