/*
 * Decides which page follows the splash screen or a login, based on the user's info. A missing or
 * empty username with no subscription first triggers AccountManager's getBillingEmpty. After that,
 * the name page is tried and then the avatar page. onLoginNextPage logs and then hands off to the
 * splash flow.
 */
package com.cydalin.base

import android.content.Context
import android.util.Log
import com.core.AccountManager
import com.cydalin.network.bean.UserInfoBean

/**
 * 用户登录后的下一个页面
 **/
object LoginNextPage {
    val TAG = "Login"

    /**
     *开屏页需处理的页面
     * */
    fun onSplashNextPage(
        mContext: Context, userInfoBean: UserInfoBean?, data: String
    ) {
        // The billing call happens only when the username is null or empty and no subscription is
        // active, and it runs before the page choice below.
        if (userInfoBean?.username.isNullOrEmpty()) {//无用户名
            if (!AccountManager.instance.isSubscription) {//无订阅权益
                AccountManager.instance.getBillingEmpty()
            }
        }
        // The name page takes priority over the avatar page. Each check returns true when it
        // handled navigation, and the log runs only when neither did.
        if (onSetNamePage(mContext, userInfoBean)) {

        } else if (onSetAvatarPage(mContext, userInfoBean)) {

        } else {
            Log.d(TAG, "LoginNextPage 无用户名或头像")
        }
    }

    /**
     *用户登录后需处理的页面
     * */
    fun onLoginNextPage(mContext: Context, userInfoBean: UserInfoBean?) {
        Log.d(TAG, "into onLoginNextPage")
        if (!userInfoBean?.username.isNullOrEmpty() && !userInfoBean?.avatar.isNullOrEmpty()) {
            Log.d(TAG, "LoginNextPage 有用户名和头像")

        }
        // Login reuses the splash flow with an empty data string; the check above only logs.
        onSplashNextPage(mContext, userInfoBean, "")

    }

    /**
     * 设置用户名页面
     * */
    fun onSetNamePage(mContext: Context, userInfoBean: UserInfoBean?): Boolean {
        //如果用户名不为空 则不需要进行设置用户名页面
        if (userInfoBean?.username.isNullOrEmpty()) {
            toSetNamePage(mContext)
            return true
        }
        return false
    }

    /**
     * 设置头像页面
     * */
    fun onSetAvatarPage(mContext: Context, userInfoBean: UserInfoBean?): Boolean {
        return false
    }

    fun toSetNamePage(mContext: Context) {
    }
}
