package com.normeno.app.ykq.misc;

/**
 * Location result handed to the tabs of the group-buy home. Each pair is one callback under two
 * names: an implementer overrides one name of the success pair, and one of the failure pair or none.
 */
public interface LocationCallback {

    default void onLocationChanged(double latitude, double longitude, int drugStoreId) {
        onLocationSuccess(latitude, longitude, drugStoreId);
    }

    default void onLocationSuccess(double latitude, double longitude, int drugStoreId) {
        onLocationChanged(latitude, longitude, drugStoreId);
    }

    default void onLocateFailed() {
        showLoadFailed();
    }

    default void showLoadFailed() {
    }
}
