package com.cydalin.virtuallocation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.View
import com.cydalin.StandInServerRule
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import java.time.Duration

/**
 * What the map-screen tests share: the stand-in server, the app chosen as mock-location app with
 * location permission, the started VLService run for real, and waits in real time (the push
 * thread and the move loop run off the main looper).
 */
abstract class MapScreenHarness {
    @get:Rule
    val standIn = StandInServerRule()
    protected val server get() = standIn.server
    protected val app = RuntimeEnvironment.getApplication()
    protected val lm: LocationManager get() = app.getSystemService(LocationManager::class.java)
    protected val controllers = ArrayList<ActivityController<*>>()
    protected var service: ServiceController<VLService>? = null

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        ShadowMockLocationManager.mockAppSelected = true
    }

    @After
    fun tearDown() {
        VLService.stopMockingLocation(app)
        // The push thread sees the stop within 300 ms; what it posts is delivered before the next
        // test (EventBus keeps its main-thread poster across tests).
        Thread.sleep(400)
        shadowOf(Looper.getMainLooper()).idle()
        controllers.forEach { it.pause().stop().destroy() }
    }

    /** Opens the map screen once the free-uses bar shows the trial server's count. */
    protected fun openMap(): VLMainActivity {
        val map = launch(VLMainActivity::class.java, null)
        waitFor("the free-uses bar") { map.binding.llFree.visibility == View.VISIBLE }
        return map
    }

    protected fun <T : Activity> launch(cls: Class<T>, intent: Intent?): T =
        Robolectric.buildActivity(cls, intent).setup().also { controllers.add(it) }.get()

    /** Robolectric only records service starts: VLService is run with each start the app asked for. */
    private fun runStartedServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            if (intent.component?.className == VLService::class.java.name) {
                service = (service ?: Robolectric.buildService(VLService::class.java, intent).create())
                    .withIntent(intent).startCommand(0, 1)
            }
        }
    }

    private fun step() {
        runStartedServices()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }

    protected fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) step()
    }

    protected fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            step()
        }
    }
}
