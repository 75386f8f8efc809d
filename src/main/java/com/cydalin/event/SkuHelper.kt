package com.cydalin.event

import com.android.billingclient.api.SkuDetails
import java.text.NumberFormat
import java.util.Currency

object SkuHelper {

    /**
     * Divides the micros price by num and by 1,000,000. For example, 12000000 micros with num 12
     * formats as the currency symbol plus "1".
     */
    fun getStringPrice(sku: SkuDetails, num: Float): String {
        val float_price = sku.priceAmountMicros / num / 1000000
        val format = NumberFormat.getInstance()
        val symbol: String
        format.maximumFractionDigits = 2
        val priceStr = format.format(float_price)
        val currency = Currency.getInstance(sku.priceCurrencyCode)
        symbol = currency.symbol + priceStr
        return symbol
    }
}
