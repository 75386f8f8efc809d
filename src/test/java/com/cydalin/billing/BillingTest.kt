/*
 * Robolectric tests of subscription flows in which a subscribe attempt ends unpaid. Each test
 * starts from a logged-out account with no purchases and runs with the rule's test server.
 * Activities built through launch are kept so that tearDown can destroy them. The tests cover the
 * upgrade screen, an empty restore, a receipt that sets the server's expiry and is later reported
 * as bound to its first account, and the promo dialog loaded from the server.
 */
package com.cydalin.billing

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.android.billingclient.api.Purchase
import com.core.AccountActionFacade
import com.core.AccountManager
import com.core.billing.BillingConstants
import com.core.billing.BillingViewModel
import com.core.billing.OnPayListener
import com.cydalin.account.CommonSettingsActivity
import com.cydalin.event.EventDialogFragment
import com.cydalin.event.EventManager
import com.cydalin.login.LoginViewModel
import com.cydalin.network.bean.ReceiptInfoBean
import com.cydalin.StandInServerRule
import com.cydalin.virtuallocation.R
import com.cydalin.virtuallocation.VLMainActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Subscriptions without a Play Store: the upgrade screen, restore, receipts (test-built purchases) and the promo. */
@RunWith(RobolectricTestRunner::class)
class BillingTest {
    @get:Rule
    val standIn = StandInServerRule()
    private val server get() = standIn.server
    private val controllers = ArrayList<ActivityController<*>>()
    private val app = RuntimeEnvironment.getApplication()
    private val account get() = AccountManager.instance
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 24 * 60 * 60 * 1000L

    @Before
    fun setUp() {
        // AccountManager.instance is shared across tests, so logging out and clearing purchases
        // keeps one test's state out of the next.
        account.onLogout()
        account.clearPurchase()
    }

    @After
    fun tearDown() {
        // runCatching lets the remaining controllers be torn down even when one of them throws.
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
    }

