/*
 * Exercises the library's activity recognition, location and address calls under Robolectric,
 * driving each one through shadowed platform services instead of hardware or Play services. The
 * classifier test feeds synthetic accelerometer samples through the shadow SensorManager. The
 * recognition test posts local broadcasts and then idles the main looper so the receivers run. The
 * location tests enable the network provider, wait out the failing settings check and then
 * simulate a fix. The address test points the "vl.server" system property at a StandInServer and
 * clears the property afterwards. The recognition and address tests build their own helper
 * objects, but the two location managers are reached through getInstance() singletons.
 */
package com.cydalin.common

import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.core.location.FastLocationManager
import com.core.location.ForegroundLocationManager
import com.core.location.helper.FusedLocationHelp
import com.core.location.helper.LocationHelperCallback
import com.cydalin.common.address.AddressHelp
import com.cydalin.common.recognition.ActivityMode
import com.cydalin.common.recognition.RecognizeManager
import com.cydalin.common.recognition.custom.CustomRecognize
import com.cydalin.common.recognition.google.Constants
import com.cydalin.common.recognition.google.RecognitionGoogleHelp
import com.cydalin.common.recognition.tryGoogleRecognize.Utils
import com.cydalin.stub.server.StandInServer
import com.google.android.gms.location.DetectedActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.time.Duration
import kotlin.math.sin

