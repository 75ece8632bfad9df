/*
 * Pairs a region code with its display name.
 */
package com.normeno.app.ykq.bean.doctor;

/**
 * A province, city or district of the address picker.
 */
public class ProvinceBean {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
