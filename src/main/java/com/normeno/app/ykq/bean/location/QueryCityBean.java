/*
 * Answers a lookup by coordinate with the city, its code and the address at that point, plus
 * nearbyAdressList of NearAdressBean entries. SelectDrugstoreContract.getCity returns it.
 */
package com.normeno.app.ykq.bean.location;

import java.util.List;

/**
 * The city and address at a coordinate, with the addresses nearby.
 */
public class QueryCityBean {

    private String cityCode;
    private String city;
    private String address;
    private List<NearAdressBean> nearbyAdressList;

    public String getCityCode() {
        return cityCode;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public List<NearAdressBean> getNearbyAdressList() {
        return nearbyAdressList;
    }
}
