/*
 * Login screen that maps its layout views onto the base class's abstract getters and checks the
 * input before handing it to the base login. Other buttons open password reset with the typed
 * email, open registration, or close the screen. Two boolean intent extras make the screen call
 * MyApp's finishOtherActivity on start, and one of them also shows a dialog. initData calls super
 * first, so pageFrom is already resolved when the page-view event is logged.
 */
package com.cydalin.login

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import com.socks.library.KLog
import com.cydalin.common.util.AppAnalytics
import com.cydalin.virtuallocation.MyApp
import com.cydalin.virtuallocation.R
import com.cydalin.virtuallocation.databinding.ActivityLoginBinding
import com.cydalin.widget.ViewDialog
import com.cydalin.widget.ViewDialogMultiple
import com.cydalin.widget.WsidPasswordEditText

/**
 * 登录页面
 *
 */
class LoginActivity : BaseLoginActivity<ActivityLoginBinding>() {
    /**
     * Intent extra keys that initViews reads as booleans, defaulting to false.
     */
    companion object {
        //其他地方登录
        const val OTHER_LOGIN = "OTHER_LOGIN"

        //登录失败
        const val LOGIN_ERROR = "LOGIN_ERROR"
    }


    override fun getViewBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        binding.layoutLogin.setOnClickListener {
            loginEvent()
        }
        binding.textForgot.setOnClickListener {
            // The email may be empty; it is passed on unchecked.
            val email: String = binding.etEmail.getInputText()
            WsidWebActivity.startResetPsd(mContext, email)
        }
        binding.textCreateAccount.setOnClickListener {
            AppAnalytics.getInstance().collect(
                "VLA_Log_In_Page_Click_Sign_Up_Here"
            )//点击注册账号，跳转注册
            val intent = Intent(mContext, RegisterActivity::class.java)
            // Read by the registration screen's base initData as its page source.
            intent.putExtra("page_from", "VLA_Sign_Up_Page_Click_Log_In")
            startActivity(intent)
            hideSoftKeyboard(mContext)
        }
        binding.textBack.setOnClickListener {
            hideSoftKeyboard(mContext)
            finish()
        }
    }

    /**
     * Checks run in order: empty email, empty password, then a missing "@". The first that fails
     * shows a toast and stops. For example, email "a" with password "x" passes the first two
     * checks and shows login_email_error. Only valid input disables the button and shows the
     * progress bar, and the base login callback reverses both.
     */
    private fun loginEvent() {
        AppAnalytics.getInstance().collect(
            "VLA_Log_In_Page_Click_Log_In"
        )//点击登录按钮
        val email = binding.etEmail.getInputText()
        if (TextUtils.isEmpty(email)) {
            val msg = getString(R.string.please_enter_your_email_address)
            showToast(msg)
            return
        }
        val password = binding.etPassword.getInputText()
        if (TextUtils.isEmpty(password)) {
            val msg = getString(R.string.please_enter_your_password)
            showToast(msg)
            return
        }
        // The only format check is that an "@" appears somewhere.
        if (!email.contains("@")) {
            showToast(R.string.login_email_error)
            return
        }
        binding.progressBar.visibility = View.VISIBLE
        binding.layoutLogin.isEnabled = false
        login(email, password)
    }

    override fun initData() {
        // Must come first, because it sets pageFrom, which the next event uses.
        super.initData()
        AppAnalytics.getInstance().collect(
            "VLA_Log_In_Page",
            "Source_Func", pageFrom
        )//页面来源
        KLog.i("login from $pageFrom")
    }

    override fun initViews() {
        super.initViews()
        // The dialog's confirm only dismisses it, and cancel does nothing.
        if (intent.getBooleanExtra(OTHER_LOGIN, false)) {
            MyApp.getInstance()?.finishOtherActivity(this)
            val dialog = ViewDialogMultiple.getInstance()
            dialog.showCommonDialog(mContext,
                getString(R.string.logout_title),
                getString(R.string.logout_msg),
                R.string.ok,
                R.string.cancel,
                true,
                object : ViewDialogMultiple.DialogCallBack {
                    override fun Confirm(viewDialog: ViewDialog, msg: String) {
                        viewDialog.dismiss()
                    }

                    override fun Cancel() {}
                })
        }
        // Same call as above, but with no dialog.
        if (intent.getBooleanExtra(LOGIN_ERROR, false)) {
            MyApp.getInstance()?.finishOtherActivity(this)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getPolicyView(): AppCompatTextView {
        return binding.textPolicy
    }

    override fun getEtEmail(): WsidPasswordEditText {
        return binding.etEmail
    }

    override fun getLayoutLogin(): View {
        return binding.layoutLogin
    }

    override fun getProgressBar(): ProgressBar {
        return binding.progressBar
    }


}
