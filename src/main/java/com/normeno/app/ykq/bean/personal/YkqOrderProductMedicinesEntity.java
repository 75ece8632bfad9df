/*
 * Holds one product line of an order as a plain data holder, with a getter and setter per field
 * and no logic between them. Because it implements Serializable, an instance can be written with
 * Java serialization as long as every field value can be, and here all fields are String or
 * double.
 */
package com.normeno.app.ykq.bean.personal;

import java.io.Serializable;

/**
 * description：商品信息
 */
public class YkqOrderProductMedicinesEntity implements Serializable {
    /**
     * Kept as text, unlike the two double prices, so any arithmetic with them needs parsing first;
     * it is null until set.
     */
    private String discountOrder;//优惠金额
    private String medicinesName;//品牌
    private String medicinesSpecifications;//    规格: string
    private double medicinesSalePrice;//价格
    private String medicinesPhoto;//药品图片: string
    /**
     * The quantity is a String, not a number, so a caller summing quantities must parse it and
     * handle null.
     */
    private String orderMedicinesUtil;//下单时的数量
    private String medicinesCommonName;//药品的通用名称
    /**
     * Both this and medicinesSalePrice read 0.0 until set, so an unset price cannot be told apart
     * from a real zero.
     */
    private double medicinesPrice;

    public String getDiscountOrder() {
        return discountOrder;
    }

    public void setDiscountOrder(String discountOrder) {
        this.discountOrder = discountOrder;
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


    public double getMedicinesSalePrice() {
        return medicinesSalePrice;
    }

    public void setMedicinesSalePrice(double medicinesSalePrice) {
        this.medicinesSalePrice = medicinesSalePrice;
    }

    public String getMedicinesPhoto() {
        return medicinesPhoto;
    }

    public void setMedicinesPhoto(String medicinesPhoto) {
        this.medicinesPhoto = medicinesPhoto;
    }

    public String getOrderMedicinesUtil() {
        return orderMedicinesUtil;
    }

    public void setOrderMedicinesUtil(String orderMedicinesUtil) {
        this.orderMedicinesUtil = orderMedicinesUtil;
    }

    public String getMedicinesCommonName() {
        return medicinesCommonName;
    }

    public void setMedicinesCommonName(String medicinesCommonName) {
        this.medicinesCommonName = medicinesCommonName;
    }

    public double getMedicinesPrice() {
        return medicinesPrice;
    }

    public void setMedicinesPrice(double medicinesPrice) {
        this.medicinesPrice = medicinesPrice;
    }
}
