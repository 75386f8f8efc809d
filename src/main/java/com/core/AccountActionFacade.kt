/*
 * Routes account events to the AccountManager singleton: login stores the user, auto-login copies
 * fresh tokens onto the stored user, account deletion empties billing state, and logout also
 * clears the application's ViewModelStore.
 */
package com.core

import com.cydalin.network.bean.AutoLoginBean
import com.cydalin.network.bean.UserBean
import com.cydalin.virtuallocation.MyApp

object AccountActionFacade {
    fun onLogin(userBean: UserBean) {
        AccountManager.instance.onLoginSuccess(userBean)
    }

    fun onAutoLogin(autoLoginBean: AutoLoginBean) {
        // Auto-login only refreshes fields on a user already held; with no stored user the ?.
        // skips the whole block and nothing is saved.
        AccountManager.instance.user?.apply {
            access_token = autoLoginBean.access_token
            expires_in = autoLoginBean.expires_in
            refresh_token = autoLoginBean.refresh_token
            token_type = autoLoginBean.token_type
            auto_login_token = autoLoginBean.auto_login_token
            scope = autoLoginBean.scope
            // Saving again through onLoginSuccess persists the new tokens and resets the login
            // time that needRefreshToken measures from.
            AccountManager.instance.onLoginSuccess(this)
        }
    }

    /**
     * The deleted account's billing state goes with it; onLogout then wipes the rest.
     */
    fun onDeleteAccount() {
        AccountManager.instance.getBillingEmpty()
    }

    fun onLogout() {
        AccountManager.instance.onLogout()
        // Clearing the store drops every ViewModel held in the application's ViewModelStore.
        MyApp.instance!!.viewModelStore.clear()
    }
}
