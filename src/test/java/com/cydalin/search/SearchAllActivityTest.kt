/*
 * Tests SearchAllActivity's search by place name and by typed "lat,lng". The query goes into the
 * bound searchEditText, and rows are read from searchRecycleView once its adapter has items. A row
 * click must finish the activity with RESULT_OK and the point as double extras searchLat and
 * searchLng. For a name, the results container must be visible and llFavoriteNew gone. For a typed
 * point, the single row shows the nearest place's name, yet the returned coordinates are the typed
 * ones.
 */
package com.cydalin.search

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydalin.StandInServerRule
import com.cydalin.virtuallocation.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchAllActivityTest {
    @get:Rule
    val standIn = StandInServerRule()
    private val server get() = standIn.server

    @Test
    fun typedNameListsPlacesAndPickReturnsItsCoordinates() {
        val activity = Robolectric.buildActivity(SearchAllActivity::class.java).setup().get()
        activity.binding.searchEditText.setText("tower")

        // names is in child order after a fresh layout, so names.indexOf also gives the adapter
        // position clicked below.
        val names = rowsOf(activity.binding.searchRecycleView)
        assertEquals("Tower Bridge", names.first())
        // The list is the failure message, so a miss prints every returned name.
        assertTrue(names.toString(), "Eiffel Tower" in names)
        assertEquals(View.VISIBLE, activity.binding.slSearchRecycleView.visibility)
        assertEquals(View.GONE, activity.binding.llFavoriteNew.visibility)

        clickRow(activity.binding.searchRecycleView, names.indexOf("Eiffel Tower"))
        val shadow = shadowOf(activity)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        // A delta of 1e-9 requires the exact stored coordinate, not a rounded one.
        assertEquals(48.8584, shadow.resultIntent.getDoubleExtra("searchLat", 0.0), 1e-9)
        assertEquals(2.2945, shadow.resultIntent.getDoubleExtra("searchLng", 0.0), 1e-9)
    }

    @Test
    fun typedLatLngReturnsThatPointNamedByTheNearestPlace() {
        // A western longitude is a point too, not a name.
        for ((typed, place) in listOf("48.86,2.29" to "Eiffel Tower", "40.7580,-73.9855" to "Times Square")) {
            val activity = Robolectric.buildActivity(SearchAllActivity::class.java).setup().get()
            activity.binding.searchEditText.setText(typed)

            assertEquals(listOf(place), rowsOf(activity.binding.searchRecycleView))
            clickRow(activity.binding.searchRecycleView, 0)
            val result = shadowOf(activity).resultIntent
            // Splitting the typed text gives the expected extras. For example, "40.7580,-73.9855"
            // yields 40.758 and -73.9855, so the result carries the typed point rather than the
            // named place's own coordinates.
            val (lat, lng) = typed.split(",").map { it.toDouble() }
            assertEquals(lat, result.getDoubleExtra("searchLat", 0.0), 1e-9)
            assertEquals(lng, result.getDoubleExtra("searchLng", 0.0), 1e-9)
        }
    }

    private fun rowsOf(list: RecyclerView): List<String> {
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        layOut(list)
        return (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.item_search_name).text.toString()
        }
    }

    private fun clickRow(list: RecyclerView, position: Int) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so rowsOf
        // must have run first. The idle runs what the click posted before the result is read.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun layOut(view: View) {
        // A fixed 1080 by 3000 px measure and layout makes the RecyclerView create child views
        // that can be read and clicked.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 3000)
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Polls in 20 ms steps with a 10 s limit, idling the main looper between checks.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
