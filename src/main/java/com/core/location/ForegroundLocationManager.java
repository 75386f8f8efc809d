/*
 * Singleton that ties location updates to app visibility. The manual start and stop methods set an
 * isStart flag that records the wish for updates. onForeground and onBackground then start or stop
 * the underlying FusedLocationHelp as that flag allows. Results go through a logging relay to a
 * replaceable callback. No LocationRequest is set here, so the helper keeps its 10-second default.
 */
package com.core.location;

import android.content.Context;
import android.location.Location;

import com.core.location.helper.FusedLocationHelp;
import com.core.location.helper.LocationHelperCallback;
import com.socks.library.KLog;
import com.socks.library.Util;
import com.cydalin.common.util.TimeFormatUtil;

public class ForegroundLocationManager {
    private static final String TAG = "Location_Help_Foreground";

    private static ForegroundLocationManager mInstance;

    private final Context mContext = Util.getContext();
    private final FusedLocationHelp mFusedLocationHelp = new FusedLocationHelp(mContext,
            new LocationHelperCallback() {
                @Override
                public void onLastKnownLocation(Location location) {
                    KLog.v(TAG, location.toString());
                    if (mCallback != null) {
                        mCallback.onLastKnownLocation(location);
                    }
                }

                @Override
                public void onLocationChanged(Location location) {
                    KLog.v(TAG, "time=" + TimeFormatUtil.getTimeString(location.getTime()) + " " + location.toString());
                    if (mCallback != null) {
                        mCallback.onLocationChanged(location);
                    }
                }
            });
    /**
     * This flag is separate from whether the helper is running: onBackground stops the helper but
     * keeps the flag, so the next onForeground resumes updates.
     */
    private boolean isStart = false;
    private LocationHelperCallback mCallback;

    public static synchronized ForegroundLocationManager getInstance() {
        if (mInstance == null) {
            mInstance = new ForegroundLocationManager();
        }
        return mInstance;
    }

    private ForegroundLocationManager() {
    }

    public void setLocationHelperCallback(LocationHelperCallback callback) {
        mCallback = callback;
    }

    public void onForeground() {
        // If startLocationUpdates has not been called, coming to the foreground does nothing.
        if (isStart) {
            if (!mFusedLocationHelp.isStart()) {
                mFusedLocationHelp.startLocationUpdates();
            }
        }
    }

    public void onBackground() {
        // Stops the helper whatever the flag says, so a background pause works even after a manual
        // start.
        if (mFusedLocationHelp.isStart()) {
            mFusedLocationHelp.stopLocationUpdates();
        }
    }

    // 手动触发打开
    public void startLocationUpdates() {
        // The flag is set before onForeground so that its check passes; stopLocationUpdates clears
        // the flag first so a later onForeground will not restart updates.
        isStart = true;
        onForeground();
    }
    // 手动触发结束
    public void stopLocationUpdates() {
        isStart = false;
        onBackground();
    }
}
