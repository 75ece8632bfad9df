// Stand-in for the location SDK's BDAbstractLocationListener (Baidu location, not served).
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
