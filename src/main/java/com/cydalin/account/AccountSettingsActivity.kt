/*
 * Account settings screen: it reads the signed-in user's e-mail once in initData and passes it
 * either to the password-reset page or to the code-verify screen in delete mode.
 */
package com.cydalin.account

import android.content.Intent
import com.core.AccountManager
import com.cydalin.base.BaseViewBindingActivity
import com.cydalin.login.LoginCodeVerifyActivity
import com.cydalin.login.WsidWebActivity
import com.cydalin.virtuallocation.databinding.ActivityAccountSettingsBinding

/**
 * 账号设置：修改密码、注销账号
 */
class AccountSettingsActivity : BaseViewBindingActivity<ActivityAccountSettingsBinding>() {

    /**
     * Empty when no user is signed in, and that empty value is still passed on to both screens.
     */
    private var email = ""

    override fun getViewBinding(): ActivityAccountSettingsBinding {
        return ActivityAccountSettingsBinding.inflate(layoutInflater)
    }

    override fun initData() {
        email = AccountManager.getInstance().user?.email ?: ""
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvChangePwd.setOnClickListener {
            WsidWebActivity.startResetPsd(mContext, email)
        }
        // Deleting needs the e-mail code first; the verify screen then opens DeleteAccountActivity.
        binding.tvDeleteAccount.setOnClickListener {
            val intent = Intent(mContext, LoginCodeVerifyActivity::class.java)
            intent.putExtra(LoginCodeVerifyActivity.KEY_EMAIL, email)
            intent.putExtra(LoginCodeVerifyActivity.KEY_DELETE_ACCOUNT, true)
            startActivity(intent)
        }
    }

    override fun initViews() {
    }
}
