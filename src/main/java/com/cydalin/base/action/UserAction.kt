package com.cydalin.base.action

import com.core.AccountManager

/**
 * 用户状态信息Action
 */
interface UserAction {
    /**
     * Either subscription flag counts as pro, and both are read again on every access.
     */
    val isPro: Boolean
        get() = AccountManager.getInstance().isSubscription ||
                AccountManager.getInstance().isGoogleSubscription
    val isLogin: Boolean
        get() = AccountManager.getInstance().isLogin
}
