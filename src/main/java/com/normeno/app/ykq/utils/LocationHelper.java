/*
 * Holds one lazily created LocationHelper, made with double-checked locking. Its constructor loads
 * the three stored strings once. Each setter writes the field and AppPreferences together, so
 * memory and storage agree. getLat and getLng are aliases. getCity and getCityCode ignore these
 * fields: they read the saved AddressBean from AppPreferences on every call and return null when
 * none is saved.
 */
package com.normeno.app.ykq.utils;

import com.normeno.app.ykq.bean.location.AddressBean;

/**
 * The last location fix: coordinates as decimal strings and the address, kept in memory and in
 * the preferences so a restart still has them. City and city code are those of the saved address.
 */
public class LocationHelper {

    private static final String LATITUDE_KEY = "location_latitude";
    private static final String LONGITUDE_KEY = "location_longitude";
    private static final String ADDRESS_KEY = "location_address";

    /**
     * volatile, so a thread that sees a non-null instance also sees the field writes made by the
     * constructor.
     */
    private static volatile LocationHelper instance;

    private String latitude;
    private String longitude;
    private String address;

    private LocationHelper() {
        AppPreferences preferences = AppPreferences.getInstance();
        latitude = preferences.getString(LATITUDE_KEY);
        longitude = preferences.getString(LONGITUDE_KEY);
        address = preferences.getString(ADDRESS_KEY);
    }

    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                // Checked again inside the lock, since two threads can both pass the first test
                // before either creates the instance.
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
        AppPreferences.getInstance().putString(LATITUDE_KEY, latitude);
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
        AppPreferences.getInstance().putString(LONGITUDE_KEY, longitude);
    }

    public String getLat() {
        return getLatitude();
    }

    public String getLng() {
        return getLongitude();
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
        AppPreferences.getInstance().putString(ADDRESS_KEY, address);
    }

    public String getCity() {
        AddressBean saved = AppPreferences.getInstance().getAddress();
        return saved == null ? null : saved.getCity();
    }

    public String getCityCode() {
        AddressBean saved = AppPreferences.getInstance().getAddress();
        return saved == null ? null : saved.getCityCode();
    }
}
