package com.cydalin.virtuallocation

import com.cydalin.account.CommonSettingsActivity
import com.cydalin.base.BaseViewBindingActivity
import com.cydalin.virtuallocation.databinding.ActivityTokenMainBinding

/**
 * The main entry that Splash and Guide open: activity_token_main (a frame and the user-centre
 * button); it goes on to the map screen, VLMainActivity.
 */
class TokenMainActivity : BaseViewBindingActivity<ActivityTokenMainBinding>() {

    override fun getViewBinding(): ActivityTokenMainBinding = ActivityTokenMainBinding.inflate(layoutInflater)

    override fun initData() {
    }

    override fun initListeners() {
        binding.userOptions.setOnClickListener {
            startActivity(CommonSettingsActivity::class.java)
        }
    }

    override fun initViews() {
        startActivityAndFinish(VLMainActivity::class.java)
    }
}
