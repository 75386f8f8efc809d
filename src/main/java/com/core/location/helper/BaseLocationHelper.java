/*
 * Shared contract for location back ends (start, stop, a started flag and a one-shot last-known
 * fix), plus default update intervals.
 */
package com.core.location.helper;

public abstract class BaseLocationHelper {
    public static final int FAST_INTERVAL = 5 * 1000; // 5 seconds, in milliseconds
    public static final int INTERVAL = 1000 * 10; // 10 seconds, in milliseconds

    public abstract boolean isStart();

    public abstract void startLocationUpdates();

    public abstract void stopLocationUpdates();

    public abstract void getLastKnownLocation();
}
