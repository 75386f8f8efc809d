/*
 * Reads the store price of one subscription and passes formatted strings to EventManager. The
 * BillingManager built in init reports when setup is finished, which triggers requestProductData.
 * That method queries the SKU named by alertSku, builds a full price and one divided by
 * alertSkuOff, and calls updateAlertSkuPrice. The manager is then destroyed, so each instance
 * fetches prices at most once.
 */
package com.cydalin.event

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.core.billing.BillingManager
import com.socks.library.KLog
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Currency

class EventProductInfoGetter(val activity: Activity) : BillingManager.BillingUpdatesListener {

    var mBillingManager: BillingManager

    init {
        mBillingManager = BillingManager(activity, this)
    }

    override fun onBillingClientSetupFinished() {
        requestProductData()
    }

    /**
     * The consume and purchase callbacks do nothing; only setup completion triggers work.
     */
    override fun onConsumeFinished(token: String, result: Int) {

    }

    override fun onPurchasesUpdated(purchases: List<Purchase>) {

    }

    fun requestProductData() {
        // Queries only when the manager's stored response code is above -1; otherwise the client
        // is released without a query.
        if (mBillingManager.billingClientResponseCode > -1) {
            KLog.d("mBillingManager!!.billingClientResponseCode:"+mBillingManager.billingClientResponseCode)
            val skuList = ArrayList<String>()
            skuList.add(EventManager.getInstance(activity).alertSku)
            mBillingManager.querySkuDetailsAsync(BillingClient.SkuType.SUBS, skuList){result,skuDetailsList->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                        for (skuDetails in skuDetailsList) {
                            KLog.e("Adding sku: $skuDetails")
                            KLog.e("Adding sku: ${skuDetails.price}${skuDetails.sku}${skuDetails.title}")

                            // Converts micro-units to whole units; for example, 9,990,000 micros
                            // gives 9.99.
                            val listPrice = skuDetails.priceAmountMicros / 1.0E6f
                            val format = NumberFormat.getInstance()
                            KLog.i("Event_Manager", "averagePrice " + skuDetails.priceAmountMicros + " " + listPrice + " ")
                            format.maximumFractionDigits = 2
                            val priceStr = format.format(listPrice)
                            val currency = Currency.getInstance(skuDetails.priceCurrencyCode)
                            val unitPrice =   currency.symbol+ priceStr
                            // Divides the list price by alertSkuOff before formatting; for
                            // example, 9.99 / 12 = 0.8325 is shown as 0.83 in a locale that uses a
                            // dot.
                            val reducedPrice = format.format(listPrice / EventManager.getInstance(activity).alertSkuOff)
                            val monthUnitPrice  = currency.symbol+  reducedPrice
                            EventManager.getInstance(activity).updateAlertSkuPrice(unitPrice, monthUnitPrice)
                        }
                    }
                }
                // Runs after every callback, whatever the result, so the billing connection is
                // released once the SKU list has been handled.
                mBillingManager.destroy()                  }
        } else {
            mBillingManager.destroy()
        }
    }
}
