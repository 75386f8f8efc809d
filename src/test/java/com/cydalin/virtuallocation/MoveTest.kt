/*
 * Tests route moves on the map screen through MapScreenHarness. Each point is entered by clicking
 * a row of rv_point_list, typing "lat,lng" into SearchAllActivity and handing the result back to
 * the map. Progress is read from the GPS last-known location, polled in real time. The tests cover
 * a one-stop walk with swap, pause, continue and quit, and a three-point car drive checked leg by
 * leg. They also cover a one-point route that must not start, and a restart right after a quit,
 * driven on VlMovePresenter directly.
 */
package com.cydalin.virtuallocation

import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydalin.search.SearchAllActivity
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.math.roundToInt

/**
 * Route moves on the map screen: the mock location (the device's LocationManager) walks the
 * stand-in's route once a second at the chosen speed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMockLocationManager::class])
class MoveTest : MapScreenHarness() {
    /**
     * Read again on every access, so a quit that clears the mock shows up as null.
     */
    private val gps: Location? get() = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)

    @Test
    fun oneStopWalkFollowsTheRouteAndPausesContinuesQuits() {
        val map = openMap()
        map.binding.btnSingle.performClick()
        typePoint(map, 0, "48.8584,2.2945")
        typePoint(map, 1, "48.8593,2.2945")
        // The two points differ by 0.0009 degrees of latitude on one longitude, shown as 100.08 M.
        // At one 1.5 m step a second that is 66.72 s, displayed as 00:01:06.
        waitFor("the route's distance") { text(map, R.id.tv_distance) == "100.08 M" }
        assertEquals("00:01:06", text(map, R.id.tv_duration))

        // Swapped: the walk starts at the former destination and heads south in 1.5 m steps.
        map.findViewById<View>(R.id.iv_swapping).performClick()
        // The six-decimal row text confirms the swap: row 0 now holds the former destination,
        // 48.8593.
        waitFor("the swapped rows") { rowText(map, 0, R.id.point_latlng) == "48.859300,2.294500" }
        map.findViewById<View>(R.id.btn_move1).performClick()
        waitFor("the first fix") { gps != null }
        val first = gps!!.latitude
        // A latitude below the first fix means the walk has moved south from the former
        // destination.
        waitFor("a step") { gps!!.latitude < first - 1e-9 }
        assertEquals(2.2945, gps!!.longitude, 1e-9)
        val walked = TurfMeasurement.distance(Point.fromLngLat(2.2945, 48.8593), point(gps!!), "meters")
        // The distance walked must be a whole number of 1.5 m steps. For example, 3.0 m gives 2.0,
        // which is within 0.01 of its rounding.
        assertEquals(walked / 1.5, (walked / 1.5).roundToInt().toDouble(), 0.01)

        // A second click on the same button pauses the walk, and its label becomes btn_continue.
        map.findViewById<View>(R.id.btn_move1).performClick()
        assertEquals(map.getString(R.string.btn_continue), text(map, R.id.btn_move1))
        // 700 ms lets a step already under way land before the held latitude is taken. The
        // following 2.5 s must not move it at all (delta 0).
        idle(700)
        val held = gps!!.latitude
        idle(2500)
        assertEquals(held, gps!!.latitude, 0.0)

        map.findViewById<View>(R.id.btn_move1).performClick()
        // A third click continues the walk southward.
        waitFor("the walk to go on") { gps!!.latitude < held }

        map.findViewById<View>(R.id.iv_close_move).performClick()
        idle(1500)
        // After quitting and 1.5 s of idling, the mock is gone and the button reads btn_move
        // again.
        assertNull(gps)
        assertEquals(map.getString(R.string.btn_move), text(map, R.id.btn_move1))
    }

    @Test
    fun multiStopDriveReachesEachPointInTurnAndFinishes() {
        val map = openMap()
        map.binding.btnMulite.performClick()
        map.findViewById<View>(R.id.rb_car).performClick()
        val a = Point.fromLngLat(2.2945, 48.8584)
        val b = Point.fromLngLat(2.2945, 48.8588)
        val c = Point.fromLngLat(2.2951, 48.8588)
        for ((row, p) in listOf(a, b, c).withIndex()) typePoint(map, row, "${p.latitude()},${p.longitude()}")
        // length sums A to B and B to C in metres, and the screen must show that total through the
        // same getDistanceUnit formatting.
        val length = TurfMeasurement.length(listOf(a, b, c), "meters")
        assertEquals(CoordinateUtil.getDistanceUnit(length), text(map, R.id.tv_distance))

        map.findViewById<View>(R.id.btn_move1).performClick()
        val fixes = ArrayList<Point>()
        // A fix is added only when it differs from the last one, so fixes holds the distinct
        // positions in order. The loop ends when the label returns to btn_move.
        waitFor("the end of the run") {
            gps?.let { if (fixes.lastOrNull() != point(it)) fixes.add(point(it)) }
            text(map, R.id.btn_move1) == map.getString(R.string.btn_move)
        }
        // Idling after the end lets the final fix land before it is appended.
        idle(700)
        fixes.add(point(gps!!))
        assertEquals(a, fixes.first())
        // onAb is the first fix past A on A's longitude, on the north leg. onBc is the first fix
        // east of B at B's latitude, on the east leg. Requiring 1 <= onAb < onBc shows the legs
        // were driven in order.
        val onAb = fixes.indexOfFirst { it != a && Math.abs(it.longitude() - a.longitude()) < 1e-9 }
        val onBc = fixes.indexOfFirst { it.longitude() > b.longitude() + 1e-9 && Math.abs(it.latitude() - b.latitude()) < 1e-8 }
        assertTrue("$fixes", onAb in 1 until onBc)
        assertEquals(c, fixes.last())
        // No fix before the east leg lies north of B, so the drive did not pass the corner before
        // turning.
        assertTrue(fixes.subList(0, onBc).all { it.latitude() <= b.latitude() + 1e-9 })
    }

    @Test
    fun aRouteOfOnePointIsNotStarted() {
        val map = openMap()
        map.binding.btnMulite.performClick()
        typePoint(map, 0, "48.8584,2.2945")
        // With only one point the move controls stay hidden.
        assertFalse(map.findViewById<View>(R.id.rl_move_operation).isShown)

        map.findViewById<View>(R.id.btn_move1).performClick()
        // The click must record no service start and leave the label at btn_move. 1.5 s later
        // there is still no GPS fix.
        assertNull(shadowOf(app).nextStartedService)
        assertEquals(map.getString(R.string.btn_move), text(map, R.id.btn_move1))
        idle(1500)
        assertNull(gps)
    }

    @Test
    fun aMoveStartedAgainRightAfterAQuitRunsOneLoop() {
        val fixes = ArrayList<Point>()
        // The presenter runs without an activity, and the callback only records each point it
        // reports.
        val presenter = VlMovePresenter(app, object : OnMoveingView {
            override fun onCurrentPoaintChange(lng: Double, lat: Double, distance: Double) {
                fixes.add(Point.fromLngLat(lng, lat))
            }
            override fun onFinishMove(isFixed: Boolean) {}
        })
        val route = listOf(Point.fromLngLat(2.2945, 48.8584), Point.fromLngLat(2.2945, 48.8684))
        // The route runs 0.01 degrees of latitude north, and 1112.0 is the distance in metres
        // passed with it.
        presenter.updateFavoritePoint(route, 1112.0)
        presenter.singleMoveStart()
        // Quitting and starting again at once should leave a single move loop running.
        presenter.quitMove()
        presenter.updateFavoritePoint(route, 1112.0)
        presenter.singleMoveStart()
        idle(3500)
        presenter.quitMove()
        // Both starts show the first point, then one 1.5 m walking step a second.
        assertEquals(listOf(route[0], route[0]), fixes.take(2))
        // In 3.5 s a single loop adds about one step a second after the two start points, giving 1
        // to 3 steps. The distance check requires the last fix to be exactly 1.5 m times that step
        // count from the start.
        assertTrue("$fixes", fixes.size in 3..5)
        assertEquals(1.5 * (fixes.size - 2), TurfMeasurement.distance(route[0], fixes.last(), "meters"), 0.01)
    }

    private fun point(l: Location) = Point.fromLngLat(l.longitude, l.latitude)

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun row(map: VLMainActivity, index: Int): RecyclerView.ViewHolder? =
        map.findViewById<RecyclerView>(R.id.rv_point_list).findViewHolderForAdapterPosition(index)

    private fun rowText(map: VLMainActivity, index: Int, id: Int) =
        row(map, index)?.itemView?.findViewById<TextView>(id)?.text?.toString()

    /** Taps a row of the point list and types "lat,lng" on the search screen it opens. */
    private fun typePoint(map: VLMainActivity, index: Int, latLng: String) {
        // The row has to be laid out before it can be clicked.
        waitFor("row $index") { row(map, index) != null }
        row(map, index)!!.itemView.performClick()
        val forSearch = shadowOf(map).nextStartedActivityForResult
        val search = launch(SearchAllActivity::class.java, forSearch.intent)
        search.binding.searchEditText.setText(latLng)
        waitFor("the typed point's row") { search.binding.searchRecycleView.findViewHolderForAdapterPosition(0) != null }
        search.binding.searchRecycleView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(map).receiveResult(forSearch.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        // Waits until the row shows the typed point in six-decimal form.
        waitFor("point $index in the list") { rowText(map, index, R.id.point_latlng) == latLngText(latLng) }
    }

    /**
     * Formats each part of "lat,lng" with getSixDecimalCoordinate and rejoins them with a comma.
     * For example, "48.8584,2.2945" becomes "48.858400,2.294500", the form point_latlng shows.
     */
    private fun latLngText(latLng: String) = latLng.split(",").joinToString(",") {
        CoordinateUtil.getSixDecimalCoordinate(it.toDouble())
    }
}
