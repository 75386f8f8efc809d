/*
 * Robolectric tests of support features, each run with the rule's local test server. The feedback
 * test sends a guest's form with a chosen product type, then checks the stored ticket and the
 * uploaded copy of today's log. The others check that emptied text disables sending, that the user
 * guide colours its steps and links to feedback, and that the day's log is copied into Downloads.
 */
package com.cydalin.account

import android.Manifest
import android.os.Environment
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.cydalin.StandInServerRule
import com.cydalin.virtuallocation.R
import com.socks.library.KLog
import org.json.JSONObject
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
import java.io.File
import java.time.Duration

/** Support: the feedback form against the stand-in desk, the user guide's link to it, and the log copy. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @get:Rule
    val standIn = StandInServerRule()
    /**
     * A getter rather than a stored value: the rule sets its lateinit server only in before, after
     * this object is built, so reading it at construction would throw.
     */
    private val server get() = standIn.server
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aGuestsFeedbackWithTheDaysLogReachesTheDesk() {
        // Writes a line first, so today's log file exists and holds a known text to search for in
        // the upload.
        KLog.i("feedback-test", "a line of today's log")
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val b = activity.binding
        b.layoutType.performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.ll_item_feedback_type_product).performClick()
        // Advances the main looper by 100 ms so that work posted by the click runs before the
        // label is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(activity.getString(R.string.feedback_type_product), b.textType.text.toString())
        b.textEmail.setText("guest@example.com")
        b.editContent.setText("The route stops halfway")
        b.buttonSend.performClick()

        // The ticket can reach the server after performClick returns, so this polls for it.
        waitFor("the ticket") { server.feedbacks().isNotEmpty() }
        val ticket = JSONObject(server.feedbacks()[0])
        assertEquals("The route stops halfway", ticket.getString("contents"))
        assertEquals("guest@example.com", ticket.getString("email"))
        assertEquals("pt47_216", ticket.getJSONArray("custom_fields").getJSONObject(0).getString("value"))
        assertEquals(0, ticket.getInt("uid"))
        val attachment = ticket.getJSONArray("attachment").getJSONObject(0)
        // The attachment carries today's log file name, and its path is looked up among the
        // server's stored uploads to check the content.
        assertEquals(KLog.getCurLogFile()!!.name, attachment.getString("file_name"))
        val uploaded = server.uploadedObject(attachment.getString("path"))!!
        assertTrue(String(uploaded).contains("a line of today's log"))
        waitFor("the screen to close") { activity.isFinishing }
    }

    @Test
    fun anEmptyTextIsRefused() {
        val b = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get().binding
        b.textEmail.setText("guest@example.com")
        b.editContent.setText("x")
        // The text is set and then cleared, so the check covers content that was typed and then
        // emptied, not only an untouched form.
        b.editContent.setText("")
        assertFalse(b.buttonSend.isEnabled)
        b.editContent.setText("Now with a text")
        assertTrue(b.buttonSend.isEnabled)
    }

    @Test
    fun theUserGuideColoursItsStepsAndItsContactLinkOpensFeedback() {
        val guide = Robolectric.buildActivity(UserGuideActivity::class.java).setup().get()
        for ((title, step) in listOf(R.string.guide_activity_title1 to R.string.guide_activity_step1,
                R.string.guide_activity_title4 to R.string.guide_activity_step4)) {
            val views = ArrayList<View>()
            // findViewsWithText matches views whose text contains the title, and single() fails
            // unless exactly one matches.
            guide.window.decorView.findViewsWithText(views, guide.getString(title), View.FIND_VIEWS_WITH_TEXT)
            val text = (views.single() as TextView).text as Spanned
            val colour = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
            assertEquals(guide.getString(step), text.subSequence(text.getSpanStart(colour), text.getSpanEnd(colour)).toString())
        }
        val last = guide.findViewById<TextView>(R.id.guide_activity_last)
        val link = (last.text as Spanned).getSpans(0, last.text.length, ClickableSpan::class.java).single()
        // Calling the span's onClick stands for a tap on the link, which must start
        // FeedbackActivity.
        link.onClick(last)
        assertEquals(FeedbackActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
    }

    @Test
    fun theLogFolderHoldsTodaysFileAndALongPressOnTheVersionCopiesItToDownloads() {
        KLog.i("log-test", "kept for support")
        val today = KLog.getCurLogFile()!!
        assertTrue(KLog.getLogFilesDir()!!.listFiles()!!.contains(today))
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val settings = Robolectric.buildActivity(CommonSettingsActivity::class.java).setup().get()
        assertTrue(settings.findViewById<View>(R.id.text_version).performLongClick())
        // The copy keeps the log_folder name and today's file name under Downloads.
        val copy = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "log_folder/" + today.name)
        assertTrue(copy.readText().contains("kept for support"))
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Polls for up to 10 s of wall time; each pass advances the main looper by 50 ms and
        // sleeps 50 ms, which is roughly 200 passes.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }
}
