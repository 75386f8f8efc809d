/*
 * Holds the signed-in user, the subscription expiry and Google Play purchases in one lazily
 * created singleton. User JSON, receipt JSON and expiry are saved in a TinyDB store, and the login
 * time in SPUtils. init must run first, so the saved user and expiry are loaded and the token
 * reaches GlobalHeaderProvider. Login, receipt updates and expiry writes are saved at once, and
 * logout resets the in-memory state and clears the store. needRefreshToken compares the saved
 * login time with fixed thresholds to choose auto-login, a token refresh or nothing.
 */
package com.core

import com.android.billingclient.api.Purchase
import com.core.billing.BillingConstants
import com.google.gson.Gson
import com.socks.library.KLog
import com.socks.library.Util
import com.cydalin.common.util.SPUtils
import com.cydalin.network.bean.ReceiptInfoBean
import com.cydalin.network.bean.UserBean
import com.cydalin.network.bean.UserInfoBean
import com.cydalin.util.TinyDB
import com.cydalin.virtuallocation.FreeTimesUtil
import kotlin.LazyThreadSafetyMode

class AccountManager private constructor() {
    private val keyUserBean = "user_data"
    private val keyReceiptInfoBean = "user_receipt_info_data"
    private val keyExpire = "user_expire"
    private val userLoginDate = "user_login_date"
    private val mTinyDB = TinyDB(Util.getContext(), "account_info")

    private var mUserBean: UserBean? = null
    /**
     * Expiry in epoch millis; 0 is treated as no subscription by isSubscription.
     */
    private var expire: Long = 0
    private var mReceiptInfoBean: ReceiptInfoBean? = null
    /**
     * Purchases are held in memory only and are never saved here, so the list stays empty after a
     * restart until addPurchase runs.
     */
    val purchaseList = ArrayList<Purchase>()

    var expireMills: Long
        get() = expire
        set(value) {
        // A future expiry turns the free-times flag off; a past or zero value leaves the flag as
        // it was.
        if (value > System.currentTimeMillis()) {
            FreeTimesUtil.setFreeTimesFlag(false)
        }
        mTinyDB.putLong(keyExpire, value)
        expire = value
    }


    fun init() {
        onLoadUserBean()
        // Restores the Authorization header from the saved user, so requests carry the token
        // before any new login.
        mUserBean?.access_token?.let { GlobalHeaderProvider.updateToken(it) }
        expire = mTinyDB.getLong(keyExpire, 0L)
    }

    fun clearPurchase() = purchaseList.clear()

    fun addPurchase(purchase: List<Purchase>) {
        this.purchaseList.addAll(purchase)
    }

    /**
     * Overwrites the saved user JSON and stamps the login time that needRefreshToken reads.
     */
    fun onLoginSuccess(data: UserBean) {
        val json = Gson().toJson(data)
        mTinyDB.putString(keyUserBean, json)
        mUserBean = data
        KLog.d("Login1", "userinfo:" + data)
        SPUtils.getInstance(Util.getContext()).putLong(userLoginDate, System.currentTimeMillis())
    }

    fun isGuest(): Boolean {
        // A stored user with uid 0 also counts as a guest.
        return mUserBean == null || mUserBean?.uid == 0
    }

    private fun onLoadUserBean() {
        val json = mTinyDB.getString(keyUserBean)
        // Restores the user saved by onLoginSuccess; the result may be null.
        mUserBean = Gson().fromJson(json, UserBean::class.java)
    }

    fun onReciptInfoUpdate(receiptInfoBean: ReceiptInfoBean?) {
        // A null receipt is ignored and the previous one is kept.
        if (receiptInfoBean == null) {
            return
        }
        val json = Gson().toJson(receiptInfoBean)
        mTinyDB.putString(keyReceiptInfoBean, json)
        mReceiptInfoBean = receiptInfoBean
    }



    val isSubscription: Boolean
        get() {
        KLog.d("isSubscription income:" + expire)
        // Example: expire 0 gives false at any time; an expiry one hour ahead gives true.
        return expire > 0 && System.currentTimeMillis() < expire

    }

    val isGoogleSubscription: Boolean
        get() {
        KLog.d("purchaseList :" + purchaseList)
        // Returns true at the first SKU of any held purchase found in BillingConstants.skuList; an
        // empty list gives false.
        if (purchaseList.isNotEmpty()) {
            purchaseList.forEach {
                it.skus.forEach { skuid ->
                    if (BillingConstants.skuList.contains(skuid)) {
                        return true
                    }
                }
            }
        }

        return false
    }

    val user: UserBean?
        get() = mUserBean

    /**
     * The logged-in user's uid and e-mail; null when no user is stored.
     */
    fun getUserInfo(): UserInfoBean? = mUserBean?.let {
        UserInfoBean().apply { uid = it.uid; email = it.email }
    }

    /**
     * Empties the billing state held here: the purchases and the receipt info.
     */
    fun getBillingEmpty() {
        purchaseList.clear()
        mReceiptInfoBean = null
    }


    fun onLogout() {
        // purchaseList and mReceiptInfoBean are not touched here; getBillingEmpty clears those.
        expire = 0
        FreeTimesUtil.setFreeTimesFlag(true)
        mUserBean = null
        mTinyDB.clear()
        SPUtils.getInstance(Util.getContext()).removeKey(userLoginDate)
    }

    /**
     * Needs a held user with a non-blank access_token; a user with uid 0 and a token still counts
     * as logged in.
     */
    val isLogin get() = mUserBean != null && mUserBean!!.access_token.isNotBlank()

    val refreshToken: String
        get() {
        val userBean = mUserBean
        // Gives an empty string, not null, when no user is held.
        return if (userBean != null) userBean.refresh_token else ""
    }

    companion object {
        /**
         * Java callers reach the same object through Companion.instance() or getInstance().
         */
        @get:JvmName("instance")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AccountManager()
        }

        fun getInstance() = instance
    }

    // 2: auto login needed, 1: token refresh needed, 0: token still valid
    fun needRefreshToken(): Int {
        // A missing login time reads as 0, so the elapsed time is huge and the result is 2.
        val loginDate = SPUtils.getInstance(Util.getContext()).getLong(userLoginDate, 0)

        // Example: a login 45 minutes ago is over 30 minutes but not over 60, so the result is 1;
        // after 20 minutes it is 0.
        if (System.currentTimeMillis() - loginDate > 60 * 60 * 1000) {
            KLog.d("need autoLogin")
            return 2
        } else if (System.currentTimeMillis() - loginDate > 30 * 60 * 1000) {
            KLog.d("need refresh token")
            return 1
        } else {
            KLog.d("token nothing")
        }
        return 0
    }
}
