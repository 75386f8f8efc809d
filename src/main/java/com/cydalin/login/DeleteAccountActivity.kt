/*
 * Shows a confirmation screen that sends an account-deletion request built from the signed-in
 * email and the code passed in the launching intent. The request runs on an IO thread and its
 * result is handled on the main thread. There, success or failure rewrites the title, tip and
 * button text and rebinds the button: after failure it just closes this screen, after success it
 * clears the task and opens registration.
 */
package com.cydalin.login

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.core.AccountActionFacade
import com.core.AccountManager
import com.core.ErrorHandler
import com.socks.library.KLog
import com.cydalin.base.BaseBackActivity
import com.cydalin.common.network.HttpParamUtils
import com.cydalin.network.HostChecker
import com.cydalin.virtuallocation.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class DeleteAccountActivity : BaseBackActivity() {
    companion object {
        /**
         * Intent extra key whose string value is sent to the server under "captcha".
         */
        const val KEY_CODE = "KEY_CODE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideBackView()
        findViewById<ImageView>(R.id.image_icon).setOnClickListener {
            finish()
        }

        // Read once at creation; it is null if the launcher did not set the extra.
        val code = intent.getStringExtra(KEY_CODE)

        findViewById<TextView>(R.id.text_ok).setOnClickListener {
            val params = JSONObject()
            // With no user info loaded the value is null, and JSONObject.put with null leaves the
            // key out of the body.
            params.put("email", AccountManager.getInstance().getUserInfo()?.email)
            params.put("captcha", code)
                HostChecker.getAccountService(application)
                    .deleteAccount(
                        HttpParamUtils.getInstance().getPostBody(params.toString())
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            KLog.d(it.toString())
                            // Only code 0 counts as success; any other code is just logged, so the
                            // screen stays as it was and tapping the button sends the request
                            // again.
                            if (it.code == 0) {
                                onSuccess()
                                // The local delete and logout hooks run after the success text is
                                // shown, and only when the server reported code 0.
                                AccountActionFacade.onDeleteAccount()
                                AccountActionFacade.onLogout()
                            }
                        },
                        {
                            KLog.i(ErrorHandler.handle(it).toString())
                            KLog.e(it.localizedMessage)
                            onError()
                        }
                    )
        }
    }

    private fun onError() {
        findViewById<TextView>(R.id.text_title).setText(R.string.delete_account_fail_title)
        findViewById<TextView>(R.id.text_tip).setText(R.string.delete_account_fail_tip)
        findViewById<TextView>(R.id.text_ok).setText(R.string.delete_account_got_it)
        findViewById<TextView>(R.id.text_ok).setOnClickListener {
            finish()
        }
    }

    private fun onSuccess() {
        findViewById<TextView>(R.id.text_title).setText(R.string.delete_account_success_title)
        findViewById<TextView>(R.id.text_tip).setText(R.string.delete_account_success_tip)
        findViewById<TextView>(R.id.text_ok).setText(R.string.delete_account_got_it)
        findViewById<TextView>(R.id.text_ok).setOnClickListener {
            // Closes this activity and those below it in the task, so back cannot return to the
            // deleted account's screens.
            finishAffinity()
            startActivity(Intent(mContext, RegisterActivity::class.java))
        }
    }

    override fun getInflateId() = R.layout.activity_delete_account
}
