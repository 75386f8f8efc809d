/*
 * Keeps one shared billing model that drives a BillingManager, loads three subscription products
 * and starts purchases, then forwards each Play purchase to the backend. Setup completion calls
 * requestProductData, whose async query fills mSkuDetailsList and the product LiveData, and
 * purchase only starts a flow once that map holds the requested SKU. Purchases reported by the
 * manager are either posted as receipts when logged in or stored locally when logged out. Receipt
 * posting goes through a server query, then an upload, then a retry loop bounded by retryNum.
 * Every outcome goes to all OnPayListeners in a map shared by every instance.
 */
package com.core.billing

import android.app.Activity
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.core.AccountManager
import com.core.ErrorHandler
import com.socks.library.KLog
import com.cydalin.common.util.AppAnalytics
import com.cydalin.event.EventManager
import com.cydalin.network.ApiService
import com.cydalin.common.network.HttpParamUtils

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Locale

import org.json.JSONObject

class BillingViewModel(val activity: Activity) :
    BaseBillingViewModel(activity),
    BillingManager.BillingUpdatesListener {
    companion object {
        /**
         * One listener per tag, shared across instances; registering a tag again replaces the
         * earlier listener, and every callback goes to all entries.
         */
        private val listenerMap: HashMap<String, OnPayListener> = HashMap()
        var instance: BillingViewModel? = null


        /**
         * 创建对象
         */
        fun newInstance(context: Activity): BillingViewModel {
            KLog.d("instance?null = " + (instance == null))
            // Reuses the existing instance; if its manager is disconnected or its response code is
            // not OK, only the manager is rebuilt on the given activity, while the activity
            // property keeps the one passed at first creation.
            if (instance == null) {
                instance = BillingViewModel(context)
            } else if (instance?.isServiceConnected() == false || instance?.getBillingClientResponseCode() != BillingClient.BillingResponseCode.OK) {
                instance?.resetInit(context)
            }
            return instance!!
        }
    }


    /**
     * A model of its own with one listener (EventDialogFragment); a later one replaces it.
     */
    constructor(activity: Activity, listener: OnPayListener) : this(activity) {
        setBillingUpdatesListener(EventManager.TAG, listener)
    }

    /**
     * Built with this model as its BillingUpdatesListener, so setup, purchase and consume results
     * come back through the override methods below; resetInit swaps it out.
     */
    private var mBillingManager: BillingManager =
        BillingManager(activity, this)

    /**
     * Posted from the SKU query callback with the map keyed by SKU id.
     */
    private var productData: MutableLiveData<HashMap<String, SkuDetails>> =
        MutableLiveData<HashMap<String, SkuDetails>>()

    //商品列表
    private var mSkuDetailsList: HashMap<String, SkuDetails>? = null


    /**
     * 是否连接成功
     */
    fun isServiceConnected(): Boolean {
        return mBillingManager.isServiceConnected
    }

    fun getBillingClientResponseCode(): Int {
        return mBillingManager.billingClientResponseCode
    }


    /**
     * 刷新数据
     */
    fun resetInit(context: Activity) {
        KLog.d("BillingManager reset init")
        // The old manager is destroyed before the replacement is built, so its client is released
        // first.
        mBillingManager.destroy()
        mBillingManager = BillingManager(context, this)
    }

    /**
     * 查询Google 帐号下的数据
     */
    fun queryPurchases() {
        KLog.d("查询Google 票据")
        mBillingManager.queryPurchases()
    }

    fun setBillingUpdatesListener(tag: String, listener: OnPayListener) {
        listenerMap[tag] = listener
    }


    fun onDestroy(tag: String) {
        // Removes only the listener under this tag; the others keep receiving callbacks.
        listenerMap.remove(tag)
    }

    /**
     * 商品信息
     */
    fun getProductLiveData(): LiveData<HashMap<String, SkuDetails>> {
        return productData
    }

    override fun requestProductData() {
        val mBillingManager = this.mBillingManager
        // Codes at or below SERVICE_DISCONNECTED are reported to listeners without querying any
        // products.
        if (mBillingManager == null || mBillingManager.billingClientResponseCode <= BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
            onErrorResponse(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
            return
        }
        val skuList = ArrayList<String>()

        // The three SKUs come from EventManager's year, quarter and month products, all queried as
        // SUBS.
        skuList.add(EventManager.getInstance(activity).yearSku.sku)
        skuList.add(EventManager.getInstance(activity).quarterSku.sku)
        skuList.add(EventManager.getInstance(activity).monthSku.sku)

        addSkuRows(
            skuList,
            BillingClient.SkuType.SUBS,
            null
        )

        // This runs right after the async query is started, so it reflects the manager's current
        // code rather than the query result; a non-OK code can reach listeners here and again from
        // the callback.
        if (mBillingManager.billingClientResponseCode != BillingClient.BillingResponseCode.OK) {
            onErrorResponse(mBillingManager.billingClientResponseCode)
        }
    }

    private fun addSkuRows(
        skusList: List<String>, @BillingClient.SkuType billingType: String,
        executeWhenFinished: Runnable?
    ) {
        if (mBillingManager != null) {
            mBillingManager.querySkuDetailsAsync(
                billingType, skusList
            ) { billingResult, skuDetailsList ->

                // Process the result
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // An OK result with a null or empty list still goes to onErrorResponse, so
                    // listeners receive code OK with no products.
                    if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                        // A fresh map replaces the previous one instead of merging; if one SKU id
                        // appeared twice, the later entry would win.
                        val skuDetailMaps = HashMap<String, SkuDetails>()
                        for (details in skuDetailsList) {
                            val sku = details.sku
                            skuDetailMaps[sku] = details
                        }
                        mSkuDetailsList = skuDetailMaps
                        // postValue hands the map to observers on the main thread whatever thread
                        // the callback runs on.
                        productData.postValue(skuDetailMaps)
                    } else {
                        onErrorResponse(billingResult.responseCode)
                    }
                } else {

                    onErrorResponse(billingResult.responseCode)
                }

                // Runs after success or failure; requestProductData passes null, so nothing runs
                // there.
                executeWhenFinished?.run()
            }

        }
    }

    override fun purchase(item: String) {
        KLog.d("billing111","purchase")
        try {
            // item must be a SKU id already loaded by requestProductData; before products arrive,
            // or for an unknown id, control falls through to the failure report below.
            if (mSkuDetailsList != null && !TextUtils.isEmpty(item)) {
                KLog.d("billing111","purchase mSkuDetailsList != null && !TextUtils.isEmpty(item)")
                val skuDetails = mSkuDetailsList!![item]
                KLog.d("billing111","skuDetails ${skuDetails?.price}")
                if (skuDetails != null) {
                    val sku = skuDetails.sku
                    KLog.i("initiatePurchaseFlow sku:$sku")
                    if (!TextUtils.isEmpty(sku)) {
                        if (mBillingManager != null && mBillingManager != null) {
                            mBillingManager.initiatePurchaseFlow(skuDetails, BillingClient.SkuType.SUBS)
                            // The return skips the failure analytics and listener report below.
                            return
                        }
                    } else {
                        KLog.e("sku is null")
                    }
                }
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException from the lookup or flow start is logged and then handled as
            // a failed purchase.
            KLog.e("exception: $e")
        }

        // Example: SKU_GOLD_MONTHLY gives Month_License, SKU_GOLD_YEARLY gives Year_License, and
        // any other item, even an empty one, is logged as Quarter_License.
        val payType = if (item == BillingConstants.SKU_GOLD_MONTHLY)
            "Month_License"
        else if (item == BillingConstants.SKU_GOLD_YEARLY)
            "Year_License"
        else
            "Quarter_License"

        AppAnalytics.getInstance()
            .collect(
                "VLA_Buy_Page_Pay_Success",
                "Result",
                "Fail",
                "License_Type",
                payType
            )
        //未找到相关票据
        val values: MutableCollection<OnPayListener> = listenerMap.values
        for (listener in values) {
            // Every failed start is reported as SERVICE_DISCONNECTED, whatever the actual cause.
            listener.onHandleCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
        }

    }

    override fun destroy() {
        // Clearing the static instance makes the next newInstance build a fresh model.
        instance = null
        mBillingManager?.destroy()
    }

    override fun onConsumeFinished(token: String?, result: Int) {
        KLog.d("Consumption finished. Purchase token: $token, result: $result")
        KLog.d("End consumption flow.")
    }

    override fun onBillingClientSetupFinished() {
        KLog.e("onBillingClientSetupFinished")
        // Products are loaded as soon as setup finishes, so purchase has SKU details to look up.
        requestProductData()
    }

    override fun onPurchasesUpdated(purchaseList: List<Purchase>) {
        KLog.e("list is null? = " + purchaseList.size)
        // Stored purchases are cleared on every update, before the login check decides whether
        // this list is posted or stored again.
        AccountManager.getInstance().clearPurchase()
        //android 版本登录过，再进行此操作
        val isLogin = AccountManager.getInstance().isLogin
        // Login state is read before switching threads; listener callbacks and receipt posting
        // then run on the activity's UI thread.
        activity.runOnUiThread {
            if (isLogin) {
                // A logged-in update with an empty list notifies no one.
                if (purchaseList.isNotEmpty()) {
                    val values: MutableCollection<OnPayListener> = listenerMap.values
                    for (listener in values) {
                        listener.onPostPayInfo()
                    }
                    for (purchase in purchaseList) {
                        KLog.e("purchase：json " + purchase)
                        // Each purchase enters the receipt chain separately, but all of them share
                        // the one retryNum counter.
                        postReceiptInfo(purchase)
                    }
                }

            } else {
                //未登录
                AccountManager.getInstance().addPurchase(purchaseList)
                // Logged out: the purchases are kept in AccountManager and listeners finish the
                // pay locally.
                val values: MutableCollection<OnPayListener> = listenerMap.values
                for (listener in values) {
                    listener.onFinishLocalPay(purchaseList)
                }

            }
        }
    }

    /**
     * 经过我们的server查询Google 票据
     */
    fun tryToUpdateGooglePlayOrder(purchase: Purchase) {


        // Asks the backend whether it already knows this purchase token; only the first SKU of the
        // purchase is sent.
        val json = JSONObject()
        json.put("token", purchase.purchaseToken)
        json.put("sku_id", purchase.skus[0])
        json.put("environment", "PROD")
        json.put("package_name", purchase.packageName)
        json.put("product_type", 1)
        KLog.i("RetrofitManager", json.toString())
        val requestBody = HttpParamUtils.getInstance().getPostBody(json.toString())
        ApiService.Builder.getApiServer()
            .queryUploadGooglePlayOrder(requestBody)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                KLog.i("queryUploadGooglePlayOrder", it)

                // A non-zero code means the server has no record, so the receipt is uploaded
                // instead.
                if (it.code != 0) {
                    uploadGooglePlayOrder(purchase)
                } else {
                    //查到了email ,需要判断是否绑定的同个email
                    val email = it.data.email
                    // A record bound to a different email stops here with onAlreadyBoundOther;
                    // with no logged-in user, any non-empty email counts as different.
                    if (!email.isNullOrEmpty()) {
                        val user = AccountManager.getInstance().user
                        if (!email.equals(user?.email)) {
                            val values: MutableCollection<OnPayListener> = listenerMap.values
                            for (listener in values) {
                                listener.onAlreadyBoundOther(email)
                            }

                            return@subscribe
                        }
                    }


                    // A found record with a matching or empty email counts as paid: listeners get
                    // null since there is no new receipt data, retries reset and the expiry moves
                    // forward.
                    val values: MutableCollection<OnPayListener> = listenerMap.values
                    for (listener in values) {
                        listener.onNewFinishPay(null)
                    }

                    retryNum = 0

                    AccountManager.getInstance()
                        .expireMills = getExpireMillsTime()


                }

            }, {
                KLog.i(ErrorHandler.handle(it, false))
                it.printStackTrace()
                KLog.i("queryUploadGooglePlayOrder", it.localizedMessage)
                // A network error is handled like a missing record and falls back to the upload.
                uploadGooglePlayOrder(purchase)
            })
    }

    /**
     * 获取过期时间
     */
    private fun getExpireMillsTime(): Long {
        // Five minutes ahead: 5 * 60 * 1000 = 300,000 ms, so a current time of 1,000,000 gives
        // 1,300,000.
        return System.currentTimeMillis() + 5 * 60 * 1000L
    }

    /**
     *  上传google play 的票据信息，交由后台处理
     */
    private fun uploadGooglePlayOrder(purchase: Purchase) {
        val user = AccountManager.getInstance().user
        val uid = user?.uid
        val json = JSONObject()
        json.put("notification_type", "PAYMENT")
        json.put("latest_receipt", purchase.purchaseToken)
        // With no logged-in user, uid is null and the text null is sent as user_id.
        json.put("user_id", uid.toString())
        json.put("product_code", purchase.skus[0])
        json.put("package_name", purchase.packageName)
        json.put("country", Locale.getDefault().country)
        json.put("environment", "PROD")
        json.put("product_type", 1)
        json.put("request_id", System.currentTimeMillis())
        KLog.i("json = $json")
        val requestBody = HttpParamUtils.getInstance().getPostBody(json.toString())
        ApiService.Builder.getApiServer().postOrderReceipt(requestBody)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                KLog.d(it.toString())
                // A non-zero code ends the chain with no retry and no listener callback; only an
                // error leads to a retry.
                if (it.code == 0) {
                    val values: MutableCollection<OnPayListener> = listenerMap.values
                    for (listener in values) {
                        listener.onNewFinishPay(it.data)
                    }
                    //补充票据后，直接通知
                    AccountManager.getInstance()
                        .expireMills = getExpireMillsTime()

                    retryNum = 0
                }
            },
                {
                    KLog.i(ErrorHandler.handle(it, false).toString())
                    KLog.e(it.localizedMessage)
                    // Each failed upload adds one and restarts the whole chain from
                    // postReceiptInfo, beginning with the query again.
                    retryNum++
                    postReceiptInfo(purchase)
                }
            )

    }

    /**
     * Counts failed uploads. Trace: posting starts at 0, three failed uploads raise it to 3, and
     * the next postReceiptInfo sees 3 > 2 and reports outRetryNum, so at most three uploads are
     * tried per chain.
     */
    private var retryNum = 0
    fun postReceiptInfo(purchase: Purchase) {
        if (retryNum > 2) {
            // Reset before notifying, so the next purchase starts with a fresh count.
            retryNum = 0
            val values: MutableCollection<OnPayListener> = listenerMap.values
            for (listener in values) {
                listener.outRetryNum(purchase)
            }
            return
        }

        tryToUpdateGooglePlayOrder(purchase)
    }

    /**
     * 错误信息
     */
    private fun onErrorResponse(responseCode: Int) {
        // Fans the code out to every registered listener; with none registered, it goes nowhere.
        val values: MutableCollection<OnPayListener> = listenerMap.values
        for (listener in values) {
            listener.onHandleCode(responseCode)
        }

    }

    override fun create() {

    }


}
