/*
 * Keeps the current promotional event fetched from the server and builds the product and page data
 * the promo dialog uses. getInstance hands out one shared instance whose context is replaced on
 * each call. requestEvent stores the server's event; alertSku, alertSkuOff and getAlertUrl read it
 * and fall back to empty or full-price values until one arrives. Prices found later are pushed in
 * through updateAlertSkuPrice and appear as query parameters on the event page URL. showEvent
 * chains these steps: fetch the event, then hand off to the price lookup and show the dialog.
 */
package com.cydalin.event

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.core.billing.BillingConstants
import com.cydalin.network.EventApiService
import com.cydalin.network.bean.EventBean
import com.socks.library.KLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.cydalin.virtuallocation.R

/**
 * 事件管理中心
 */
class EventManager private constructor(context: Context) {
    /**
     * Every getInstance call replaces this, so string lookups use the most recently passed
     * context.
     */
    private var context: Context

    /**
     * 获取年订阅商品信息
     */
    val yearSku: EventBean.SkuInfo
        get() {
            // 获取按钮文案
            val buttonText: String = context.getString(R.string.billing_subscribe)
            // Each read builds a fresh SkuInfo with an empty tag and sku_off 1.0, meaning the full
            // price is paid.
            val sku = EventBean.SkuInfo()
            sku.sku = BillingConstants.SKU_GOLD_YEARLY
            sku.button_text = buttonText
            sku.tag = ""
            sku.sku_off = 1.0
            return sku
        }

    /**
     * 获取季订阅商品信息
     */
    val quarterSku: EventBean.SkuInfo
        get() {
            // 获取按钮文案
            val buttonText: String = context.getString(R.string.billing_new_subscribe_month)
            val sku = EventBean.SkuInfo()
            sku.sku = BillingConstants.SKU_GOLD_QUARTERLY
            sku.button_text = buttonText
            sku.tag = ""
            sku.sku_off = 1.0
            return sku
        }

    /**
     * 获取月订阅商品信息
     */
    val monthSku: EventBean.SkuInfo
        get() {
            // 获取按钮文案
            val buttonText: String = context.getString(R.string.billing_new_subscribe_month)
            val sku = EventBean.SkuInfo()
            sku.sku = BillingConstants.SKU_GOLD_MONTHLY
            sku.button_text = buttonText
            sku.tag = ""
            sku.sku_off = 1.0
            return sku
        }

    /**
     * The running promo event, null until requestEvent finds one.
     */
    private var eventBean: EventBean? = null
    /**
     * Empty until updateAlertSkuPrice runs; while empty, getAlertUrl returns the bare event URL.
     */
    private var alertSkuPrice = ""
    private var alertSkuMonthPrice = ""

    /**
     * 活动商品
     */
    val alertSku: String
        get() = eventBean?.alert_sku?.sku ?: ""

    /**
     * 活动商品折扣（支付的价格比例），EventProductInfoGetter 以它折算原价
     */
    val alertSkuOff: Double
        get() = eventBean?.alert_sku?.sku_off ?: 1.0

    /**
     * 活动页面地址；价格取到后以 price / month_price 参数交给页面
     */
    fun getAlertUrl(): String {
        val url = eventBean?.alert_url ?: return ""
        if (alertSkuPrice.isEmpty()) {
            return url
        }
        // appendQueryParameter encodes the values; for price "9.99" and month_price "0.83", a URL
        // with no query gains ?price=9.99&month_price=0.83.
        return Uri.parse(url).buildUpon()
            .appendQueryParameter("price", alertSkuPrice)
            .appendQueryParameter("month_price", alertSkuMonthPrice)
            .build().toString()
    }

    /**
     * Passing an empty unitPrice makes getAlertUrl go back to returning the bare URL.
     */
    fun updateAlertSkuPrice(unitPrice: String, monthUnitPrice: String) {
        alertSkuPrice = unitPrice
        alertSkuMonthPrice = monthUnitPrice
    }

    /**
     * 请求活动信息 (GET /new-api/v1/activity); the callback gets the event, or null when none runs.
     */
    @SuppressLint("CheckResult")
    fun requestEvent(callback: (EventBean?) -> Unit) {
        // The request runs on the io scheduler and results arrive on the main thread, so callbacks
        // may touch views; the returned Disposable is not kept.
        EventApiService.Builder.getApiServer().requestActivity()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                KLog.i(TAG, it.toString())
                // Any code other than 200 clears the stored event, while a failed request leaves
                // the previously stored one in place.
                eventBean = if (it.code == 200) it.data else null
                callback(eventBean)
            }, {
                KLog.e(TAG, it.localizedMessage)
                callback(null)
            })
    }

    /**
     * Shows the promo dialog over the activity (which implements EventDialogCallback) when the
     * server has an event, after asking Play for the promo SKU's price.
     */
    fun showEvent(activity: FragmentActivity) {
        requestEvent { event ->
            if (event != null && !activity.isFinishing) {
                // The callback arrives asynchronously, so the activity is checked for finishing
                // before the dialog is attached to it.
                EventProductInfoGetter(activity)
                EventDialogFragment().show(activity.supportFragmentManager, TAG)
            }
        }
    }

    companion object {
        const val TAG = "Event_Manager"
        /**
         * Synchronized getInstance ensures concurrent first calls create only one instance.
         */
        private var mInstance: EventManager? = null
        @Synchronized
        fun getInstance(context: Context): EventManager {
            if (mInstance == null) {
                mInstance = EventManager(context)
            }
            mInstance!!.context = context
            return mInstance!!
        }
    }

    /**
     * Kotlin needs the non-null context assigned at construction; getInstance overwrites it
     * afterwards.
     */
    init {
        this.context = context
    }
}
