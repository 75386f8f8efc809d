/*
 * Runs the account flows against StandInServerRule's server: sign-up, log-out, a log-in that goes
 * through an e-mail code for an unverified address, a purchase the server refuses, wrong-password
 * and wrong-code messages, account deletion, and a log-in from elsewhere. AccountManager.instance
 * is shared across tests, so setUp logs out first, and tearDown pauses, stops and destroys every
 * activity started through launch. Codes are read from the server with lastCode, exactly as it
 * issued them. Answers arrive on other threads, so every wait goes through waitFor, which
 * alternates 50 ms of main-looper time with a 50 ms real sleep for up to 10 s.
 */
package com.cydalin.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.Purchase
import com.core.AccountManager
import com.core.billing.BillingConstants
import com.cydalin.account.AccountSettingsActivity
import com.cydalin.account.CommonSettingsActivity
import com.cydalin.common.network.HttpParamUtils
import com.cydalin.network.HostChecker
import com.cydalin.StandInServerRule
import com.cydalin.virtuallocation.R
import com.cydalin.widget.code.VerificationCodeView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Accounts against the stand-in: sign-up, e-mail code, log in / out, deletion, log-in elsewhere
 * (the account surviving a restart: StartPiecesTest).
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @get:Rule
    val standIn = StandInServerRule()
    private val server get() = standIn.server
    /**
     * Every controller built by launch is recorded here so tearDown can take it through its
     * lifecycle.
     */
    private val controllers = ArrayList<ActivityController<*>>()
    private val app = RuntimeEnvironment.getApplication()
    private val account get() = AccountManager.instance

    @Before
    fun setUp() {
        // The account state survives between tests, so each test begins logged out.
        account.onLogout()
    }

    @After
    fun tearDown() {
        // runCatching lets a failure on one controller, such as an activity already finished, pass
        // without stopping the others from being torn down.
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
    }

    @Test
    fun aNewUserSignsUpLogsOutAndLogsInAgainThroughTheEmailCode() {
        val email = "new.user@example.com"
        val register = launch(RegisterActivity::class.java)
        register.binding.etEmail.setText(email)
        register.binding.etPassword.setText("Secret-123")
        register.binding.etPasswordConfirm.setText("Secret-123")
        register.binding.rlRegister.performClick()
        // The sign-up screen finishes itself only after the server accepts the new account.
        waitFor("the sign-up") { register.isFinishing }
        assertTrue(account.isLogin)
        val centre = launch(CommonSettingsActivity::class.java)
        // The name line is the say_hi string immediately followed by the e-mail address.
        assertEquals(centre.getString(R.string.say_hi) + email, centre.binding.textName.text.toString())

        centre.binding.layoutLogout.performClick()
        // Logging out needs the confirm button in the dialog that the logout row opens.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_btn_confirm).performClick()
        waitFor("the log-out") { !account.isLogin }
        assertTrue(centre.binding.textName.text.toString().contains(centre.getString(R.string.login)))

        // The address is not verified yet: a later log-in goes through the e-mail code.
        val login = launch(LoginActivity::class.java)
        login.binding.etEmail.setText(email)
        login.binding.etPassword.setText("Secret-123")
        login.binding.layoutLogin.performClick()
        // For an unverified address, the log-in click starts LoginCodeActivity instead of
        // finishing.
        val codeIntent = waitForStart(login)
        assertEquals(LoginCodeActivity::class.java.name, codeIntent.component!!.className)
        val codeTip = launch(LoginCodeActivity::class.java, codeIntent)
        codeTip.findViewById<View>(R.id.text_ok).performClick()
        val verify = launch(LoginCodeVerifyActivity::class.java, shadowOf(codeTip).nextStartedActivity)
        // Passing null as old accepts any code the server has issued for this address.
        enterCode(verify, fromServer(email, null))
        waitFor("the code check") { verify.isFinishing }

        // A second log-in attempt after the code check passes is expected to end the screen.
        login.binding.layoutLogin.performClick()
        waitFor("the log-in") { login.isFinishing }
        assertTrue(account.isLogin)

        // Leaving the settings screen with its log-out dialog open closes the dialog.
        val settings = Robolectric.buildActivity(CommonSettingsActivity::class.java).setup()
        // This screen is built directly instead of through launch, so tearDown does not repeat the
        // destroy done below.
        settings.get().binding.layoutLogout.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        settings.pause().stop().destroy()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aGoogleSubscribersLogInEndsEvenWhenItsReceiptIsRefused() {
        val email = "subscriber@example.com"
        signedUp(email, verified = true)
        // A subscription Play holds on this device that the server can't verify
        account.addPurchase(listOf(Purchase(JSONObject(mapOf("orderId" to "GPA.0002", "packageName" to app.packageName,
            "productId" to BillingConstants.SKU_GOLD_YEARLY, "purchaseTime" to System.currentTimeMillis(),
            "purchaseState" to 0, "purchaseToken" to "unknown-token", "autoRenewing" to true)).toString(), "test-signature")))
        // The purchase added above belongs to the shared account, so the finally block clears it
        // even if the log-in fails.
        try {
            val login = launch(LoginActivity::class.java)
            login.binding.etEmail.setText(email)
            login.binding.etPassword.setText("Secret-123")
            login.binding.layoutLogin.performClick()
            waitFor("the log-in to end") { login.isFinishing }
            assertTrue(account.isLogin)
            // The log-in still completes, but no subscription is granted from a purchase the
            // server refused.
            assertFalse(account.isSubscription)
        } finally {
            account.clearPurchase()
        }
    }

    @Test
    fun aWrongPasswordAndAWrongCodeShowTheirMessages() {
        signedUp("someone@example.com", verified = true)
        val login = launch(LoginActivity::class.java)
        login.binding.etEmail.setText("someone@example.com")
        login.binding.etPassword.setText("not-the-password")
        login.binding.layoutLogin.performClick()
        // The button is enabled again only once the refused request has ended, so the toast should
        // already be queued.
        waitFor("the refusal") { login.binding.layoutLogin.isEnabled }
        assertEquals("Incorrect e-mail address or password", toastText())
        assertFalse(account.isLogin)

        // The last code is recorded before the verify screen opens, so fromServer can wait for the
        // new code that opening the screen sends.
        val before = server.lastCode("someone@example.com")
        val verify = launch(LoginCodeVerifyActivity::class.java,
            Intent(app, LoginCodeVerifyActivity::class.java).putExtra(LoginCodeVerifyActivity.KEY_EMAIL, "someone@example.com"))
        val code = fromServer("someone@example.com", before)
        // The entered code is chosen to differ from the real one: if the server sent 000000 the
        // test types 111111, otherwise it types 000000.
        enterCode(verify, if (code == "000000") "111111" else "000000")
        val error = verify.findViewById<TextView>(R.id.text_code_error)
        waitFor("the code error") { error.text.isNotEmpty() }
        assertEquals("The verification code is incorrect or has expired", error.text.toString())
        // A wrong code leaves the verify screen open.
        assertFalse(verify.isFinishing)
    }

    @Test
    fun anAccountDeletedThroughTheSettingsCanNoLongerLogIn() {
        val email = "leaving@example.com"
        signedUp(email, verified = true)
        logIn(email)
        val settings = launch(AccountSettingsActivity::class.java)
        settings.binding.tvDeleteAccount.performClick()
        // The code from before the verify screen opens, so the one entered below is the code
        // issued for the deletion.
        val oldCode = server.lastCode(email)
        val verify = launch(LoginCodeVerifyActivity::class.java, shadowOf(settings).nextStartedActivity)
        enterCode(verify, fromServer(email, oldCode))
        // A correct code on this path starts DeleteAccountActivity instead of finishing the
        // screen.
        val deleteIntent = waitForStart(verify)
        assertEquals(DeleteAccountActivity::class.java.name, deleteIntent.component!!.className)

        val delete = launch(DeleteAccountActivity::class.java, deleteIntent)
        delete.findViewById<View>(R.id.text_ok).performClick()
        val title = delete.findViewById<TextView>(R.id.text_title)
        waitFor("the deletion") { title.text.toString() == delete.getString(R.string.delete_account_success_title) }
        assertFalse(server.hasAccount(email))
        assertFalse(account.isLogin)
        delete.findViewById<View>(R.id.text_ok).performClick()
        // The second text_ok tap, after a successful deletion, sends the user to RegisterActivity.
        assertEquals(RegisterActivity::class.java.name, shadowOf(delete).nextStartedActivity.component!!.className)

        var refused: Int? = null
        // refused stays null until the answer arrives. A success is stored as 0, so the assertion
        // fails on a success as well as on any other code.
        LoginViewModel(app).login(email, "Secret-123") { ok, bean -> refused = if (ok) 0 else bean!!.code }
        waitFor("the log-in answer") { refused != null }
        assertEquals(231002, refused)
    }

    @Test
    fun aLogInElsewhereOpensTheLogInScreenWithItsDialog() {
        val email = "twice@example.com"
        signedUp(email, verified = true)
        logIn(email)
        // The server marks the account as logged in elsewhere, so the next request made with this
        // session is answered accordingly.
        server.loginElsewhere(email)
        launch(CommonSettingsActivity::class.java) // asks the server for the order: 10109
        // The log-in screen is started from the application rather than from the settings
        // activity, so the wait reads the application's queue.
        val intent = waitForStart(null)
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra(LoginActivity.OTHER_LOGIN, false))
        assertFalse(account.isLogin)
        launch(LoginActivity::class.java, intent)
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog must be showing and must contain the logout_msg text somewhere in its view
        // tree.
        assertTrue(dialog.isShowing && dialog.window!!.decorView.hasText(app.getString(R.string.logout_msg)))
    }

    /** An account made through the app's LoginViewModel, its address verified as the code screen does. */
    private fun signedUp(email: String, verified: Boolean) {
        // Sign-up logs the account in, so the helper logs out right after to leave the tests
        // starting from a logged-out state.
        var answered = false
        LoginViewModel(app).register(email, "Secret-123") { _, _ -> answered = true }
        waitFor("the sign-up") { answered }
        account.onLogout() // the sign-up logged it in
        if (verified) {
            val service = HostChecker.getAccountService(app)
            // blockingFirst waits for each call to answer, so the code requested here exists
            // before lastCode reads it for the validation call.
            service.emailCaptcha(body("email" to email, "captcha_type" to 5)).blockingFirst()
            service.emailCaptchaValidate(body("email" to email, "captcha_type" to 5, "captcha" to server.lastCode(email)!!)).blockingFirst()
        }
    }

    private fun logIn(email: String) {
        var ok: Boolean? = null
        LoginViewModel(app).login(email, "Secret-123") { success, _ -> ok = success }
        // ok stays null until the callback runs. The check then requires both a successful answer
        // and a logged-in account.
        waitFor("the log-in") { ok != null }
        assertTrue(ok!! && account.isLogin)
    }

    /**
     * The pairs become a JSON object, which HttpParamUtils turns into the request body.
     */
    private fun body(vararg pairs: Pair<String, Any>) =
        HttpParamUtils.getInstance().getPostBody(JSONObject(mapOf(*pairs)).toString())

    /** The code the server sent on the screen's opening (a new one, not [old]). */
    private fun fromServer(email: String, old: String?): String {
        // The wait ends only when a code exists and differs from old. When old is null, the first
        // code issued is accepted.
        waitFor("the e-mail code") { server.lastCode(email) != null && server.lastCode(email) != old }
        return server.lastCode(email)!!.also { assertNotEquals(old, it) }
    }

    private fun enterCode(screen: LoginCodeVerifyActivity, code: String) {
        // The code is set as text on the view's inner EditText, the same way typing would fill it.
        screen.findViewById<VerificationCodeView>(R.id.code_view).editText.setText(code)
    }

    /**
     * Idling first lets a toast posted to the main looper be shown. The text is read from the
     * custom view's text_toast, and !! fails if the toast has no custom view.
     */
    private fun toastText(): String {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text_toast).text.toString()
    }

    /**
     * findViewsWithText walks this view and its descendants and collects every view whose text
     * matches.
     */
    private fun View.hasText(text: String): Boolean {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.isNotEmpty()
    }

    /** The next activity started from [from], or from the application when null. */
    private fun waitForStart(from: Activity?): Intent {
        // nextStartedActivity removes the intent it returns, so each poll looks at a newer start,
        // and the loop keeps the first non-null one.
        var intent: Intent? = null
        waitFor("an activity to start") {
            intent = if (from == null) shadowOf(app).nextStartedActivity else shadowOf(from).nextStartedActivity
            intent != null
        }
        return intent!!
    }

    /**
     * A null intent lets Robolectric build the activity's default intent. The controller is
     * recorded before the activity is returned.
     */
    private fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().also { controllers.add(it) }.get()

    /**
     * The condition is checked before any waiting, so a condition that is already true returns at
     * once. Each round adds 50 ms of looper time and 50 ms of real sleep.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }
}
