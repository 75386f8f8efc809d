/*
 * Order-status callback that stores the server expiry in AccountManager only when data is present
 * and is_expired is 0; any other response is just logged.
 */
package com.cydalin.virtuallocation

import com.core.AccountManager
import com.socks.library.KLog
import com.cydalin.network.bean.OrderInfoBean
import com.cydalin.network.bean.ResponseBean

object RealUpdateUserExpireCallback : Function2<Boolean, ResponseBean<OrderInfoBean>?, Unit> {
    override fun invoke(flag: Boolean, response: ResponseBean<OrderInfoBean>?) {
        // flag is only logged here and never affects what is stored.
        KLog.d("flag = $flag")
        if (response != null && response.data != null && response.data.is_expired == 0) {
            KLog.d("用户已购买")
            // expire_time is in seconds, stored as milliseconds
            AccountManager.getInstance().expireMills = response.data.expire_time * 1000
        }
        KLog.d("${flag} == true response: ${response?.data?.expire_time}")
    }
}
