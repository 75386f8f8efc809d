/*
 * Runs the NPS survey from start to finish under Robolectric. The test signs a user in by parsing
 * a login JSON into UserBean, opens UserGuideActivity, and advances the main looper until the
 * survey fragment tagged "nps" is showing. It then sends a rating-10 submit message into the
 * survey page's handler. After that it expects the survey fragment to be gone, the store-rating
 * dialog to start an ACTION_VIEW market intent on confirm, and the next survey time to have moved
 * forward.
 */
package com.cydalin.nps

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.core.AccountManager
import com.cydalin.account.UserGuideActivity
import com.cydalin.network.bean.UserBean
import com.cydalin.virtuallocation.R
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The NPS survey: shown to a signed-in user while the app is in the foreground, rated through its page bridge. */
@RunWith(RobolectricTestRunner::class)
class NpsSurveyTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun signOut() = AccountManager.getInstance().onLogout()

    @Test
    fun aSignedInUserInTheForegroundGetsTheSurveyAndATenOffersTheStoreRating() {
        AccountManager.getInstance().onLoginSuccess(
            Gson().fromJson("""{"access_token":"token-1","uid":100001,"email":"u@example.com"}""", UserBean::class.java)
        )
        val screen = Robolectric.buildActivity(UserGuideActivity::class.java).setup().get()
        // idleFor runs the main-looper tasks scheduled within ten seconds, and the survey must
        // appear in that window. The plain idle() then runs whatever those tasks posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        shadowOf(Looper.getMainLooper()).idle()
        val survey = screen.supportFragmentManager.findFragmentByTag("nps") as NpsDialog
        assertTrue(survey.dialog!!.isShowing)

        val page = survey.requireView().findViewById<RoundWebView>(R.id.web_view_nps)
        // The message has the page's JSON shape: mode h5_to_app, action WS_APP_SUBMIT and a user
        // rating of 10 at step 3. The assert requires callRegisteredHandler to report true for the
        // WSClientFunction handler.
        val submit = """{"mode":"h5_to_app","action":"WS_APP_SUBMIT","session_id":"s1",
            "params":{"user":{"step":3,"rating":10}}}"""
        assertTrue(page.callRegisteredHandler("WSClientFunction", submit, null))
        // Idling again lets the dismissal and the rating dialog posted by the handler run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(screen.supportFragmentManager.findFragmentByTag("nps"))
        // getLatestDialog is the last dialog created, and its tv_tips text identifies it as the
        // rating dialog.
        val rate = ShadowDialog.getLatestDialog()
        assertTrue(rate.isShowing)
        assertEquals(screen.getString(R.string.dialog_rate_title), rate.findViewById<TextView>(R.id.tv_tips).text.toString())
        rate.findViewById<View>(R.id.tv_confirm).performClick()
        // nextStartedActivity pops the application's queue of started intents, so this is the
        // intent the confirm click started.
        val market = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals("market", market.data!!.scheme)
        // Rated: the next survey is 90 days away, so a new start shows none.
        assertTrue(NpsHelper.getInstance().showTime > System.currentTimeMillis() + 89L * 24 * 3600 * 1000)
        // Confirming also closes the rating dialog.
        assertFalse(rate.isShowing)
    }
}
