/*
 * Holds one goods item, with fields assigned through the setters or, through the Gson
 * SerializedName annotations, from JSON whose keys may vary. Two fields each accept two
 * alternative JSON keys, so differing response shapes end up in the same field. getProductName
 * builds a display label from whichever name fields are filled and gets its common-name part from
 * getLocalCommonName. The product id accessors read and write medicinesId rather than the
 * annotated productId field.
 */
package com.normeno.app.ykq.bean.finddrug;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class GoodsItemBean {
    /**
     * 是否是活动商品
     */
    private boolean isActivity;

    private String commonName;

    /**
     * Gson fills this from the JSON key "id" or its alternate "product_id".
     */
    @SerializedName(value = "id", alternate = {"product_id"}) private int productId;
    private int stock;
    private String product_name;
    private String img;
    private String product_spec;
    /**
     * Gson fills this from "sellingPric" or the alternate "medicinesSellPrice", so either response
     * shape reaches getSellingPrice.
     */
    @SerializedName(value = "sellingPric", alternate = {"medicinesSellPrice"}) private double sellingPrice;
    private double price;
    private int count;
    private String medicinesName;
    private String medicinesCommonName;
    /**
     * 是否为处方药
     */
    private boolean medicinesIsPrescribe;

    private String medicinesIsNumb;

    public String mDrugStoreId;

    public String classifyId;
    public String classifyName;
    public String medicinesCompany;
    public String productUnit;

    public int medicinesId;



    public boolean isActivity() {
        return isActivity;
    }

    public void setActivity(boolean activity) {
        isActivity = activity;
    }

    public String getMedicinesIsNumb() {
        return medicinesIsNumb;
    }

    public void setMedicinesIsNumb(String medicinesIsNumb) {
        this.medicinesIsNumb = medicinesIsNumb;
    }

    public boolean getMedicinesIsPrescribe() {
        return medicinesIsPrescribe;
    }

    public void setMedicinesIsPrescribe(boolean medicinesIsPrescribe) {
        this.medicinesIsPrescribe = medicinesIsPrescribe;
    }

    public String getMedicinesCommonName() {
        return medicinesCommonName;
    }

    public void setMedicinesCommonName(String medicinesCommonName) {
        this.medicinesCommonName = medicinesCommonName;
    }

    public String getCommonName() {
        return commonName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getMedicinesName() {
        return medicinesName;
    }

    public void setMedicinesName(String medicinesName) {
        this.medicinesName = medicinesName;
    }

    /**
     * Picks the first non-empty name of product_name and medicinesName, then appends a space and
     * the common name. For example, product_name "A" with commonName "B" gives "A B". When both
     * names are empty, only the common name is returned. When the common name is empty, the result
     * ends in a trailing space, as in "A ".
     */
    public String getProductName() {
        if (TextUtils.isEmpty(product_name)) {
            if (TextUtils.isEmpty(this.medicinesName)) {
                return getLocalCommonName();
            }
            return medicinesName + " " + getLocalCommonName();
        } else {
            return product_name + " " + getLocalCommonName();
        }
    }

    /**
     * Falls back from commonName to medicinesCommonName and then to an empty string, so callers
     * always get a non-null value; TextUtils.isEmpty treats null and "" alike.
     */
    private String getLocalCommonName() {
        if (TextUtils.isEmpty(commonName)) {
            if (TextUtils.isEmpty(medicinesCommonName)) {
                return "";
            }
            return medicinesCommonName;
        }
        return commonName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getProduct_spec() {
        return product_spec;
    }

    public void setProduct_spec(String product_spec) {
        this.product_spec = product_spec;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    // The product id exposed here is backed by medicinesId
    public int getProductId() {
        return medicinesId;
    }

    public void setProductId(int productId) {
        this.medicinesId = productId;
    }


}