/** The calls com.cydalin.common and com.core offer to the app, on Robolectric's device. */
@RunWith(RobolectricTestRunner::class)
class LibraryCallsTest {
    /**
     * Every system service and helper in these tests is obtained through this one application
     * context.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /** Feeds 6 s of accelerometer samples at 50 Hz to the classifier and returns its verdict. */
    private fun classify(z: (Double) -> Double): ActivityMode? {
        // The callback keeps only the latest mode, so classify returns the last verdict reported
        // while the samples are fed, or null if none was reported. Both the accelerometer and the
        // linear-acceleration sensor are registered before CustomRecognize starts, but only
        // accelerometer events are sent.
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager).addSensor(accelerometer)
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION))
        var result: ActivityMode? = null
        CustomRecognize(context).start(context) { mode, _ -> result = mode }
        val start = SystemClock.elapsedRealtimeNanos()
        // The range 0..300 is inclusive, giving 301 samples. Each step is 20 ms (20_000_000 ns),
        // which matches the 0.02 s used for t, so z(t) sees the same time the event carries. The
        // last sample falls at t = 6.00 s.
        for (i in 0..300) {
            val t = i * 0.02
            val event = SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setTimestamp(start + i * 20_000_000L)
                .setValues(floatArrayOf(0f, 0f, z(t).toFloat())).build()
            shadowOf(sensorManager).sendSensorEventToListeners(event)
        }
        return result
    }

    @Test
    fun accelerometerTellsWalkingFromStill() {
        // Walking is gravity plus a 2 Hz sine of amplitude 4. For example, at t = 0.125 s the
        // value is 9.81 + 4 = 13.81, and at t = 0.375 s it is 5.81. Still is a flat 9.81 with no
        // variation at all.
        assertEquals(ActivityMode.ON_FOOT, classify { t -> 9.81 + 4 * sin(2 * Math.PI * 2 * t) })
        assertEquals(ActivityMode.STILL, classify { 9.81 })
    }

    @Test
    fun googleRecognitionReachesOneShotAndContinuousCallbacks() {
        // LocalBroadcastManager.sendBroadcast queues delivery on the main looper, so nothing
        // reaches a receiver until the looper is idled.
        val broadcasts = LocalBroadcastManager.getInstance(context)
        val single = ArrayList<ActivityMode>()
        // The helper is built with false and started. The test expects it to turn the "type" and
        // "confidence" extras of Constants.BROADCAST_DETECTED_ACTIVITY into modes. A WALKING
        // result at confidence 80 should arrive as ON_FOOT.
        val oneShot = RecognitionGoogleHelp(context, false).apply { setCallBack { mode, _ -> single.add(mode) }; start() }
        val walking = Intent(Constants.BROADCAST_DETECTED_ACTIVITY).putExtra("type", DetectedActivity.WALKING).putExtra("confidence", 80)
        broadcasts.sendBroadcast(walking)
        // Not above the 70 confidence threshold: dropped.
        broadcasts.sendBroadcast(Intent(Constants.BROADCAST_DETECTED_ACTIVITY)
            .putExtra("type", DetectedActivity.STILL).putExtra("confidence", 70))
        // This single idle delivers both queued intents, so the list ends with only ON_FOOT,
        // because the STILL result at confidence 70 is dropped.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(ActivityMode.ON_FOOT), single)

        val continuous = ArrayList<ActivityMode>()
        val manager = RecognizeManager(context)
        manager.start { mode, _ -> continuous.add(mode) }
        // The continuous path listens on "activity_intent", with the detected activities
        // serialized as JSON under "activity". One IN_VEHICLE entry at 90 is expected to arrive as
        // IN_VEHICLE.
        val driving = Intent("activity_intent").putExtra("activity",
            Utils.detectedActivitiesToJson(arrayListOf(DetectedActivity(DetectedActivity.IN_VEHICLE, 90))))
        broadcasts.sendBroadcast(driving)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(ActivityMode.IN_VEHICLE), continuous)
        manager.stop()
        // A second stop must not unregister the screen receiver again.
        manager.stop()
        oneShot.stop()

        // Stopped, neither mode hears a later result.
        broadcasts.sendBroadcast(walking)
        // These are the same intent objects as before. If any receiver were still registered, the
        // lists below would grow past one entry.
        broadcasts.sendBroadcast(driving)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(ActivityMode.ON_FOOT), single)
        assertEquals(listOf(ActivityMode.IN_VEHICLE), continuous)
    }

    @Test
    fun locationUpdatesReachBothManagers() {
        // Both managers are singletons, so their callbacks and started updates outlive this test
        // method.
        val locationManager = networkProvider()
        val fast = ArrayList<Location>()
        val foreground = ArrayList<Location>()
        FastLocationManager.getInstance().setLocationHelperCallback(recorder(fast))
        FastLocationManager.getInstance().startLocationUpdates()
        ForegroundLocationManager.getInstance().setLocationHelperCallback(recorder(foreground))
        ForegroundLocationManager.getInstance().startLocationUpdates()
        // The platform helper takes over once the settings check fails.
        waitForTheSettingsCheck()
        // The fix is compared with a 1e-9 tolerance. If nothing was delivered, last() throws
        // instead of failing an assertion.
        val fix = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 48.8584; longitude = 2.2945 }
        shadowOf(locationManager).simulateLocation(fix)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(48.8584, fast.last().latitude, 1e-9)
        assertEquals(2.2945, foreground.last().longitude, 1e-9)
    }

    @Test
    fun updatesStoppedBeforeTheSettingsCheckFailsStayStopped() {
        // Unlike the previous test, this one uses a FusedLocationHelp built directly, so its stop
        // can be called before the fallback takes over.
        val locationManager = networkProvider()
        val got = ArrayList<Location>()
        val fused = FusedLocationHelp(context, recorder(got))
        fused.startLocationUpdates()
        fused.stopLocationUpdates() // the app went to the background
        waitForTheSettingsCheck()
        shadowOf(locationManager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 1.0 })
        shadowOf(Looper.getMainLooper()).idle()
        // An empty list means the fallback started after the check failed did not deliver the
        // simulated fix to the stopped helper.
        assertEquals(emptyList<Location>(), got)
    }

    /** The network provider, enabled, with the location permission granted. */
    private fun networkProvider(): LocationManager {
        // The fine-location permission is granted on the application's shadow, the same object
        // that context refers to.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // simulateLocation only reaches listeners of an enabled provider, so the network provider
        // is switched on here.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        return locationManager
    }

    /** Play services is missing here: the settings check fails on its own thread within 5 s. */
    private fun waitForTheSettingsCheck() {
        // 50 rounds of 100 ms looper time plus 100 ms real sleep cover 5 s on both clocks. The
        // sleep lets the other thread's failure happen in real time. The idle runs main-thread
        // work it posts, including delayed messages.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    /**
     * Only onLocationChanged records, so the lists hold delivered updates and never last-known
     * locations.
     */
    private fun recorder(into: MutableList<Location>) = object : LocationHelperCallback {
        override fun onLastKnownLocation(location: Location) {}
        override fun onLocationChanged(location: Location) {
            into.add(location)
        }
    }

    @Test
    fun addressComesFromMapboxThenFromTheCache() {
        // Port 0 lets the server choose a free port, and url() reports the one it bound.
        val server = StandInServer.start(0)
        System.setProperty("vl.server", server.url())
        try {
            AddressHelp.setMapBoxToken("token")
            val help = AddressHelp(context)
            val point = Location("").apply { latitude = 48.8584; longitude = 2.2945 }
            assertEquals("Eiffel Tower", help.getAddress(point))
            // About 5 m north: the cached name, without another lookup.
            val near = Location("").apply { latitude = 48.85845; longitude = 2.2945 }
            // 0.00005° of latitude is about 0.00005 × 111,000 m ≈ 5.6 m, which is close enough for
            // the cached name to be returned.
            assertEquals("Eiffel Tower", help.getAddress(near))
        } finally {
            System.clearProperty("vl.server")
            server.stop()
        }
    }
}
