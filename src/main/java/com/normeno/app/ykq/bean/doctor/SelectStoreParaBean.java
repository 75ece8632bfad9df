/*
 * Carries a standard-library id and a stock count, both as Strings, set through the constructor
 * and changeable later through setters; it implements Serializable, so both fields are written
 * along with the object.
 */
package com.normeno.app.ykq.bean.doctor;

import java.io.Serializable;

public class SelectStoreParaBean implements Serializable {
    /**
     * 标准库ID
     */
    private String standardLibraryId;
    /**
     * 库存数量
     */
    private String stockNumber;

    /**
     * Being the only constructor, it removes the default no-argument one, so every instance starts
     * with both values given, possibly null.
     */
    public SelectStoreParaBean(String standardLibraryId,String stockNumber){
        this.standardLibraryId =standardLibraryId;
        this.stockNumber = stockNumber;
    }

    public String getStandardLibraryId() {
        return standardLibraryId;
    }

    public void setStandardLibraryId(String standardLibraryId) {
        this.standardLibraryId = standardLibraryId;
    }

    public String getStockNumber() {
        return stockNumber;
    }

    public void setStockNumber(String stockNumber) {
        this.stockNumber = stockNumber;
    }
}
