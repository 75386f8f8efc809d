/*
 * Base class for login screens: each subclass supplies the policy text view, email field, login
 * button and progress bar, and this class handles the shared steps. initData reads the page source
 * from the intent and fetches the LoginViewModel, and initViews turns two phrases of the policy
 * text into coloured links. login sends the credentials and, on success, either closes the screen
 * or, for a Google-managed subscription, re-submits every stored purchase through a
 * BillingViewModel whose listener closes the screen. initData must run before login, because
 * mLoginViewModel is lateinit.
 */
package com.cydalin.login

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.android.billingclient.api.Purchase
import com.core.AccountManager
import com.core.billing.BillingViewModel
import com.core.billing.OnPayListener
import com.gyf.immersionbar.ImmersionBar
import com.socks.library.KLog
import com.cydalin.base.BaseViewBindingActivity
import com.cydalin.common.util.AppAnalytics
import com.cydalin.network.bean.ReceiptInfoBean
import com.cydalin.virtuallocation.MyApp
import com.cydalin.virtuallocation.R
import com.cydalin.widget.GlobalToast
import com.cydalin.widget.WsidPasswordEditText

abstract class BaseLoginActivity<VB : ViewBinding> : BaseViewBindingActivity<VB>() {
    /**
     * Set in initData; calling login before that throws UninitializedPropertyAccessException.
     */
    lateinit var mLoginViewModel: LoginViewModel

    /**
     * Null until a successful login of a Google-subscription account creates it, unless
     * setBillModel supplied one; onDestroy releases whatever is held then.
     */
    private var billModel: BillingViewModel? = null
    //页面来源的信，统计需要使用
    var pageFrom = "Function"

    /**
     * The text view whose text initPolicyView replaces with the spanned policy string.
     */
    abstract fun getPolicyView(): AppCompatTextView

    /**
     * Read only when login fails with code 231001, to pass the typed address on.
     */
    abstract fun getEtEmail(): WsidPasswordEditText

    /**
     * The base re-enables this view when the login callback arrives, so a subclass should disable
     * it before calling login.
     */
    abstract fun getLayoutLogin(): View

    abstract fun getProgressBar(): ProgressBar

    override fun initData() {
        // An absent or empty extra becomes "" and then "unknown", so the "Function" default never
        // survives initData.
        pageFrom = intent.getStringExtra("page_from") ?: ""
        KLog.i("pageFrom = $pageFrom")
        if (pageFrom.isEmpty()) {
            pageFrom = "unknown"
        }
        // The store owner is the application object, not this activity, so the same LoginViewModel
        // instance outlives this screen and is returned to any caller that asks in the same way.
        mLoginViewModel = ViewModelProvider(
            MyApp.getInstance()!!,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ).get(LoginViewModel::class.java)
    }

    override fun initViews() {
        initPolicyView(getPolicyView())
    }

    override fun getImmersionBarConfig(immersionBar: ImmersionBar): ImmersionBar {
        return immersionBar.fitsSystemWindows(true)
            .statusBarColor(R.color.white)
    }

