/*
 * Three Robolectric tests of process-wide pieces: KLog's daily log file together with LogHelp's
 * removal of old log files, MyApp's tracking of live activities and of foreground changes, and
 * AccountManager's saved login as a newly built instance restores it. Each test calls the real
 * code and checks only what can be observed from outside, such as file contents, file existence,
 * the finishing flags and the request headers.
 */
package com.cydalin.virtuallocation

import android.app.Activity
import com.core.AccountManager
import com.core.GlobalHeaderProvider
import com.cydalin.network.bean.UserBean
import com.socks.library.KLog
import com.socks.library.LogHelp
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Rules of the shared pieces the start sets up: the log files, the activity tracking and the
 * account kept across a restart.
 */
@RunWith(RobolectricTestRunner::class)
class StartPiecesTest {

    @Test
    fun klogWritesTodaysFileAndLogHelpKeepsFourDays() {
        KLog.i("Start", "hello", 42)
        val today = KLog.getCurLogFile()!!
        assertTrue(today.readText().contains("I/Start: hello 42"))

        val old = File(KLog.getLogFilesDir(), "old.log")
        old.writeText("x")
        // Back-dates the file by 5 × 24 × 3600 × 1000 = 432,000,000 ms, which is one day more than
        // the four kept, so check() must delete it while today's file stays.
        old.setLastModified(System.currentTimeMillis() - 5 * 24 * 3600 * 1000L)
        LogHelp.check()
        assertFalse(old.exists())
        assertTrue(today.exists())
    }

    @Test
    fun myAppFinishesTheOtherActivitiesAndTellsWhenTheAppLeavesTheForeground() {
        val changes = ArrayList<Boolean>()
        // The final assertion expects exactly one true followed by one false, so a repeated or
        // missing foreground notice fails the test.
        MyApp.instance!!.addForegroundCallback { changes.add(it) }
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(MyApp.isForeground())

        MyApp.instance!!.finishOtherActivity(second.get())
        assertTrue(first.get().isFinishing)
        assertFalse(second.get().isFinishing)

        // The second activity is only stopped, not destroyed, yet isForeground() is expected to be
        // false, so leaving the foreground must follow the stop.
        first.pause().stop().destroy()
        second.pause().stop()
        assertFalse(MyApp.isForeground())
        assertEquals(listOf(true, false), changes)
    }

    @Test
    fun theLoggedInAccountAndItsTokenSurviveARestart() {
        newAccountManager().onLoginSuccess(
            UserBean("tok1", "", "auto1", "", "", "", "a@example.com", 3600, "", 0, "", "", 0, "",
                "", "ref1", "", "Bearer", 7, 0)
        )
        // Clears the token held in memory, so the Authorization header checked below can only come
        // from what init() restores.
        GlobalHeaderProvider.updateToken("")

        val restarted = newAccountManager()
        restarted.init()
        assertTrue(restarted.isLogin)
        assertEquals("a@example.com", restarted.user!!.email)
        assertEquals("ref1", restarted.refreshToken)
        val request = Request.Builder().url("http://127.0.0.1/").build()
        // Expects the saved access token back with its type, giving "Bearer tok1".
        assertEquals("Bearer tok1", GlobalHeaderProvider.getHeaderMap(request)["Authorization"])
    }

    /** A new AccountManager, as a new process builds it. */
    private fun newAccountManager(): AccountManager =
        AccountManager::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
}
