/*
 * Callbacks a billing model sends to every registered listener: receipt results, retry exhaustion,
 * response codes, a conflicting bound email and purchases completed while logged out.
 */
package com.core.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.socks.library.KLog
import com.cydalin.network.bean.ReceiptInfoBean
import com.cydalin.network.bean.UserInfoBean

interface OnPayListener {
    /**
     * Receives null when the backend already had the order, or the returned receipt data after a
     * successful upload.
     */
    fun onNewFinishPay(receiptInfoBean: ReceiptInfoBean?)

    /**
     * 支付完成，返回用户信息；默认不处理
     */
    fun onFinishPay(userInfoBean: UserInfoBean) {}

    /**
     * 提交支付票据
     */
    fun onPostPayInfo()

    /**
     * 支付信息上传次数超过最大次数
     */
    fun outRetryNum(purchase: Purchase)

    /**
     * 支付结果处理
     */
    fun onHandleCode(@BillingClient.BillingResponseCode code: Int)


    /**
     * 绑定了其他账号
     * 绑定的是 邮箱号
     */
    fun onAlreadyBoundOther(email: String) {
        KLog.i("already bound other email $email")
    }

    /**
     * 未登录时完成的本地支付
     */
    fun onFinishLocalPay(purchaseList: List<Purchase>)

    fun onLoadError()
}