    @Test
    fun theUpgradeScreenShowsThreePlansAndSubscribingEndsUnpaid() {
        val centre = launch(CommonSettingsActivity::class.java)
        centre.binding.btnPurchase.performClick()
        // This intent, tagged with where the upgrade came from, is used to build BillingActivity.
        val intent = shadowOf(centre).nextStartedActivity
        assertEquals("Click_User_Center_Upgrade", intent.getStringExtra("price_from"))
        val billing = launch(BillingActivity::class.java, intent)
        val b = billing.binding
        for (plan in listOf(b.buttonYear, b.buttonQuarter, b.buttonMonth)) assertEquals(View.VISIBLE, plan.visibility)
        // The yearly plan starts selected; picking the monthly one must move the selection so that
        // only one plan stays selected.
        assertTrue(b.buttonYear.isSelected)
        b.buttonMonth.performClick()
        assertTrue(b.buttonMonth.isSelected && !b.buttonYear.isSelected)

        b.buttonSubscribe.performClick()
        // Subscribing ends in the pay_load_fail toast, gives no subscription of either kind and
        // leaves the screen open.
        assertEquals(billing.getString(R.string.pay_load_fail), toastText())
        assertFalse(account.isSubscription || account.isGoogleSubscription || billing.isFinishing)

        b.tvCancelRenewal.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.ivBack).performClick()
        assertFalse(sheet.isShowing)
        b.mapBack.performClick()
        assertTrue(billing.isFinishing)
    }

    @Test
    fun restoringOnACleanDeviceFindsNothing() {
        val centre = launch(CommonSettingsActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(account.purchaseList.isEmpty())
        assertEquals(View.VISIBLE, centre.binding.btnPurchase.visibility)
        assertEquals(View.INVISIBLE, centre.binding.textExpires.visibility)
    }

    @Test
    fun aLoggedInUsersReceiptSetsTheServersExpiryAndItsTokenIsReportedToAnotherAccount() {
        // A fresh token for each run, so the server's record of it starts with no account bound.
        val token = "play-token-" + System.nanoTime()
        server.recordPlayPurchase(token, BillingConstants.SKU_GOLD_YEARLY)
        // Built in the billing library's Purchase JSON form, with the same token and product that
        // the server recorded.
        val purchase = Purchase(JSONObject(mapOf("orderId" to "GPA.0001", "packageName" to app.packageName,
            "productId" to BillingConstants.SKU_GOLD_YEARLY, "purchaseTime" to System.currentTimeMillis(),
            "purchaseState" to 0, "purchaseToken" to token, "autoRenewing" to true)).toString(), "test-signature")
        signUpAndLogIn("payer@example.com")
        val centre = Robolectric.buildActivity(CommonSettingsActivity::class.java).setup().also { controllers.add(it) }
        // Play's answer, as BillingManager hands it on
        BillingViewModel.newInstance(centre.get()).onPurchasesUpdated(listOf(purchase))
        // Reporting the purchase sends a receipt to the server; this polls until it arrives.
        waitFor("the receipt") { server.receipts().isNotEmpty() }
        // Pausing and resuming has the screen show the account's state again after the receipt.
        centre.pause().resume()
        val expires = centre.get().binding.textExpires
        // 300 days is 300 × 86,400,000 = 25,920,000,000 ms past now, further than a monthly or
        // quarterly term would reach.
        waitFor("the expiry") { expires.visibility == View.VISIBLE && account.expireMills > System.currentTimeMillis() + 300 * day }
        assertTrue(expires.text.startsWith(app.getString(R.string.expires_until)))
        assertTrue(account.isSubscription)

        AccountActionFacade.onLogout()
        // With a second account logged in, the same token is reported again, and the listener
        // should be told the email of the first account.
        signUpAndLogIn("other@example.com")
        var boundTo: String? = null
        val model = BillingViewModel.newInstance(centre.get())
        model.setBillingUpdatesListener("test", object : OnPayListener {
            override fun onAlreadyBoundOther(email: String) { boundTo = email }
            override fun onNewFinishPay(receiptInfoBean: ReceiptInfoBean?) {}
            override fun onPostPayInfo() {}
            override fun outRetryNum(purchase: Purchase) {}
            override fun onHandleCode(code: Int) {}
            override fun onFinishLocalPay(purchaseList: List<Purchase>) {}
            override fun onLoadError() {}
        })
        model.onPurchasesUpdated(listOf(purchase))
        waitFor("the report") { boundTo != null }
        model.onDestroy("test")
        assertEquals("payer@example.com", boundTo)
        assertFalse(account.isSubscription)
    }

    @Test
    fun thePromoDialogShowsTheServersEventTellsOfAFailedBuyAndItsCloseBridgeClosesIt() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val map = launch(VLMainActivity::class.java)
        var dialog: EventDialogFragment? = null
        // The dialog is added under EventManager.TAG; the wait ends once its view exists.
        waitFor("the promo dialog") {
            dialog = map.supportFragmentManager.findFragmentByTag(EventManager.TAG) as EventDialogFragment?
            dialog?.view != null
        }
        val page = shadowOf(dialog!!.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // The page URL must start with the server's activity path and a promo id; the message
        // argument shows the actual URL on failure.
        assertTrue(page, page.startsWith(server.url() + "new-api/v1/activity/page?id=promo-"))
        assertEquals(BillingConstants.SKU_GOLD_YEARLY, EventManager.getInstance(map).alertSku)
        dialog!!.onBuy() // the page's buy: unpaid without a Play Store, and the map screen says so
        assertEquals(map.getString(R.string.pay_load_fail), toastText())
        dialog!!.onClose()
        // After onClose the fragment may leave the manager only once queued work runs, so this
        // polls for its tag to disappear.
        waitFor("the dialog to close") { map.supportFragmentManager.findFragmentByTag(EventManager.TAG) == null }
        assertFalse(account.isGoogleSubscription)
    }

    /** A sign-up through the app's LoginViewModel, which logs the new account in. */
    private fun signUpAndLogIn(email: String) {
        // register answers through its callback, and the flag lets waitFor poll for that answer.
        var answered = false
        LoginViewModel(app).register(email, "Secret-123") { _, _ -> answered = true }
        waitFor("the sign-up") { answered }
        assertTrue(account.isLogin)
    }

    private fun toastText(): String {
        // Runs pending main-looper work so that a toast shown by a posted task is the latest one.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text_toast).text.toString()
    }

    private fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().also { controllers.add(it) }.get()

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Polls for up to 10 s of wall time; each pass advances the main looper by 50 ms and
        // sleeps 50 ms so that other threads can progress.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }
}
