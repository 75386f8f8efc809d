/*
 * Checks favourites saved from the map screen. In VLMainActivity's single mode, the first test
 * chooses a start and a destination by answering the search screen's result, stars both points and
 * the route, reads the rows back through FavoriteHelper's own search, and then un-stars them. The
 * second test checks that the target's star stays off until its address text is shown. Reads go
 * through await, which blocks on a CountDownLatch fed by a SearchCallback. UI waits use waitUntil,
 * which polls the main looper. As in FavoriteActivityTest, tearDown closes and nulls
 * FavoriteDatabase's static instance.
 */
package com.cydalin.favorite

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydalin.StandInServerRule
import com.cydalin.virtuallocation.R
import com.cydalin.virtuallocation.VLMainActivity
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
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FavoriteFromMapTest {
    @get:Rule
    val standIn = StandInServerRule()
    private val server get() = standIn.server

    @After
    fun tearDown() {
        // The nullable cast covers a test that never opened the database, and the null keeps a
        // closed instance from reaching the next test.
        val field = FavoriteDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as FavoriteDatabase?)?.close()
        field.set(null, null)
    }

    @Test
    fun starredPointsAndCollectedRouteAreSavedAndRemoved() {
        val activity = Robolectric.buildActivity(VLMainActivity::class.java).setup().get()
        // The btnSingle click switches the map to single mode, whose rv_point_list rows the test
        // then fills.
        activity.binding.btnSingle.performClick()
        val points = activity.findViewById<RecyclerView>(R.id.rv_point_list)
        val distance = activity.findViewById<TextView>(R.id.tv_distance)

        // Start and destination come back from the search screen each point row opens.
        pick(activity, points, 0, 48.8606, 2.3376)
        // The text is captured after the first pick, so the wait below detects the distance
        // recomputed once both points are set.
        val distanceBefore = distance.text.toString()
        pick(activity, points, 1, 48.8584, 2.2945)
        waitUntil { distance.text.toString() != distanceBefore }

        row(points, 0).findViewById<View>(R.id.iv_collect).performClick()
        row(points, 1).findViewById<View>(R.id.iv_collect).performClick()
        activity.findViewById<View>(R.id.iv_collect_route).performClick()
        // routeFavoriteId stays 0 until the route has been saved, so this wait ends only after the
        // database write.
        waitUntil { activity.routeFavoriteId != 0L }

        val places = savedPlaces()
        // The pairs are in (longitude, latitude) order, one for each point, in the order the
        // points were starred.
        assertEquals(listOf(2.3376 to 48.8606, 2.2945 to 48.8584), places.map { it.longitude to it.latitude })
        // A point's address is "lat,lng" with six decimals. For example, latitude 48.8606 becomes
        // 48.860600 and longitude 2.3376 becomes 2.337600.
        assertEquals("48.860600,2.337600", places[0].address)
        val route = savedRoutes().single()
        assertEquals(activity.routeFavoriteId, route.id)
        assertTrue(route.isSingleType)
        assertEquals("48.860600,2.337600", route.first_address)
        assertEquals("48.858400,2.294500", route.last_address)
        // The stored point list is JSON with longitude before latitude, starting with the first
        // point. The whole string is passed as the failure message.
        assertTrue(route.pointList, route.pointList.startsWith("[{\"longitude\":2.3376,\"latitude\":48.8606}"))

        // Tapping the first star again removes only that place. Tapping the route star again
        // deletes the route.
        row(points, 0).findViewById<View>(R.id.iv_collect).performClick()
        activity.findViewById<View>(R.id.iv_collect_route).performClick()
        assertEquals(listOf("48.858400,2.294500"), savedPlaces().map { it.address })
        assertEquals(0, savedRoutes().size)
    }

    @Test
    fun theTargetIsStarredOnlyOnceItsAddressHasArrived() {
        val activity = Robolectric.buildActivity(VLMainActivity::class.java).setup().get()
        // The query text opens the search screen for a result, which is answered below with a
        // chosen latitude and longitude.
        activity.binding.VLMQueryText.performClick()
        val search = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK,
            Intent().putExtra("searchLat", 48.8584).putExtra("searchLng", 2.2945))
        val star = activity.findViewById<View>(R.id.layout_choose_mode).findViewById<CheckBox>(R.id.iv_collect)
        star.performClick() // the stand-in's place name is still on its way
        // The star refuses to check while the address is missing, so nothing is saved by the first
        // click.
        assertFalse(star.isChecked)

        val address = activity.findViewById<TextView>(R.id.red_loc_address1)
        waitUntil { address.text.isNotEmpty() }
        star.performClick()
        // The saved place's address equals the text shown in red_loc_address1.
        assertEquals(listOf(address.text.toString()), savedPlaces().map { it.address })
        star.performClick()
        assertEquals(0, savedPlaces().size)
    }

    /**
     * Clicking the row must open SearchAllActivity for a result. The result is then returned with
     * "searchLat" and "searchLng", and the idle delivers it to the map.
     */
    private fun pick(activity: VLMainActivity, points: RecyclerView, index: Int, lat: Double, lng: Double) {
        row(points, index).performClick()
        val search = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.cydalin.search.SearchAllActivity", search.intent.component!!.className)
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK,
            Intent().putExtra("searchLat", lat).putExtra("searchLng", lng))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The main looper is idled before layout so pending adapter updates are applied. The list is
     * then laid out at 1080×1000, because view holders exist only after layout.
     */
    private fun row(list: RecyclerView, position: Int): View {
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    // Read through the app's own search with empty input (all rows), on its database thread.
    private fun savedPlaces(): List<CoordinateBean> = await { FavoriteHelper.searchCoordinate(RuntimeEnvironment.getApplication(), "", it) }

    /**
     * As with savedPlaces, empty input returns every saved route.
     */
    private fun savedRoutes(): List<RouteBean> = await { FavoriteHelper.searchRoute(RuntimeEnvironment.getApplication(), "", it) }

    /**
     * onError also releases the latch and leaves an empty list, so an error reads as "no rows".
     * The latch's await makes the rows written on the callback thread visible here. After 10 s
     * without an answer, assertTrue fails.
     */
    private fun <T> await(search: (SearchCallback<List<T>>) -> Unit): List<T> {
        val latch = CountDownLatch(1)
        var rows: List<T> = emptyList()
        search(object : SearchCallback<List<T>> {
            override fun onResult(data: List<T>?) {
                rows = data.orEmpty()
                latch.countDown()
            }

            override fun onError() = latch.countDown()
        })
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        return rows
    }

    /**
     * The sleep comes before the idle, so main-thread work posted from the database thread runs
     * each round. The loop fails after 10 s.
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
