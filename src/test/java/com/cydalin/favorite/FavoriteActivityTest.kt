/*
 * Drives the favourites screen under Robolectric. It saves two places and one route through
 * FavoriteHelper, opens FavoriteActivity, and checks the list through text searches, the
 * coordinate/route tab switch, un-starring, and the move buttons that start VLMainActivity.
 * FavoriteDatabase keeps a static "instance", which tearDown closes and nulls by reflection so the
 * next test opens its own database. Rows come back from the database thread, so assertRows and
 * waitUntil poll. Each round idles the main looper, lays the RecyclerView out at a fixed size, and
 * compares row texts until they match or 10 s pass.
 */
package com.cydalin.favorite

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydalin.StandInServerRule
import com.cydalin.virtuallocation.Constant
import com.cydalin.virtuallocation.R
import com.cydalin.virtuallocation.VLMainActivity
import com.mapbox.geojson.Point
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicLong

@RunWith(RobolectricTestRunner::class)
class FavoriteActivityTest {
    /**
     * This is a getter, so each use reads the current application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @get:Rule
    val standIn = StandInServerRule()
    private val server get() = standIn.server

    @After
    fun tearDown() {
        // The nullable cast handles a test that never opened the database. Setting the field to
        // null afterwards keeps a closed instance from being handed to the next test.
        val field = FavoriteDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as FavoriteDatabase?)?.close()
        field.set(null, null)
    }

    @Test
    fun listsSearchesUnstarsAndMovesSavedFavorites() {
        FavoriteHelper.collectCoordinate(context, "Eiffel Tower, Paris", 2.2945, 48.8584)
        FavoriteHelper.collectCoordinate(context, "Big Ben, London", -0.1246, 51.5007)
        // An AtomicLong is used because the id arrives in a callback that may run off the test
        // thread. The value 0 means "not saved yet" for the waitUntil below.
        val routeId = AtomicLong()
        // The route is saved with true, and it later reads back with isSingleType set. The
        // callback receives the new row's id.
        FavoriteHelper.collectRoute(context, true, 0, 1500.0, "Louvre Museum", "Eiffel Tower",
            listOf(Point.fromLngLat(2.3376, 48.8606), Point.fromLngLat(2.31, 48.86), Point.fromLngLat(2.2945, 48.8584))
        ) { routeId.set(it) }
        waitUntil { routeId.get() != 0L }

        // setup() runs the activity through create, start and resume.
        val controller = Robolectric.buildActivity(FavoriteActivity::class.java).setup()
        var activity = controller.get()
        assertRows(activity, R.id.tv_address, "Eiffel Tower, Paris", "Big Ben, London")

        // The search text alone filters the list, leaving only the row whose name contains
        // "London".
        activity.binding.etSearch.setText("London")
        // The route tab waits for the running search: the coordinate tab stays checked.
        activity.binding.rbRoute.performClick()
        assertTrue(activity.binding.rbCoordinate.isChecked)
        assertRows(activity, R.id.tv_address, "Big Ben, London")
        // Coordinates typed as "lat,lng" match the first place, whose latitude is 48.8584 and
        // longitude is 2.2945.
        activity.binding.etSearch.setText("48.8584,2.2945")
        assertRows(activity, R.id.tv_address, "Eiffel Tower, Paris")

        // The route tab reruns the typed "lat,lng", which is one of the route's points.
        activity.binding.rbRoute.performClick()
        // The same "48.8584,2.2945" text now matches the route, because its third point is at
        // those coordinates.
        assertRows(activity, R.id.tv_first_address, "Louvre Museum")
        // The move button starts VLMainActivity with KEY_IS_ROUTE set and the RouteBean serialized
        // under KEY_ROUTE_BEAN.
        row(activity, 0).findViewById<View>(R.id.btn_move_route).performClick()
        val routeIntent = shadowOf(activity).nextStartedActivity
        assertEquals(VLMainActivity::class.java.name, routeIntent.component!!.className)
        assertTrue(routeIntent.getBooleanExtra(Constant.KEY_IS_ROUTE, false))
        val route = routeIntent.getSerializableExtra(Constant.KEY_ROUTE_BEAN) as RouteBean
        assertEquals(routeId.get(), route.id)
        assertTrue(route.isSingleType)
        // The captured intent is fed to a real VLMainActivity, which checks the receiving side: it
        // keeps the favourite's id and checks single mode.
        val map = Robolectric.buildActivity(VLMainActivity::class.java, routeIntent).setup().get()
        assertEquals(routeId.get(), map.routeFavoriteId)
        assertTrue(map.binding.btnSingle.isChecked)
        // A second tap on a row being removed does nothing more.
        row(activity, 0).findViewById<View>(R.id.iv_collect_route).apply { performClick(); performClick() }
        // With no expected texts, assertRows accepts either a hidden list or one with no children.
        assertRows(activity, R.id.tv_first_address)

        activity.binding.etSearch.setText("")
        activity.binding.rbCoordinate.performClick()
        assertRows(activity, R.id.tv_address, "Eiffel Tower, Paris", "Big Ben, London")
        row(activity, 0).findViewById<View>(R.id.iv_collect).apply { performClick(); performClick() }
        assertRows(activity, R.id.tv_address, "Big Ben, London")
        // With two clicks on the first star, only one row goes, so position 0 is now the second
        // place.
        row(activity, 0).findViewById<View>(R.id.btn_move).performClick()
        val placeIntent = shadowOf(activity).nextStartedActivity
        // The default here is true, so the assertion passes only if the extra is present and set
        // to false.
        assertFalse(placeIntent.getBooleanExtra(Constant.KEY_IS_ROUTE, true))
        val place = placeIntent.getSerializableExtra(Constant.KEY_COORDINATE_BEAN) as CoordinateBean
        assertEquals(-0.1246, place.longitude, 1e-9)
        assertEquals(51.5007, place.latitude, 1e-9)

        // The un-starred place is gone from the database too.
        controller.recreate()
        // After recreate the activity is a new object, so the variable is re-read and the list is
        // loaded again from the database.
        activity = controller.get()
        assertRows(activity, R.id.tv_address, "Big Ben, London")
    }

    /** Waits for the list to show these rows: results arrive from the database thread. */
    private fun assertRows(activity: FavoriteActivity, textId: Int, vararg expected: String) {
        // If the rows never match, the final assertEquals reports the last rows seen against the
        // expected ones.
        val list = activity.binding.rvResult
        var shown: List<String> = emptyList()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            layOut(list)
            // A list that is not visible counts as showing no rows, whatever children it still
            // holds.
            shown = if (list.visibility != View.VISIBLE) emptyList()
            else (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(textId).text.toString() }
            if (shown == expected.toList()) return
            Thread.sleep(20)
        }
        assertEquals(expected.toList(), shown)
    }

    /**
     * This returns null, and so fails on !!, for a position not laid out. It relies on a preceding
     * assertRows having laid the list out.
     */
    private fun row(activity: FavoriteActivity, position: Int): View =
        activity.binding.rvResult.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * RecyclerView creates child views only during layout. Without an explicit measure and layout
     * at 1080×3000, childCount would stay 0.
     */
    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 3000)
    }

    /**
     * The sleep comes before the idle, so work posted to the main looper by other threads runs in
     * the same round. After 10 s the loop fails with "timed out".
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
