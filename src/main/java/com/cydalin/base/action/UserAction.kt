/*
 * Reads login and paid state from the AccountManager singleton; isPro is true when either
 * subscription flag is set.
 */
package com.cydalin.base.action

import com.core.AccountManager

/**
 * 用户状态信息Action
 */
interface UserAction {
    fun isPro(): Boolean =
        AccountManager.getInstance().isSubscription ||
                AccountManager.getInstance().isGoogleSubscription
    fun isLogin(): Boolean = AccountManager.getInstance().isLogin
}
