/*
 * Intermediate screen that shows a tip containing the KEY_EMAIL address when one is given. OK
 * forwards to LoginCodeVerifyActivity and closes this screen, and back simply closes it.
 */
package com.cydalin.login

import android.os.Bundle
import android.view.View
import com.cydalin.base.BaseBackActivity
import com.cydalin.virtuallocation.R
import com.cydalin.virtuallocation.databinding.ActivityLoginCodeBinding

class LoginCodeActivity : BaseBackActivity() {
    private lateinit var binding: ActivityLoginCodeBinding
    override fun getInflateView(): View {
        binding = ActivityLoginCodeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideBackView()
        fitsSystemWindows()
        val email = intent.getStringExtra("KEY_EMAIL")
        if (!email.isNullOrEmpty()) {
            binding.textCodeTip.setText(getString(R.string.login_code_tip, email))
        }
        binding.textOk.setOnClickListener {
            hideSoftKeyboard(mContext)
            // Reusing this screen's own intent carries KEY_EMAIL and every other extra through to
            // the verify screen.
            intent.setClass(mContext, LoginCodeVerifyActivity::class.java)//采用复用的Intent
            startActivity(intent)
            finish()
        }
        binding.textBack.setOnClickListener {
            hideSoftKeyboard(mContext)
            finish()
        }
    }


}
