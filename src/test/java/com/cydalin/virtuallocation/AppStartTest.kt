/*
 * Follows the launch chain one activity at a time: each step reads the next started intent from
 * the shadow and builds the next activity with it. On the first run, the splash goes to
 * GuideActivity, whose three-page pager has a start button leading to TokenMainActivity. On a
 * later splash in the same test, 1.5 s of looper time leads to TokenMainActivity, which forwards
 * to VLMainActivity. The test then polls the mapbox_access_token preferences for the first token
 * the server issued.
 */
package com.cydalin.virtuallocation

import android.content.Context
import android.os.Looper
import com.cydalin.StandInServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app's start as Android starts it (MainApplication from the manifest, then the launcher's
 * SplashActivity), against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val standIn = StandInServerRule()
    private val server get() = standIn.server

    @Test
    fun firstRunShowsTheGuideWhoseStartButtonOpensTheMainEntry() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val guideIntent = shadowOf(splash).nextStartedActivity
        assertEquals(GuideActivity::class.java.name, guideIntent.component!!.className)

        val guide = Robolectric.buildActivity(GuideActivity::class.java, guideIntent).setup().get()
        assertEquals(3, guide.binding.viewPager.adapter!!.count)
        guide.binding.llBtnStart.performClick()
        assertEquals(TokenMainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
    }

    @Test
    fun nextRunGoesFromSplashThroughTheMainEntryToTheMapAndKeepsTheServersMapToken() {
        // This splash is built only for its effect on later launches: the next splash must no
        // longer route to the guide.
        Robolectric.buildActivity(SplashActivity::class.java).setup() // the first run

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // idleFor runs the splash's tasks scheduled within 1.5 s, and the intent to
        // TokenMainActivity is expected among their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        val mainIntent = shadowOf(splash).nextStartedActivity
        assertEquals(TokenMainActivity::class.java.name, mainIntent.component!!.className)

        val main = Robolectric.buildActivity(TokenMainActivity::class.java, mainIntent).setup().get()
        val mapIntent = shadowOf(main).nextStartedActivity
        assertEquals(VLMainActivity::class.java.name, mapIntent.component!!.className)
        val map = Robolectric.buildActivity(VLMainActivity::class.java, mapIntent).setup().get()
        assertFalse(map.isFinishing)

        // TokenApiUtil's request (on an io thread) stores the server's first token.
        val prefs = splash.getSharedPreferences("mapbox_access_token", Context.MODE_PRIVATE)
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 50 ms for up to 5 s and stops early once the token is stored. If the
        // deadline passed first, the assert below fails.
        while (prefs.getString("mapbox_access_token", null) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        // The stored value must equal the first token in the server's list.
        assertEquals(server.mapboxTokens()[0], prefs.getString("mapbox_access_token", null))
    }
}
