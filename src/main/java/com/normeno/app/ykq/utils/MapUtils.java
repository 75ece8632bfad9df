/*
 * Builds each map app's own URI from the destination's latitude, longitude and URL-encoded name.
 * It then sends an ACTION_VIEW intent limited to that app's package. open starts the activity
 * directly, so callers can use isAppInstalled to check the package first.
 */
package com.normeno.app.ykq.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Route planning in the installed map apps, to a destination given in GCJ-02 coordinates.
 */
public class MapUtils {

    private MapUtils() {
    }

    public static boolean isAppInstalled(Activity activity, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package; that is the only
            // failure caught here.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openBaiduMap(Activity activity, double lat, double lon, String name) {
        // The name is encoded so that spaces or '&' in it cannot break the query. For example, lat
        // 39.9 and lon 116.4 give latlng:39.9,116.4.
        open(activity, "com.baidu.BaiduMap", "baidumap://map/direction?destination=latlng:" + lat + "," + lon
                + "|name:" + UrlUtils.encode(name) + "&coord_type=gcj02&mode=driving");
    }

    public static void openGaodeMap(Activity activity, double lat, double lon, String name) {
        open(activity, "com.autonavi.minimap", "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lon
                + "&dname=" + UrlUtils.encode(name) + "&dev=0&t=0");
    }

    public static void openTencentMap(Activity activity, double lat, double lon, String name) {
        open(activity, "com.tencent.map", "qqmap://map/routeplan?type=drive&to=" + UrlUtils.encode(name)
                + "&tocoord=" + lat + "," + lon);
    }

    private static void open(Activity activity, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage sends the URI to that app only, not to any other handler of the scheme.
        intent.setPackage(packageName);
        activity.startActivity(intent);
    }
}
