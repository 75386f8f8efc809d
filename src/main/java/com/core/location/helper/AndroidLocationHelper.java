/*
 * Platform LocationManager back end. It requests updates from the network provider, or from GPS
 * when the network provider is off, and passes each fix to the callback given at construction.
 * Static helpers read cached fixes straight from LocationManager without an instance, and the
 * two-argument lookup picks the newer of the network and GPS fixes. Each method that touches
 * location first checks that fine or coarse permission is granted, and returns quietly if not.
 */
package com.core.location.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.socks.library.KLog;

public class AndroidLocationHelper extends BaseLocationHelper {
    public final String TAG = "Location_Help_Android";
    private Context mContext;
    private LocationManager mLocationManager;
    private LocationHelperCallback mCallback;
    private AndroidLocationListener myLocationListener;
    /**
     * Set only when the start path finishes without an exception, and cleared only by a stop that
     * passes the permission check.
     */
    private boolean isStart = false;

    public AndroidLocationHelper(Context context, LocationHelperCallback callback) {
        mContext = context;
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        mCallback=callback;
    }

    @Override
    public boolean isStart() {
        return isStart;
    }

    @Override
    public void startLocationUpdates() {
        try {
            // Repeated starts do nothing. The listener is created once and reused, so
            // removeUpdates in stop unregisters the same object.
            if (isStart) return;
            if (myLocationListener == null) myLocationListener = new AndroidLocationListener();

            // Fine or coarse permission is enough; with neither, nothing is requested and isStart
            // stays false.
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // The network provider comes first and GPS is used only when network is disabled. A
            // minimum distance of 0 means updates are limited only by INTERVAL (10 s).
            if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                KLog.i(TAG + "LocationHelperCallback.NETWORK_PROVIDER");
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, INTERVAL, 0, myLocationListener);

            } else if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                KLog.i(TAG + "LocationHelperCallback.GPS_PROVIDER");
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, INTERVAL, 0, myLocationListener);
            }
            // Reached after the provider choice whether or not either provider was enabled.
            isStart = true;
        } catch (Exception e) {
            // An exception from LocationManager, for example a SecurityException, is only logged
            // and leaves isStart unchanged.
            KLog.e("exception:" + e.toString());
        }
    }


    /**
     * Returns true only when the network and GPS providers are both enabled.
     */
    public static boolean isHighAccuracy(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        boolean netEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        KLog.e("netEnable=" + netEnable + " gpsEnable=" + gpsEnable);
        return netEnable && gpsEnable;
    }


    /**
     * type is a provider name such as LocationManager.GPS_PROVIDER. Returns null without
     * permission, when that provider is disabled, or when it has no cached fix.
     */
    public static Location getLastLocation(Context context, String type) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        boolean enable = locationManager.isProviderEnabled(type);
        if (enable) {
            return locationManager.getLastKnownLocation(type);
        }
        return null;
    }

    @Override
    public void stopLocationUpdates() {
        KLog.d(TAG, "stopLocationUpdates");
        try {
            // If permission has been revoked, the method returns before removeUpdates and isStart
            // stays true.
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (mLocationManager != null) {
                mLocationManager.removeUpdates(myLocationListener);
            }
            isStart = false;
        } catch (Exception e) {
            KLog.e("exception:" + e.toString());
        }
    }

    @Override
    public void getLastKnownLocation() {
        // Uses the newer-of-two lookup and calls the callback only when a cached fix exists.
        Location location = getLastLocation(mContext);
        if (location != null) {
            mCallback.onLastKnownLocation(location);
        }
    }

    private class AndroidLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            KLog.e(TAG + "onLocationChanged!");
            // The constructor's callback is called directly, so it must not be null.
            mCallback.onLocationChanged(location);
        }


        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

    }


    /**
     * Returns the GPS fix only if it is strictly newer. For example, GPS time 5000 against network
     * time 3000 gives GPS. Equal times, a missing GPS fix, or GPS disabled give the network fix,
     * which may be null.
     */
    public static Location getLastLocation(Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        Location networkLocation = null;
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (network) {
            networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gps) {
            Location gpsLocation = locationManager.getLastKnownLocation(
                    LocationManager.GPS_PROVIDER);
            long gpsTime = getTime(gpsLocation);
            long networkTime = getTime(networkLocation);
            if (gpsTime > networkTime) {
                return gpsLocation;
            } else {
                return networkLocation;
            }

        }
        return networkLocation;
    }


    /**
     * A missing fix counts as time 0, so it loses to any real fix in the comparison above.
     */
    public static long getTime(Location location) {
        if (location == null) {
            return 0;
        }
        return location.getTime();
    }
}
