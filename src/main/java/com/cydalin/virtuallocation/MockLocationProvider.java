/*
 * Registers a named location provider as a test provider with LocationManager and feeds it
 * synthetic fixes. The constructor removes any provider of that name, adds it back and enables it.
 * If it fails with an IllegalArgumentException saying "already exists", it removes and re-adds the
 * provider once. After any failure other than a rethrown retry, it saves the lowercase device
 * model under "devicesRemove" in SPUtils. pushLocation works only after the constructor has
 * registered the provider. shutdown removes the provider and ignores any error.
 */
package com.cydalin.virtuallocation;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.SystemClock;

import com.socks.library.KLog;
import com.cydalin.common.util.SPUtils;

public class MockLocationProvider {
    String providerName;
    /**
     * Loaded from SPUtils key "devicesRemove" (empty by default), only logged here, and
     * overwritten with the model after a failed registration.
     */
    String devicesRemove;
    /**
     * Kept so that each push and shutdown can fetch the LocationManager again.
     */
    Context ctx;

    @SuppressWarnings("deprecation")
    public MockLocationProvider(String name, Context ctx) {
        this.providerName = name;
        this.ctx = ctx;
        devicesRemove = SPUtils.getInstance(ctx).getString("devicesRemove", "");
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        String model = android.os.Build.MODEL.toLowerCase();
        try {
            KLog.d("MockLocationProvider", "devicesRemove:" + devicesRemove + " model:" + model);
            KLog.d("MockLocationProvider", "removeTestProvider:" + name);
            try {
                // Removing first clears a provider left from an earlier run, so the add below does
                // not fail with "already exists". Catching Throwable lets the add go ahead even
                // when there was nothing to remove.
                lm.removeTestProvider(name);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // In argument order the flags mean no network, satellite or cell requirement, no
            // monetary cost, no altitude, but speed and bearing supported.
            lm.addTestProvider(providerName, false, false, false, false, false, true, true, Criteria.POWER_LOW, Criteria.ACCURACY_COARSE);
            lm.setTestProviderEnabled(providerName, true);
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e("MockLocationProvider", "e:" + e.toString());
            KLog.e("MockLocationProvider", "exception model:" + model);
            // A SecurityException is only logged and not rethrown, so the constructor returns
            // normally with no provider registered, and the next push fails.
            if (e instanceof SecurityException) {
                if (e.toString().toLowerCase().contains("not allowed")) {
                    KLog.e("MockLocationProvider", "SecurityException catch");
                }

            } else if (e instanceof IllegalArgumentException) {
                if (e.toString().toLowerCase().contains("already exists")) {
                    KLog.e("MockLocationProvider", "IllegalArgumentException catch");
                    try {
                        // provider is left over: remove it and register it again
                        lm.removeTestProvider(providerName);
                        lm.addTestProvider(providerName, false, false, false, false, false, true,
                                true, Criteria.POWER_LOW, Criteria.ACCURACY_COARSE);
                        lm.setTestProviderEnabled(providerName, true);
                        KLog.e("MockLocationProvider", "LocationManager remove add set success");
                    } catch (Exception retryException) {
                        retryException.printStackTrace();
                        // A failed retry escapes the constructor, which skips saving the model
                        // below.
                        throw retryException;
                    }
                }
            }
            // Reached after every caught exception that is not rethrown, including a successful
            // retry.
            devicesRemove = model;
            SPUtils.getInstance(ctx).putString("devicesRemove", devicesRemove);
        }
    }

    /**
     * Builds a complete fix with fixed altitude, speed, bearing and accuracy around the given
     * coordinates. Both wall-clock time and elapsed-realtime nanos are set because the framework
     * rejects a Location missing either.
     */
    public void pushLocation(double lat, double lon) {
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        Location mockLocation = new Location(providerName);
        mockLocation.setLatitude(lat);   //纬度
        mockLocation.setLongitude(lon); //经度
        mockLocation.setAltitude(3.0f);  //高度
        mockLocation.setTime(System.currentTimeMillis());
        mockLocation.setSpeed(0.01f);  //移动速度
        mockLocation.setBearing(1);  //角度
        mockLocation.setAccuracy(2);
        // These three accuracy setters exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mockLocation.setBearingAccuracyDegrees(0.1F);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mockLocation.setVerticalAccuracyMeters(0.1f);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mockLocation.setSpeedAccuracyMetersPerSecond(0.01f);
        }
        mockLocation.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());

        try {
            // Only a SecurityException is handled here: the provider is removed and the push fails
            // silently. Other exceptions, such as an unknown provider, propagate to the caller.
            lm.setTestProviderLocation(providerName, mockLocation);
        } catch (SecurityException securityException) {
            lm.removeTestProvider(providerName);
            KLog.d("catch exception " + securityException + " \nmsg:" + securityException.getMessage());
            return;
        }
    }

    /**
     * Catches Throwable, so tearing down never throws to the caller, even when the provider is
     * already gone.
     */
    public void shutdown() {
        try {
            LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
            lm.removeTestProvider(providerName);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
