/*
 * Converts a SKU price from micros to units, divides it by num and puts the currency symbol in
 * front; for example, 24,000,000 micros with num 12 gives "2", with at most two decimals.
 */
package com.cydalin.event

import com.android.billingclient.api.SkuDetails
import java.text.NumberFormat
import java.util.Currency

object SkuHelper {

    fun getStringPrice(sku: SkuDetails, num: Float): String {
        val price = sku.priceAmountMicros / num / 1000000
        val format = NumberFormat.getInstance()
        format.maximumFractionDigits = 2
        val priceStr = format.format(price)
        val currency = Currency.getInstance(sku.priceCurrencyCode)
        return currency.symbol + priceStr
    }
}
