package com.core.location.helper;

import android.location.Location;

/**
 * Shared sink for cached and live fixes from every helper.
 */
public interface LocationHelperCallback {
    /**
     * 上个定位位置
     *
     * @param location
     */
    void onLastKnownLocation(Location location);

    /**
     * 定位更新
     * @param location
     */
    void onLocationChanged(Location location);
}