    /**
     * Finds each key phrase by its first occurrence in the full policy string and gives that range
     * both a colour span and a click span that opens a web page. A phrase that is not found
     * (indexOf gives -1) stays plain text. For example, if the text were "By logging in you agree
     * to Privacy Policy" and the key were "Privacy Policy", both spans would cover 27 to 41.
     */
    private fun initPolicyView(textPolicyView: AppCompatTextView) {
        val strPolicy = getString(R.string.login_policy)
        val strKey = getString(R.string.login_policy_key)
        val strLicenceKey = getString(R.string.login_licence_key)
        val ss = SpannableStringBuilder(strPolicy)
        val index = strPolicy.indexOf(strKey)
        val licenceIndex = strPolicy.indexOf(strLicenceKey)
        //设置可以点击，代码和界面保存一致
        if (index >= 0) {
            ss.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this,
                        R.color.wsid_main_color
                    )
                ), index, index + strKey.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WsidWebActivity.showUrl(mContext, "https://www.vendor.example/privacy.html")
                    }

                    // The default ClickableSpan drawing sets the link colour and an underline;
                    // overriding it without calling super removes the underline and leaves the
                    // colour from the ForegroundColorSpan in effect.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                },
                index,
                index + strKey.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        if (licenceIndex >= 0) {
            ss.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this,
                        R.color.wsid_main_color
                    )
                ), licenceIndex,
                licenceIndex + strLicenceKey.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WsidWebActivity.showUrl(
                        mContext,
                        "https://www.vendor.example/company/terms_conditions.html"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            },
                licenceIndex,
                licenceIndex + strLicenceKey.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        textPolicyView.text = ss
        // Without LinkMovementMethod, touches never reach the ClickableSpan onClick handlers.
        textPolicyView.movementMethod = LinkMovementMethod.getInstance()
    }


    /**
     * onNewFinishPay closes the progress dialog opened during login, stores the receipt and closes
     * the screen. A failed receipt update (an error code, too many retries, a load error or an
     * order bound to another account) closes the dialog and the screen too, as the log-in itself
     * succeeded. onFinishLocalPay and onPostPayInfo are ignored.
     */
    private val payListener: OnPayListener = object : OnPayListener {
        override fun onFinishLocalPay(purchaseList: List<Purchase>) {}
        override fun onNewFinishPay(receiptInfoBean: ReceiptInfoBean?) {
            getProgressDialogHelper().dismissProgressDialog()
            GlobalToast.show(
                this@BaseLoginActivity,
                getString(R.string.login_success)
            )
            // The bean may be null here and is passed on as it is.
            mLoginViewModel.updateReceiptInfo(receiptInfoBean)
            finish()
        }

        override fun onHandleCode(code: Int) = closeLogin()
        override fun outRetryNum(purchase: Purchase) = closeLogin()
        override fun onPostPayInfo() {}
        override fun onLoadError() = closeLogin()
        override fun onAlreadyBoundOther(email: String) = closeLogin()

        private fun closeLogin() {
            getProgressDialogHelper().dismissProgressDialog()
            finish()
        }
    }

    /**
     * Lets other code share the billing model; a model set here is released in onDestroy.
     */
    fun getBillModel(): BillingViewModel? {
        return billModel
    }

    fun setBillModel(billingViewModel: BillingViewModel?) {
        billModel = billingViewModel
    }

    fun getPayListener(): OnPayListener {
        return payListener
    }


    /**
     * 登录
     */
    fun login(email: String, password: String) {
        // Only the email is trimmed; the password is sent exactly as typed. The callback hides the
        // progress bar and re-enables the button on both success and failure.
        mLoginViewModel.login(email.trim(), password) { isSuccess, bean ->
            getProgressBar().visibility = View.INVISIBLE
            getLayoutLogin().isEnabled = true
            if (isSuccess) {
                AppAnalytics.getInstance().collect(
                    "VLA_Log_In_Page_Result",
                    "Result",
                    "Success"
                )
                hideSoftKeyboard(mContext)
                // In this branch the screen does not close here. The progress dialog stays up
                // until payListener gets a result, and that listener then closes the screen.
                if (AccountManager.getInstance().isGoogleSubscription) {//是google管理订阅
                    getProgressDialogHelper().showProgressDialog()
                    billModel = BillingViewModel.newInstance(this)
                    // The tag "LoginActivity" must match the one onDestroy passes, so that the
                    // same listener registration is released.
                    billModel?.setBillingUpdatesListener("LoginActivity", payListener)
                    for (purchase in AccountManager.getInstance().purchaseList) {
                        billModel?.tryToUpdateGooglePlayOrder(purchase)
                    }
                } else {
                    finish()
                }
            } else {
                // Failure analytics always report a reason code, and "0" stands in when there is
                // no bean.
                bean?.let {
                    AppAnalytics.getInstance().collect(
                        "VLA_Log_In_Page_Result",//登录
                        "Result",//结果
                        "Fail",//登录失败
                        "log_fail_reason",//错误原因
                        "${bean.code}"//错误码
                    )
                } ?: run {
                    AppAnalytics.getInstance().collect(
                        "VLA_Log_In_Page_Result",//登录
                        "Result",//结果
                        "Fail",//登录失败
                        "log_fail_reason",//错误原因
                        "0"//错误码
                    )
                }
                bean?.let {
                    // Opens LoginCodeActivity with the email as shown in the field, untrimmed, and
                    // leaves this screen open beneath it.
                    if (it.code == 231001) {
                        val intent = Intent(mContext, LoginCodeActivity::class.java)
                        intent.putExtra("KEY_EMAIL", getEtEmail().getInputText().toString())
                        startActivity(intent)
                        hideSoftKeyboard(mContext)
                    }
                }
            }
        }
    }


    /**
     * Both overloads show a long toast.
     */
    protected fun showToast(stringRes: Int) {
        GlobalToast.showLong(this, getString(stringRes))
    }

    protected fun showToast(string: String) {
        GlobalToast.showLong(this, string)
    }

    override fun onDestroy() {
        super.onDestroy()
        // billModel is still null if login never reached the Google-subscription branch, and then
        // nothing is released.
        billModel?.onDestroy("LoginActivity")
    }
}
