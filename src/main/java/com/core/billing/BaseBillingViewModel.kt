/*
 * Contract for billing models: set up, load product data, buy an item by id, and tear down.
 */
package com.core.billing

import android.app.Activity

abstract class BaseBillingViewModel(activity: Activity) {

    abstract fun create()

    abstract fun requestProductData()

    abstract fun purchase(item: String)

    abstract fun destroy()
}
