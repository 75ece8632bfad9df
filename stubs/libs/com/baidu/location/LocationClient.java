// Stand-in for the location SDK's LocationClient (Baidu location, not served), backed by the device's
// LocationManager: while started it keeps the GPS (when the option opens it) and network providers updating,
// and reports the newest last known fix after a moment (a first fix takes a device some time) and then every scan span (a span under 1000 ms reports once).
// Without a fix it reports TypeCriteriaException.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    /** A device needs a moment for its first fix; the screens that start locating lay out their views meanwhile. */
    private static final long FIRST_FIX_MILLIS = 500;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final LocationListener updates = location -> { };
    private final Runnable tick = this::report;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) return;
        started = true;
        for (String provider : providers()) {
            try {
                locationManager.requestLocationUpdates(provider, option.getScanSpan(), 0, updates, Looper.getMainLooper());
            } catch (RuntimeException e) {
                // the provider is missing or location permission is not granted
            }
        }
        handler.postDelayed(tick, FIRST_FIX_MILLIS);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
        locationManager.removeUpdates(updates);
    }

    private void report() {
        Location best = null;
        for (String provider : providers()) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            } catch (RuntimeException e) {
                // as above: no fix from this provider
            }
        }
        // Only the type and coordinates are filled in; the SDK's own result also carries the fix's
        // accuracy radius and, when the option asks for it, an address.
        BDLocation result = best == null ? new BDLocation(BDLocation.TypeCriteriaException, 0, 0)
                : new BDLocation(LocationManager.GPS_PROVIDER.equals(best.getProvider()) ? BDLocation.TypeGpsLocation
                : BDLocation.TypeNetWorkLocation, best.getLatitude(), best.getLongitude());
        if (option.getScanSpan() >= 1000) handler.postDelayed(tick, option.getScanSpan());
        for (BDAbstractLocationListener listener : listeners) listener.onReceiveLocation(result);
    }

    private String[] providers() {
        return option.isOpenGps() ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER};
    }
}
