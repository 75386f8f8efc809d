/*
 * Reads the active network from ConnectivityManager to tell whether the device is online and what
 * kind of link it uses.
 */
package com.cydalin.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** "WIFI", "MOBILE", "OTHER" for the active network, or "NONE" when offline. */
    public static String getNetworkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is not yet connected counts as offline.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            default:
                return "OTHER";
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network, so isNetworkAvailable returns false
        // and getNetworkState returns "NONE".
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
