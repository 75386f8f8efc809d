/*
 * Lazily created singleton that runs a FusedLocationHelp with a one-second, high-accuracy request.
 * It logs each result and passes it to one replaceable LocationHelperCallback. The constructor
 * builds the request and hands it to the helper before any start, so it replaces the helper's
 * default 10-second request. Start and stop go by the helper's own started flag. Repeated calls do
 * nothing and return false, so callers can tell whether anything changed.
 */
package com.core.location;

import android.content.Context;
import android.location.Location;

import com.core.location.helper.FusedLocationHelp;
import com.core.location.helper.LocationHelperCallback;
import com.google.android.gms.location.LocationRequest;
import com.socks.library.KLog;
import com.socks.library.Util;
import com.cydalin.common.util.TimeFormatUtil;

public class FastLocationManager {
    private static final String TAG = "Location_Help_Foreground";
    private static FastLocationManager mInstance;

    /**
     * Field initializers run in order, so this context is set before the helper below is built
     * with it.
     */
    private final Context mContext = Util.getContext();
    /**
     * The relay reads mCallback on each event, so setLocationHelperCallback can swap the listener
     * at any time; while it is null, locations are only logged.
     */
    private final FusedLocationHelp mFusedLocationHelp = new FusedLocationHelp(mContext, new LocationHelperCallback() {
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
    private LocationHelperCallback mCallback;

    public static synchronized FastLocationManager getInstance() {
        if (mInstance == null) {
            mInstance = new FastLocationManager();
        }
        return mInstance;
    }

    private FastLocationManager() {
        LocationRequest locationRequest = LocationRequest.create();
        // Interval and fastest interval are both 1000 ms, so updates come about once a second and
        // are never delivered faster than that.
        final long delayUpdateTime = 1000;
        locationRequest.setInterval(delayUpdateTime);
        locationRequest.setFastestInterval(delayUpdateTime);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mFusedLocationHelp.setLocationRequest(locationRequest);
    }

    public void setLocationHelperCallback(LocationHelperCallback callback) {
        mCallback = callback;
    }

    /**
     * 开启
     *
     * @return true: 没有开启状态，执行了开启操作；false: 之前已经是开启状态，只会进行一次打开操作
     */
    public boolean startLocationUpdates() {
        // Returns true only when this call started updates; a second call while running changes
        // nothing.
        if (!mFusedLocationHelp.isStart()) {
            mFusedLocationHelp.startLocationUpdates();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否打开
     *
     * @return true: 记录的是打开状态
     */
    public boolean isStart() {
        return mFusedLocationHelp.isStart();
    }

    /**
     * 停止
     *
     * @return true: 之前是打开的状态，并执行了结束，false:之前的状态是已经是结束的状态
     */
    public boolean stopLocationUpdates() {
        // Stops the helper, including a platform-provider fallback it may have added, and returns
        // false if it was already stopped.
        if (mFusedLocationHelp.isStart()) {
            mFusedLocationHelp.stopLocationUpdates();
            return true;
        } else {
            return false;
        }
    }
}
