/*
 * Keeps an address with its latitude and longitude as strings, so a caller must parse them before
 * doing any arithmetic.
 */
package com.normeno.app.ykq.bean.location;

/**
 * An address near the located point.
 */
public class NearAdressBean {

    private String adress;
    private String latitude;
    private String longitude;

    public String getAdress() {
        return adress;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
