/*
 * Runs the map screen on MapScreenHarness. It covers a teleport to a typed point and to a tapped
 * point, free uses counted against the server's per-device trial count, a start refused after all
 * uses are spent, and a start whose mock fails. Results are read back through
 * LocationManager.getLastKnownLocation, expected to hold the mocked point while running and null
 * after stopping. The search screen's result is handed to the map by hand with receiveResult.
 * deviceId reads the id the app actually sends, so the server is asked about that same device.
 */
package com.cydalin.virtuallocation

import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.cydalin.billing.BillingActivity
import com.cydalin.common.util.SPUtils
import com.cydalin.search.SearchAllActivity
import com.cydalin.network.RetrofitManager
import com.cydalin.util.UidUtil
import com.mapbox.geojson.Point
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The map screen's teleport and its free uses, against the stand-in server, with the device's
 * mock-location test providers (ShadowMockLocationManager).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMockLocationManager::class])
class MapScreenTest : MapScreenHarness() {
    @Test
    fun aTypedLatLngIsTeleportedToUntilStopped() {
        val map = openMap()
        // The query bar opens search for a result. nextStartedActivityForResult yields the intent
        // that receiveResult needs below.
        map.binding.VLMQueryText.performClick()
        val forSearch = shadowOf(map).nextStartedActivityForResult
        val search = launch(SearchAllActivity::class.java, forSearch.intent)
        search.binding.searchEditText.setText("48.8584,2.2945")
        waitFor("the typed point's row") { search.binding.searchRecycleView.findViewHolderForAdapterPosition(0) != null }
        search.binding.searchRecycleView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // receiveResult delivers RESULT_OK and the search screen's result intent to the map as the
        // answer to that request.
        shadowOf(map).receiveResult(forSearch.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)

        // The GPS fix appears only after the start reaches VLService, which the harness's waitFor
        // steps run.
        map.findViewById<View>(R.id.btn_move1).performClick()
        waitFor("the GPS fix") { lm.getLastKnownLocation(LocationManager.GPS_PROVIDER) != null }
        val gps = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)!!
        assertEquals(48.8584, gps.latitude, 1e-9)
        assertEquals(2.2945, gps.longitude, 1e-9)
        // The network provider must carry the same point as GPS.
        assertEquals(2.2945, lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)!!.longitude, 1e-9)
        waitFor("the target's address") {
            map.findViewById<TextView>(R.id.red_loc_address1).text.startsWith("Eiffel Tower")
        }

        map.findViewById<View>(R.id.iv_close_move).performClick()
        // Closing must clear the GPS last-known location at once, without any waiting.
        assertNull(lm.getLastKnownLocation(LocationManager.GPS_PROVIDER))

        // The service's push thread ends with the service.
        val pushThread = service!!.get().pushThread
        // destroy runs the service's onDestroy, and join waits up to 1 s for the thread to end
        // before the liveness check.
        service!!.destroy()
        pushThread.join(1000)
        assertFalse(pushThread.isAlive)
    }

    @Test
    fun eachStartedTeleportSpendsOneOfTheDevicesFreeUses() {
        val map = openMap()
        // The bar's text begins with the count followed by a space, so the first token is the
        // number of free uses: 3 here.
        assertEquals("3", map.binding.tvFreeTimes.text.trim().split(" ")[0])

        // tapMap takes longitude first, so 48.8606 is the latitude checked below.
        tapMap(map, 2.3376, 48.8606)
        map.findViewById<View>(R.id.btn_move1).performClick()
        // The server counts one use for this device id after one start, and the bar drops from 3
        // to 2.
        waitFor("the use counted on the server") { server.trialCount(deviceId()) == 1 }
        assertEquals("2", map.binding.tvFreeTimes.text.trim().split(" ")[0])
        assertEquals(48.8606, lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)!!.latitude, 1e-4)

        // AppConstantActivity's reset gives the uses back; the map shows them on return.
        val mapController = controllers[0].pause().stop()
        val constant = launch(AppConstantActivity::class.java, null)
        constant.binding.llFreeTimes.performClick()
        waitFor("the reset") { constant.binding.tvFreeTimes.text == "3" }
        // After the reset the server's count is 0 and AppConstantActivity shows 3.
        assertEquals(0, server.trialCount(deviceId()))
        mapController.restart().start().resume()
        waitFor("the bar at 3") { map.binding.tvFreeTimes.text.trim().startsWith("3") }
    }

    @Test
    fun spentFreeUsesRefuseTheStartAndOfferTheUpgrade() {
        // The wait confirms that updateService with 3 left the server's count at 3 before the map
        // opens, so the bar reads 0.
        FreeTimesBean.create(app).updateService(app, 3)
        waitFor("the server's count") { server.trialCount(deviceId()) == 3 }
        val map = openMap()
        assertEquals("0", map.binding.tvFreeTimes.text.trim().split(" ")[0])

        tapMap(map, 12.4922, 41.8902)
        map.findViewById<View>(R.id.btn_move1).performClick()
        // No service start was recorded, so the refusal happens before VLService is asked to do
        // anything.
        assertNull(shadowOf(app).nextStartedService)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog's confirm button must open BillingActivity.
        dialog.findViewById<View>(R.id.dialog_btn_confirm).performClick()
        assertEquals(BillingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aMockThatFailsOpensTheDevelopGuide() {
        // Clearing mockAppSelected is what this test relies on to make the mock fail.
        ShadowMockLocationManager.mockAppSelected = false
        val map = openMap()
        tapMap(map, 13.3777, 52.5163)
        map.findViewById<View>(R.id.btn_move1).performClick()
        waitFor("the develop guide") {
            // nextStartedActivity pops one intent per call, so each poll consumes a started
            // activity until the DevelopGuideActivity intent turns up.
            shadowOf(app).nextStartedActivity?.component?.className == DevelopGuideActivity::class.java.name
        }
        assertNull(lm.getLastKnownLocation(LocationManager.GPS_PROVIDER))

        // The alarm's push chain ends at its failed push, instead of stopping again every 450 ms.
        ApplyMockBroadcastReceiver().onReceive(app, Intent())
        idle(500)
        // endTime is read once the first push has had 500 ms. The same value a second later shows
        // that no further stop was recorded.
        val stoppedAt = SPUtils.getInstance(app).getLong("endTime", 0)
        idle(1000)
        assertEquals(stoppedAt, SPUtils.getInstance(app).getLong("endTime", 0))
    }

    /** The device id the app sends (X-Client-Sn): its network layer keeps the first one it read. */
    private fun deviceId(): String {
        // The private uid field is read by reflection. If it is still empty, the id from UidUtil
        // is used instead.
        val field = RetrofitManager::class.java.getDeclaredField("uid").apply { isAccessible = true }
        return (field.get(RetrofitManager.getInstance(app)) as String).ifEmpty { UidUtil.getDeviceId(app) }
    }

    /** A tap on the map where the point is drawn. */
    private fun tapMap(map: VLMainActivity, lng: Double, lat: Double) {
        // pixelForCoordinate turns the lng/lat into screen pixels on the map view, so the tap
        // lands on the point.
        val pixel = map.binding.mapView.getMapboxMap().pixelForCoordinate(Point.fromLngLat(lng, lat))
        val time = SystemClock.uptimeMillis()
        // DOWN and UP share one timestamp and position, giving an instant tap rather than a long
        // press or drag.
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            map.binding.mapView.dispatchTouchEvent(
                MotionEvent.obtain(time, time, action, pixel.x.toFloat(), pixel.y.toFloat(), 0)
            )
        }
    }
}
