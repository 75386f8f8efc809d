/*
 * Runs the sign-up screen. It reads the email, password and confirmation fields and checks them
 * locally. It then passes them to the view model's register call and handles the result in its
 * callback. On success it closes, unless AccountManager reports isGoogleSubscription; in that case
 * it builds a billing model and sends each stored purchase to it. On failure it records the server
 * code, and code 231100 offers to log in with the same details. The Log in link opens
 * LoginActivity for a result, and this screen closes once isLogin is true on return.
 */
package com.cydalin.login

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import com.android.billingclient.api.Purchase
import com.core.AccountManager
import com.core.billing.BillingViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.socks.library.KLog
import com.cydalin.common.util.AppAnalytics
import com.cydalin.network.bean.ResponseBean
import com.cydalin.virtuallocation.R
import com.cydalin.virtuallocation.databinding.ActivityRegisterBinding
import com.cydalin.widget.ViewDialog
import com.cydalin.widget.ViewDialogMultiple
import com.cydalin.widget.WsidPasswordEditText

class RegisterActivity : BaseLoginActivity<ActivityRegisterBinding>() {
    /**
     * The launcher is created as a property so it is registered before the activity starts, as the
     * result API requires. The result code and data are ignored; only the login state decides
     * whether this screen closes.
     */
    private val launchLoginActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A result that arrives while the activity is already finishing is dropped, so finish is
        // not called twice.
        if (isFinishing) {
            return@registerForActivityResult
        }
        val login = isLogin()
        KLog.e(login)
        if (login) {
            finish()
        }
    }

    override fun getViewBinding(): ActivityRegisterBinding {
        return ActivityRegisterBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        // Records the page view, using the inherited pageFrom value as the source.
        AppAnalytics.getInstance().collect(
            "VLA_Sign_Up_Page",
            "Source_Func", pageFrom
        )
    }

    override fun initListeners() {
        // Each listener runs its action first and then reports the click to the analytics helper.
        binding.tvLogin.setOnClickListener {
            loginEvent()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.rlRegister.setOnClickListener {
            registerEvent()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.textBack.setOnClickListener {
            AppAnalytics.getInstance().collect("VLA_Sign_Up_Page_Click_Back")
            hideSoftKeyboard(mContext)
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun loginEvent() {
        hideSoftKeyboard(mContext)
        AppAnalytics.getInstance().collect(
            "VLA_Sign_Up_Page_Click_Log_In",
            "page_from",
            "VLA_Sign_Up_Page"
        )
        // Starting through the launcher, not with startActivity, is what makes the login check
        // above run when LoginActivity returns.
        val intent = Intent(mContext, LoginActivity::class.java)
        intent.putExtra("page_from", "VLA_Sign_Up_Page")
        launchLoginActivity.launch(intent)
    }

    private fun registerEvent() {
        // The checks run in this order, and the first failure shows its toast and returns, so each
        // tap gives at most one message. For example, "abc" with two matching passwords passes the
        // empty checks and stops at the "@" check.
        AppAnalytics.getInstance().collect("VLA_Sign_Up_Page_Click_Create_Account")
        val username = binding.etEmail.getInputText()
        if (TextUtils.isEmpty(username)) {
            showToast(R.string.please_enter_your_email_address)
            return
        }
        val pwd = binding.etPassword.getInputText()
        if (TextUtils.isEmpty(pwd)) {
            showToast(R.string.please_enter_your_password)
            return
        }
        val confirmPwd = binding.etPasswordConfirm.getInputText()
        if (TextUtils.isEmpty(confirmPwd)) {
            showToast(getString(R.string.please_enter_your_confirmation_password))
            return
        }
        // The strings must match exactly, with no trimming, so "pass " and "pass" count as
        // different.
        if (pwd != confirmPwd) {
            showToast(R.string.login_account_passwords_different2)
            return
        }
        // Only an "@" somewhere in the string is required. Null never gets here, because isEmpty
        // already returned for it.
        if (username?.contains("@") == false) {
            showToast(getString(R.string.login_email_error))
            return
        }

        // While the request runs, the spinner is shown and the button is disabled so repeat taps
        // cannot send it again. The callback restores both before it branches, so success and
        // failure both re-enable the button.
        getProgressBar().visibility = View.VISIBLE
        getLayoutLogin().isEnabled = false
        mLoginViewModel.register(username.trim(), pwd)
        { isSuccess: Boolean, beanResult: ResponseBean<*>? ->
            getProgressBar().visibility = View.INVISIBLE
            getLayoutLogin().isEnabled = true
            if (isSuccess) {
                AppAnalytics.getInstance().collect("VLA_Sign_Up_Page_Result", "Result", "Success")
                hideSoftKeyboard(mContext)
                // Unlike the else branch, this path does not call finish. The activity stays open
                // with a progress dialog while the listener from getPayListener receives the
                // billing updates.
                if (AccountManager.getInstance().isGoogleSubscription) {
                    getProgressDialogHelper().showProgressDialog()
                    setBillModel(BillingViewModel.newInstance(this@RegisterActivity))
                    getBillModel()?.setBillingUpdatesListener("LoginActivity", getPayListener())
                    val purchaseList: List<Purchase> =
                        AccountManager.getInstance().purchaseList
                    for (purchase in purchaseList) {
                        getBillModel()?.tryToUpdateGooglePlayOrder(purchase)
                    }
                } else {
                    finish()
                }
            } else {
                // The failure reason is the server's code, or "0" when no response bean came back.
                // For example, a bean with code 500 logs "500".
                if (beanResult != null) {
                    AppAnalytics.getInstance().collect(
                        "VLA_Sign_Up_Page_Result",
                        "Result", "Fail",
                        "sign_fail_reason",
                        beanResult.code.toString()
                    )
                } else {
                    AppAnalytics.getInstance().collect(
                        "VLA_Sign_Up_Page_Result",
                        "Result", "Fail",
                        "sign_fail_reason",
                        "0"
                    )
                }
                // Only this code opens the dialog. Any other failure is recorded in analytics and
                // leaves the form as it is, with no further message.
                if (beanResult?.code == 231100) {
                    AppAnalytics.getInstance().collect("VLA_Email_Already_Exists")
                    ViewDialogMultiple.getInstance().showCommonDialog(
                        mContext, getString(R.string.account_exists_login_title),
                        getString(R.string.account_exists_login_tip), R.string.login_text,
                        R.string.cancel, object : ViewDialogMultiple.DialogCallBack {
                            override fun Cancel() {
                                AppAnalytics.getInstance().collect("VLA_Email_Already_Exists_Click_Cancel")
                            }
                            override fun Confirm(viewDialog: ViewDialog?, text: String?) {
                                AppAnalytics.getInstance()
                                    .collect("VLA_Email_Already_Exists_Click_Log_In")
                                viewDialog?.dismiss()
                                // The login uses the same username and password entered in this
                                // form, so the user does not have to type them again.
                                login(username, pwd)
                            }

                        }

                    )
                }
            }
        }
    }

    /**
     * These overrides give the inherited login logic the views of this layout.
     */
    override fun getPolicyView(): AppCompatTextView = binding.textPolicy

    override fun getEtEmail(): WsidPasswordEditText = binding.etEmail

    override fun getLayoutLogin(): View = binding.rlRegister

    override fun getProgressBar(): ProgressBar = binding.progressBar
}
