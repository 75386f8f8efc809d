package com.cydalin.event

/**
 * Implemented by the activity hosting EventDialogFragment; the dialog's "buy" hands it the promo SKU.
 */
interface EventDialogCallback {
    fun onBuy(sku: String)
}
