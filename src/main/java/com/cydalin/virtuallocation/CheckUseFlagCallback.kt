/*
 * Handles an order-status response by choosing how FreeTimesUtil is updated, and in every branch
 * asks the activity to redraw its free-times layout.
 */
package com.cydalin.virtuallocation

import com.core.AccountManager
import com.socks.library.KLog
import com.cydalin.network.bean.OrderInfoBean
import com.cydalin.network.bean.ResponseBean

class CheckUseFlagCallback(private val activity: VLMainActivity) :
    Function2<Boolean, ResponseBean<OrderInfoBean>?, Unit> {
    override fun invoke(flag: Boolean, response: ResponseBean<OrderInfoBean>?) {
        KLog.d("flag $flag")
        // A null response, null data or any is_expired value other than 0 counts as not purchased,
        // so the locally stored expiry decides the branch.
        if (response == null || response.data == null || response.data.is_expired != 0) {
            // expireMills is compared with the current epoch time in milliseconds, so a later
            // stored expiry still counts as paid access.
            if (AccountManager.getInstance().expireMills > System.currentTimeMillis()) {
                FreeTimesUtil.setFreeTimesFlag(false)
                activity.showFreeTimesLayout()
            } else {
                KLog.d("用户未购买")
                // Neither the server nor the stored expiry shows access, so FreeTimesUtil is
                // initialised with the activity.
                FreeTimesUtil.init(activity)
                activity.showFreeTimesLayout()
            }
        } else {
            KLog.d("用户已购买 time = ${response.data.expire_time}")
            FreeTimesUtil.setFreeTimesFlag(false)
            activity.showFreeTimesLayout()
        }
        KLog.d("$flag == true response: ${response?.data?.expire_time}")
    }
}
