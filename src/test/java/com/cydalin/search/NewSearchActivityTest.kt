/*
 * Checks NewSearchActivity's two ways of choosing a target. Typing "colos" lists a single
 * Colosseum result, and clicking it must finish the screen with searchLat and searchLng written as
 * strings through SPUtils. A second launch with an empty query shows Colosseum first from history,
 * and clicking it writes the same coordinates again. rowsOf and waitUntil pump the main looper in
 * real time, because the result list fills some time after the query is set.
 */
package com.cydalin.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.cydalin.common.util.SPUtils
import com.cydalin.StandInServerRule
import com.cydalin.virtuallocation.R
import com.mapbox.search.ui.view.SearchResultsView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewSearchActivityTest {
    @get:Rule
    val standIn = StandInServerRule()
    private val server get() = standIn.server

    @Test
    fun pickedResultAndThenHistoryRecordWriteTheTargetIntoPrefs() {
        val first = Robolectric.buildActivity(NewSearchActivity::class.java).setup().get()
        first.findViewById<EditText>(R.id.query_edit_text).setText("colos")
        val results = first.findViewById<SearchResultsView>(R.id.search_results_view)
        assertEquals(listOf("Colosseum"), rowsOf(results))
        results.getChildAt(0).performClick()
        // Finishing is expected to follow the click only later, so the test polls isFinishing
        // instead of checking once.
        waitUntil { first.isFinishing }
        val sp = SPUtils.getInstance(first)
        assertEquals("41.8902", sp.getString("searchLat", null))
        assertEquals("12.4922", sp.getString("searchLng", null))

        // The next visit offers the picked place from the history while the query is empty.
        sp.removeKey("searchLat")
        sp.removeKey("searchLng")
        val second = Robolectric.buildActivity(NewSearchActivity::class.java).setup().get()
        val history = second.findViewById<SearchResultsView>(R.id.search_results_view)
        assertEquals("Colosseum", rowsOf(history).first())
        // Removing both keys first proves that the second click is what writes them.
        assertNull(sp.getString("searchLat", null))
        history.getChildAt(0).performClick()
        // This time the history click finishes the screen at once, with no waiting.
        assertTrue(second.isFinishing)
        assertEquals("41.8902", sp.getString("searchLat", null))
        assertEquals("12.4922", sp.getString("searchLng", null))
    }

    private fun rowsOf(list: SearchResultsView): List<String> {
        // Rows exist only after the adapter has items and the list has been measured and laid out.
        // 1080 by 3000 px gives room for the rows read here.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 3000)
        // Each row is expected to be a ViewGroup whose first child is the name TextView. Any other
        // row layout makes the cast fail.
        return (0 until list.childCount).map {
            ((list.getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text.toString()
        }
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Polls every 20 ms for at most 10 s, idling the main looper between checks so posted
        // callbacks can fill the list. Past the deadline the assert fails with "timed out".
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
