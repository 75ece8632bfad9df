/*
 * onLocationChanged is the only method an implementer must write, and it delivers the coordinates
 * and a store id together.
 */
package com.normeno.app.ykq.misc;

/**
 * Location result handed to the tabs of the group-buy home. An implementer may leave the failure
 * alone.
 */
public interface LocationCallback {

    void onLocationChanged(double latitude, double longitude, int drugStoreId);

    default void onLocateFailed() {
    }
}
