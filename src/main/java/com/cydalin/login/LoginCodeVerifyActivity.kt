/*
 * A screen where the user enters a code sent to their email. On creation it reads the email and a
 * delete-account flag from the intent, then sends a code request at once, which starts a
 * one-second countdown that disables the resend button. When the code view reports full input, the
 * code and email are posted to a validation endpoint. Success closes the screen and can pass the
 * code on to the account deletion screen. Network calls run on the IO scheduler, and their results
 * update views on the main thread.
 */
package com.cydalin.login

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.core.ErrorHandler
import com.socks.library.KLog
import com.cydalin.base.BaseBackActivity
import com.cydalin.common.network.HttpParamUtils
import com.cydalin.network.HostChecker
import com.cydalin.virtuallocation.MyApp
import com.cydalin.virtuallocation.R
import com.cydalin.virtuallocation.databinding.ActivityLoginCodeVerifyBinding
import com.cydalin.widget.GlobalToast
import com.cydalin.widget.code.VerificationCodeView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class LoginCodeVerifyActivity : BaseBackActivity() {

    companion object {
        const val KEY_EMAIL = "KEY_EMAIL"
        const val KEY_DELETE_ACCOUNT = "DELETE_ACCOUNT"
    }

    private lateinit var binding: ActivityLoginCodeVerifyBinding
    private lateinit var mUserViewModel: LoginViewModel
    private var reLogin = false
    private var deleteAccount = false
    private var email: String? = ""

    /**
     * Start value of the countdown. updateSendState decrements before it shows anything, so the
     * first label shows 59 and the button turns back on 59 ticks later.
     */
    private val maxCount = 60
    private var count = maxCount

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Hides the "sent" notice. onSendCode posts it 1000 ms after each successful send.
     */
    private val hideToastRunnable = Runnable { binding.textToast.visibility = View.INVISIBLE }
    /**
     * Calls updateSendState again, which makes the once-per-second countdown loop.
     */
    private val countdownRunnable = Runnable { updateSendState() }

    override fun getInflateView(): View {
        binding = ActivityLoginCodeVerifyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideBackView()
        fitsSystemWindows()

        // Uses the MyApp instance as the ViewModel store owner, so LoginViewModel is shared with
        // any screen that uses the same owner, not tied to this activity. The !! throws if the
        // instance is null.
        val instance: MyApp = MyApp.getInstance()!!
        mUserViewModel = ViewModelProvider(instance, ViewModelProvider.AndroidViewModelFactory.getInstance(mContext.application)).get(LoginViewModel::class.java)


        // If the extra is missing, email stays null and the tip text keeps its layout default. The
        // null still goes into both request bodies.
        email = intent.getStringExtra(KEY_EMAIL)
        deleteAccount = intent.getBooleanExtra(KEY_DELETE_ACCOUNT, false)

        KLog.i(email)
        if (!email.isNullOrEmpty()) {
            binding.textCodeTip.text = getString(R.string.login_code_send_tip, email)
        }

        binding.textBack.setOnClickListener {
            hideSoftKeyboard(mContext)
            finish()
        }

        binding.textSendAgain.setOnClickListener {
            onSendCode()
        }

        //自动触发
        binding.textSendAgain.callOnClick()

        binding.codeView.setInputCompleteListener(object : VerificationCodeView.InputCompleteListener {
            override fun inputComplete() {
                val content = binding.codeView.inputContent
                hideSoftKeyboard(mContext)

                val json = JSONObject()
                json.put("email", email)
                // Uses the same captcha_type as onSendCode, so the code is checked against the
                // request this screen made.
                json.put("captcha_type", 5)
                json.put("captcha", content)
                KLog.i(json.toString())
                val postBody = HttpParamUtils.getInstance().getPostBody(json.toString())
                HostChecker.getAccountService(application).emailCaptchaValidate(postBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            KLog.d(it.toString())
                            // Only code 0 closes the screen. Any other code leaves it open with no
                            // message shown. In the delete flow the checked code goes on to
                            // DeleteAccountActivity.
                            if (it.code == 0) {
                                hideSoftKeyboard(mContext)
                                GlobalToast.show(mContext, R.string.login_code_verified_succcess, Toast.LENGTH_LONG)
                                if (deleteAccount) {
                                    startActivity(Intent(mContext, DeleteAccountActivity::class.java)
                                        .putExtra(DeleteAccountActivity.KEY_CODE, content))
                                }
                                finish()
                            }
                        },
                        {
                            // On a failed request, the code view is marked as wrong and the server
                            // message shows below it. deleteContent clears that message again.
                            binding.codeView.onError()
                            val errorResp = ErrorHandler.handle(it)
                            KLog.i(errorResp.toString())

                            binding.textCodeError.text = errorResp.msg

                            KLog.e(it.localizedMessage)
                        }
                    )
            }

            override fun deleteContent() {
                KLog.i("icv_delete", binding.codeView.inputContent)
                val code = binding.codeView.inputContent
                // Clears the error text only after every digit has been deleted. Partial edits
                // leave the error visible.
                if (code.isNullOrEmpty()) {
                    binding.textCodeError.text = ""
                }
            }

            override fun inputChange() {
            }
        })

        // Focuses the code view's input field so typing goes straight into the code.
        binding.codeView.editText.requestFocus()

    }

    private fun onSendCode() {
        // Resets the counter before the first tick so each send restarts the full countdown.
        count = maxCount
        updateSendState()

        val json = JSONObject()
        json.put("email", email)
        json.put("captcha_type", 5)
        KLog.i(json.toString())
        val postBody = HttpParamUtils.getInstance().getPostBody(json.toString())
        HostChecker.getAccountService(application).emailCaptcha(postBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    KLog.i(it.toString())
                    binding.textToast.visibility = View.VISIBLE
                    // Removes any pending hide first, so each successful send keeps the notice
                    // visible for a full second.
                    handler.removeCallbacks(hideToastRunnable)
                    handler.postDelayed(hideToastRunnable, 1000)
                },
                {
                    // A failed send is only logged. The countdown keeps running, and the button
                    // turns back on when it ends.
                    val errorResp = ErrorHandler.handle(it)
                    KLog.i(errorResp.toString())
                    KLog.e(it.localizedMessage)
                }
            )
    }

    private fun updateSendState() {
        // Stops the loop once the activity is finishing, so a tick that was already posted does
        // not touch views that are closing.
        if (isFinishing) {
            return
        }

        count--
        if (count == 0) {
            // When the count reaches zero, the button is enabled with the main color and the plain
            // label. Nothing is reposted here, so the loop ends.
            binding.textSendAgain.setTextColor(ContextCompat.getColor(mContext, R.color.wsid_main_color))
            binding.textSendAgain.isEnabled = true
            binding.textSendAgain.text = getString(R.string.login_code_send_again)
        } else {
            binding.textSendAgain.isEnabled = false
            binding.textSendAgain.setTextColor(ContextCompat.getColor(mContext, R.color.wsid_text_main_72))
            // Shows the resend text followed by the seconds left. For example, a count of 42 gives
            // the resend string, a space and "42".
            binding.textSendAgain.text = String.format("%s %s", getString(R.string.login_code_send_again), count.toString())
            handler.postDelayed(countdownRunnable, 1000)
        }
    }

}
