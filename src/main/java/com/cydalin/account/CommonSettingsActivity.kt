/*
 * Shows the user center screen: the login state, a subscription banner, and entry points to
 * contact, privacy, terms, purchase, account settings and logout. Each onResume calls
 * updateUserExpire, which branches on login state. A logged-in user may first get a token refresh
 * or auto-login, then realUpdateUserExpire fetches the order to pick the VIP or normal banner. A
 * logged-out user gets clickable log-in/sign-up text and a local purchase query, whose result
 * arrives through the OnPayListener registered in initData. That listener is registered under the
 * key "UserCenter" and released with the same key in onDestroy.
 */
package com.cydalin.account

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.Purchase
import com.core.AccountActionFacade
import com.core.AccountManager
import com.core.ErrorHandler
import com.core.PermissionCheck
import com.core.billing.BillingConstants
import com.core.billing.BillingViewModel
import com.core.billing.OnPayListener
import com.elvatia.dialog.CommonDialog
import com.socks.library.KLog
import com.cydalin.base.BaseViewBindingActivity
import com.cydalin.billing.BillingActivity
import com.cydalin.common.util.AppAnalytics
import com.cydalin.login.LoginActivity
import com.cydalin.login.LoginViewModel
import com.cydalin.login.RegisterActivity
import com.cydalin.login.WsidWebActivity
import com.cydalin.network.HostChecker
import com.cydalin.network.Util
import com.cydalin.network.bean.ReceiptInfoBean
import com.cydalin.util.DateUtils
import com.cydalin.virtuallocation.MyApp
import com.cydalin.virtuallocation.R
import com.cydalin.virtuallocation.databinding.ActivityCommomSetBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Calendar

 class CommonSettingsActivity : BaseViewBindingActivity<ActivityCommomSetBinding>() {

    /**
     * Built lazily on the first logout tap, reused on later taps, and destroyed in onDestroy.
     */
    private var commonDialog: CommonDialog.Builder? = null
    /**
     * Cache for the logged-out greeting text, so its spans are built only once per activity.
     */
    private var nonLoginSpannableStringBuilder: SpannableStringBuilder? = null

    /**
     * Every use goes through a safe call, so a null model just skips billing work.
     */
    private var billModel: BillingViewModel? = null
    /**
     * Assigned in initData; updateUserExpire reads it, so reading it before initData runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mUserViewModel: LoginViewModel

    override fun getViewBinding(): ActivityCommomSetBinding {
        return ActivityCommomSetBinding.inflate(layoutInflater)
    }

    override fun initData() {
        AppAnalytics.getInstance().collect("VLA_Click_User_Center")
        // The application instance is the ViewModelStoreOwner, so this LoginViewModel lives as
        // long as that store, not this activity; the !! throws if MyApp has no instance.
        mUserViewModel = ViewModelProvider(MyApp.getInstance()!!, ViewModelProvider.AndroidViewModelFactory.getInstance(application))[LoginViewModel::class.java]

        billModel = BillingViewModel.newInstance(this)
        // The tag must match the one passed to billModel.onDestroy so this listener is removed.
        billModel?.setBillingUpdatesListener("UserCenter",
                object : OnPayListener {
                    override fun onLoadError() {
                        //加载失败
                    }

                    override fun onNewFinishPay(receiptInfoBean: ReceiptInfoBean?) {
                        //加载订单
                    }

                    // Reached after queryPurchases in the logged-out branch; the expiry is
                    // computed from the first entry of AccountManager's purchaseList, not from the
                    // purchaseList parameter.
                    override fun onFinishLocalPay(purchaseList: List<Purchase>) {
                        if (AccountManager.getInstance().isGoogleSubscription) {
                            showVipBanner(getGoogleExpireTime(AccountManager.getInstance().purchaseList[0]))
                        } else {
                            showNormalBanner()
                        }
                    }

                    override fun onPostPayInfo() {
                    }

                    override fun onHandleCode(code: Int) {
                        KLog.i("onHandleCode $code ")
                    }

                    override fun outRetryNum(purchase: Purchase) {

                    }
                }
        )
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener {  finish()  }
        binding.layoutContact.setOnClickListener {
            startActivity(FeedbackActivity::class.java)
            AppAnalytics.getInstance().collect("VLA_User_Center_Click_Contact_Us")
        }
        binding.layoutPrivacy.setOnClickListener {
            WsidWebActivity.showUrl(mContext, "https://www.vendor.example/privacy.html")
        }
        binding.layoutTerms.setOnClickListener {
            WsidWebActivity.showUrl(mContext, "https://www.vendor.example/company/terms_conditions.html")
        }
        // Purchase, account and logout taps go through the private helpers below rather than
        // inline code.
        binding.btnPurchase.setOnClickListener { purchaseEvent() }
        binding.llAccount.setOnClickListener { startActivity(AccountSettingsActivity::class.java) }
        binding.layoutLogout.setOnClickListener { logOutEvent() }
    }

    override fun initViews() {
        initVersionViews()
    }

    companion object {
        const val TAG = "Setting"
    }

    private fun initVersionViews() {
        binding.textVersion.text = getString(R.string.version, "13.0.21.76")

        // Permission is checked once, when the views are set up, so a permission granted later
        // adds no long-press until the views are initialised again.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Long press copies the log folder into the public Downloads directory
            binding.textVersion.setOnLongClickListener {
                // Any Throwable is caught so a failed copy only logs; returning true consumes the
                // long press.
                try {
                    // When KLog has no log directory, nothing is copied.
                    KLog.getLogFilesDir()?.let {
                        KLog.i("copy log file", it.absolutePath)
                        FileUtil().copy(it.absolutePath, File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath, "log_folder").absolutePath)
                    }
                } catch (e: Throwable) {
                    KLog.i("copy log file error!", getExternalFilesDir("log_folder")?.absolutePath)
                    e.printStackTrace()
                }
                true
            }
        }
    }

    private fun purchaseEvent() {
        AppAnalytics.getInstance().collect("VLA_User_Center_Click_Upgrade")
        val intent = Intent(mContext, BillingActivity::class.java)
        // Tags the billing screen launch with the source value "Click_User_Center_Upgrade".
        intent.putExtra("price_from", "Click_User_Center_Upgrade")
        startActivity(intent)
    }

    private fun logOutEvent() {
        // The dialog is configured only once; later taps call build() again on the same builder.
        if (commonDialog == null) {
            val dialogBean = CommonDialog.DialogBean()
                    .setTitle(getString(R.string.setting_logout))
                    .setInfo(getString(R.string.setting_logout_tip))
                    .setConfirm(getString(R.string.setting_logout))
                    .setCancel(getString(R.string.cancel))
                    .setOnConfirmClickListener {
                        // Runs before the server request, on every confirm tap.
                        PermissionCheck.uploadLogout(mContext)

                        // The request runs on the io scheduler and its result is delivered on the
                        // main thread, because both handlers update views.
                        HostChecker.getAccountService(application)
                            .userLogout()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    KLog.i(it.toString())
                                    AccountActionFacade.onLogout()
                                    updateUserExpire()
                                },
                                {
                                    KLog.i(ErrorHandler.handle(it, false).toString())
                                    AccountActionFacade.onLogout()
                                    updateUserExpire()
                                })
                    }
            commonDialog = CommonDialog.Builder(this).setDialogBean(dialogBean)
        }
        commonDialog?.build()
    }

    override fun onDestroy() {
        super.onDestroy()
        commonDialog?.destroy()
        // Same key as the one used in setBillingUpdatesListener.
        billModel?.onDestroy("UserCenter")
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume lets the screen pick up changes made in the login, register
        // or billing screens.
        updateUserExpire()
    }

    /**
     * Finds the first occurrence of the login and sign words inside the combined log_sign string
     * and gives each found word a color span and a click span. A word that indexOf cannot find
     * (-1) stays plain. For example, if log_sign were "Log in or Sign up" and the login word "Log
     * in", the spans would cover 0 to 6.
     */
    private fun getNonLoginSpannableStringBuilder(): SpannableStringBuilder {
        if (nonLoginSpannableStringBuilder == null) {
            val logSign = getString(R.string.log_sign)
            val log = getString(R.string.login)
            val sign = getString(R.string.sign)

            nonLoginSpannableStringBuilder = SpannableStringBuilder(logSign)

            val idxLogin = logSign.indexOf(log)
            val idxSign = logSign.indexOf(sign)

            nonLoginSpannableStringBuilder!!.apply {
                if (idxLogin >= 0) {
                    // SPAN_INCLUSIVE_EXCLUSIVE: text inserted at the span start joins the span,
                    // text at its end does not.
                    setSpan(ForegroundColorSpan(ContextCompat.getColor(this@CommonSettingsActivity, R.color.text_main_color)), idxLogin, idxLogin + log.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            AppAnalytics.getInstance().collect("VLA_User_Center_Click_Log_In")
                            val intent = Intent(this@CommonSettingsActivity, LoginActivity::class.java)
                            intent.putExtra("page_from", "VLA_User_Center_Click_Log_In")
                            startActivity(intent)
                        }

                        // Drops ClickableSpan's default underline, so the word is set apart only
                        // by the color span.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                        }
                    }, idxLogin, idxLogin + log.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }

                if (idxSign >= 0) {
                    setSpan(ForegroundColorSpan(ContextCompat.getColor(this@CommonSettingsActivity, R.color.text_main_color)), idxSign, idxSign + sign.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            AppAnalytics.getInstance().collect("VLA_User_Center_Click_Sign_Up")
                            val intent = Intent(mContext, RegisterActivity::class.java)
                            intent.putExtra("page_from", "VLA_User_Center_Click_Sign_Up")
                            startActivity(intent)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                        }
                    }, idxSign, idxSign + sign.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }
        return nonLoginSpannableStringBuilder!!
    }

    /**
     * Shows the greeting with the cached user's email at once, then refines the banner when the
     * order request calls back.
     */
    private fun realUpdateUserExpire() {
        val response = AccountManager.getInstance().user
        KLog.d("update userinfo:$response")


        showLoginOrOutViews("${getString(R.string.say_hi)}${response?.email}", true, View.VISIBLE)

        mUserViewModel.requestUserOrder { flag, repsonse ->
            KLog.d("flag = $flag")

            // The VIP branch needs is_expired == 0; a null response or null data compares unequal
            // to 0 and falls to the else branch.
            if (repsonse?.data?.is_expired == 0) {
                // 用户已购买
                KLog.d("用户已购买")
                // expire_time is in seconds and is converted to milliseconds, e.g. 1700000000
                // becomes 1700000000000. It is cached in AccountManager as the fallback for the
                // else branch.
                val expireMills = repsonse.data.expire_time * 1000
                AccountManager.getInstance().expireMills = expireMills
                showVipBanner(expireMills)
            } else {
                // 用户未购买
                val expireMills = AccountManager.getInstance().expireMills
                // Falls back to the last cached expiry, so a still-future expiry keeps the VIP
                // banner.
                if (System.currentTimeMillis() < expireMills) {
                    showVipBanner(expireMills)
                } else {
                    KLog.d("用户未购买")
                    showNormalBanner()
                }
            }

            KLog.d("$flag == true response: ${repsonse?.data?.expire_time}")
        }
    }

    private fun updateUserExpire() {
        val isLogin = isLogin()
        KLog.i("login $isLogin")
        if (isLogin) {
            // 0 goes straight to the order request, 1 refreshes the token first, and any other
            // value runs auto-login first. When those callbacks report false, the banner is left
            // unchanged.
            when (AccountManager.getInstance().needRefreshToken()) {
                0 -> {
                    realUpdateUserExpire()
                }

                1 -> {
                    mUserViewModel.refreshToken { flag, response ->
                        if(flag){
                            realUpdateUserExpire()
                        }
                    }
                }

                else -> {
                    mUserViewModel.requestAutoLogin { flag, response ->
                        if (flag) {
                            realUpdateUserExpire()
                        }
                    }
                }
            }
        } else {
            showLoginOrOutViews(getNonLoginSpannableStringBuilder(), false, View.INVISIBLE)
            // LinkMovementMethod is needed for the ClickableSpans in textName to receive taps.
            binding.textName.movementMethod = LinkMovementMethod.getInstance()
            //不是登陆状态查询本地订单
            billModel?.queryPurchases()
        }
    }

    /**
     * google内购订单到期时间计算
     */
    private fun getGoogleExpireTime(purchase: Purchase): Long {
        // Months per billing period: 1 for monthly, 3 for quarterly, 12 for any other SKU. Only
        // the first SKU is checked.
        var time = 1
        time = if (purchase.skus[0] == BillingConstants.SKU_GOLD_MONTHLY) {
            1
        } else if (purchase.skus[0] == BillingConstants.SKU_GOLD_QUARTERLY) {
            3
        } else {
            12
        }
        val now = Calendar.getInstance()
        now.timeInMillis = purchase.purchaseTime
        // When orderId contains "..", the text after it is parsed as a count n, and the expiry
        // becomes purchaseTime plus (n + 2) periods. For example, a quarterly order ending "..1"
        // gives (1 + 2) * 3 = 9 months. An empty orderId, or one without "..", adds one period.
        if (!TextUtils.isEmpty(purchase.orderId)) {
            if (purchase.orderId!!.contains("..")) {
                val lastCountStr = purchase.orderId!!.substring(purchase.orderId!!.indexOf("..") + 2, purchase.orderId!!.length)
                KLog.d("lastCountStr = $lastCountStr")
                now.add(Calendar.MONTH, (Util.toInt(lastCountStr, 0) + 2) * time)
            } else {
                now.add(Calendar.MONTH, time)
            }
        } else {
            now.add(Calendar.MONTH, time)
        }
        return now.timeInMillis
    }

    /**
     * 根据用户登录状态显示对应view
     */
    private fun showLoginOrOutViews(spannableString: CharSequence, isSelected: Boolean, visibility: Int) {
        // isSelected sets the view's selected state, which state-based drawables can react to.
        // INVISIBLE keeps the hidden rows' layout space.
        binding.textName.text = spannableString
        binding.layoutNumber.isSelected = isSelected
        binding.layoutLogout.visibility = visibility
        binding.llAccount.visibility = visibility
        binding.viewLineTerms.visibility = visibility
        binding.viewLineAccount.visibility = visibility
    }

    /**
     * Hides the expiry text and shows the upgrade button and prompt; flBanner is set to
     * unselected.
     */
    private fun showNormalBanner() {
        binding.textExpires.visibility = View.INVISIBLE
        binding.btnPurchase.visibility = View.VISIBLE
        binding.tvGetMore.visibility = View.VISIBLE
        binding.flBanner.isSelected = false
    }

    /**
     * Inverse of showNormalBanner, and also fills in the expiry text; flBanner is set to selected.
     */
    private fun showVipBanner(time: Long) {
        binding.textExpires.visibility = View.VISIBLE
        binding.btnPurchase.visibility = View.INVISIBLE
        binding.tvGetMore.visibility = View.INVISIBLE
        binding.flBanner.isSelected = true
        binding.textExpires.text = getExpiresTime(time)
    }

    private fun getExpiresTime(time: Long): String {
        // Appends DateUtils' formatting of the millisecond time directly after the expires_until
        // string, with no separator added here.
        return "${getString(R.string.expires_until)}${DateUtils.getDateToString(time)}"
    }
}
