/*
 * Three Robolectric tests cover keep-alive behaviour. The first sets the manufacturer to HUAWEI,
 * counts 41 starts and backdates START_TIME and SHOW_TIME in the KeepAliveFaq preferences. It
 * passes a StandInServer's URL through the vl.server property, then opens VLMainActivity twice:
 * the help dialog shows once and is then held back by its ticked checkbox. The second starts
 * ForegroundNotifyService and reads the foreground notification it posted. The third runs
 * LocationWorker.doWork with hand-built WorkerParameters whose foreground updater captures the
 * ForegroundInfo.
 */
package com.cydalin.permission

import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.cydalin.geo.core.location.keepalive.ForegroundNotifyService
import com.cydalin.geo.core.location.keepalive.LocationWorker
import com.cydalin.login.WsidWebActivity
import com.cydalin.stub.server.StandInServer
import com.cydalin.virtuallocation.R
import com.cydalin.virtuallocation.VLMainActivity
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import java.util.UUID
import java.util.concurrent.Executors

/** Keep-alive help on the makers it names, and the keep-alive service and worker. */
@RunWith(RobolectricTestRunner::class)
class KeepAliveTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One day in milliseconds. The L makes the whole product Long, so 30 * day (2,592,000,000)
     * does not overflow Int.
     */
    private val day = 24 * 3600 * 1000L

    @Test
    fun onAHuaweiPastItsRuleTheMapShowsTheFaqAndDontShowAgainHolds() {
        ShadowBuild.setManufacturer("HUAWEI")
        // Each count call stands for one app start, giving the start count used against the
        // backdated START_TIME below.
        repeat(41) { KeepAliveFaqTool.count(app) }
        // 41 starts over 30 days is under 40 a day, and the help was last shown 8 days ago.
        val now = System.currentTimeMillis()
        // commit() writes synchronously, so both times are stored before the map opens.
        app.getSharedPreferences("KeepAliveFaq", Context.MODE_PRIVATE).edit()
            .putLong("START_TIME", now - 30 * day).putLong("SHOW_TIME", now - 8 * day).commit()
        val server = StandInServer.start(0)
        // The app reads the server URL from this property. It is cleared and the server stopped in
        // finally, even when an assertion fails.
        System.setProperty("vl.server", server.url())
        try {
            openMap()
            val faq = faqDialog()!!
            // Ticking the checkbox before confirming is what keeps the dialog away on the second
            // openMap.
            faq.findViewById<CheckBox>(R.id.checkbox).isChecked = true
            faq.findViewById<View>(R.id.tv_confirm).performClick()
            assertFalse(faq.isShowing)
            // generateSequence drains every queued started activity until null, so the check does
            // not depend on the order in which the map and the confirm click started them.
            val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
            assertTrue(started.contains(WsidWebActivity::class.java.name))

            // reset forgets the dialogs shown so far, so faqDialog below only sees dialogs from
            // the second open.
            ShadowDialog.reset()
            openMap()
            assertNull(faqDialog())
        } finally {
            System.clearProperty("vl.server")
            server.stop()
        }
    }

    @Test
    fun theStartedServicePostsItsNotification() {
        // startCommand(0, 1) delivers flags 0 and start id 1 to onStartCommand. The foreground
        // notification is read from the service shadow right after.
        val service = Robolectric.buildService(ForegroundNotifyService::class.java).create().startCommand(0, 1).get()
        assertEquals(1234, shadowOf(service).lastForegroundNotificationId)
        val extras = shadowOf(service).lastForegroundNotification.extras
        assertEquals(service.getString(R.string.app_name), extras.getString("android.title"))
        assertEquals("Location tracking", extras.getCharSequence("android.text").toString())
    }

    @Test
    fun theRunWorkerSetsItsForegroundNotification() {
        var info: ForegroundInfo? = null
        // The last two arguments are the progress updater and the foreground updater. Only the
        // foreground one records what the worker passes in.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0,
            Executors.newSingleThreadExecutor(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
            WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> SettableFuture.create<Void>() }
        ) { _, _, foregroundInfo ->
            info = foregroundInfo
            // Completing the future lets a caller waiting on setForeground continue.
            SettableFuture.create<Void>().apply { set(null) }
        }
        // runBlocking waits for doWork to return before the asserts.
        val result = runBlocking { LocationWorker(app, params).doWork() }
        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(2000, info!!.notificationId)
        // FLAG_ONGOING_EVENT must be set, making the worker's notification an ongoing one.
        assertTrue(info!!.notification.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)
    }

    private fun openMap() {
        // setup() takes the activity through create, start, postCreate, resume and visible. The
        // idle then runs what the screen posted, such as the help dialog.
        Robolectric.buildActivity(VLMainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A dialog counts as the keep-alive help only if it is showing and contains R.id.checkbox,
     * which leaves out other dialogs the map may show.
     */
    private fun faqDialog(): Dialog? =
        ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(R.id.checkbox) != null }
}
