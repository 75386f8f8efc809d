package com.cydalin.virtuallocation

import android.location.Location
import android.location.LocationManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLocationManager

/**
 * The device's test providers, which Robolectric's LocationManager lacks (its addTestProvider /
 * setTestProviderLocation reach a service that does nothing): a test provider's location becomes
 * the provider's last known location. While this app is not the selected mock-location app
 * (mockAppSelected false) every test-provider call throws SecurityException, as on a device.
 */
@Implements(LocationManager::class)
class ShadowMockLocationManager : ShadowLocationManager() {

    companion object {
        @JvmStatic
        var mockAppSelected = true
    }

    private fun checkMockApp() {
        if (!mockAppSelected) {
            throw SecurityException("com.cydalin.virtuallocation is not allowed to perform MOCK_LOCATION operations")
        }
    }

    @Implementation
    protected fun addTestProvider(
        name: String, requiresNetwork: Boolean, requiresSatellite: Boolean, requiresCell: Boolean,
        hasMonetaryCost: Boolean, supportsAltitude: Boolean, supportsSpeed: Boolean,
        supportsBearing: Boolean, powerRequirement: Int, accuracy: Int
    ) {
        checkMockApp()
        setProviderEnabled(name, true)
    }

    @Implementation
    protected fun setTestProviderEnabled(provider: String, enabled: Boolean) {
        checkMockApp()
        setProviderEnabled(provider, enabled)
    }

    @Implementation
    protected fun setTestProviderLocation(provider: String, location: Location) {
        checkMockApp()
        simulateLocation(provider, location)
    }

    @Implementation
    protected fun removeTestProvider(provider: String) {
        checkMockApp()
        removeProvider(provider)
    }
}
