package com.cydalin.virtuallocation;

import android.location.LocationManager;

/**
 * Test-provider calls that tell whether this app may mock locations.
 */
public class MockLocationHelp {

    /**
     * Removes the GPS test provider. Throws SecurityException while this app is not the selected
     * mock-location app.
     */
    public static void rmGPSProvider(LocationManager locationManager) {
        locationManager.removeTestProvider(LocationManager.GPS_PROVIDER);
    }
}
