package com.cydalin.event

import android.content.Context
import com.core.billing.BillingConstants
import com.cydalin.network.bean.EventBean
import com.cydalin.virtuallocation.R

/**
 * 事件管理中心
 */
class EventManager private constructor(context: Context) {
    /**
     * Replaced on every getInstance call, so strings come from the most recent caller's context.
     */
    private var context: Context

    /**
     * 获取年订阅商品信息
     */
    val yearSku: EventBean.SkuInfo
        get() {
            // 获取按钮文案
            val buttonText: String = context.getString(R.string.billing_subscribe)
            // Each read builds a fresh SkuInfo, so a caller changing one result never affects
            // another caller.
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

    companion object {
        const val TAG = "Event_Manager"
        private var mInstance: EventManager? = null
        /**
         * Synchronized so that concurrent first calls create only one instance. Later calls only
         * swap in the new context.
         */
        @Synchronized
        fun getInstance(context: Context): EventManager {
            if (mInstance == null) {
                mInstance = EventManager(context)
            }
            mInstance!!.context = context
            return mInstance!!
        }
    }

    init {
        this.context = context
    }
}
