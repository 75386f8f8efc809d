/*
 * Guides the user into the system developer options. The settings button first checks the
 * development-settings flag. If the flag is on, it opens developer settings through an
 * activity-result launcher; on return, it removes the GPS provider via MockLocationHelp and
 * closes. If the flag is off, it shows a dialog whose confirm button opens WebViewActivity. The
 * dialog builder is created once, reused on later clicks and destroyed in onDestroy. Analytics
 * events are recorded at each step.
 */
package com.cydalin.virtuallocation

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

import androidx.activity.result.contract.ActivityResultContracts

import com.elvatia.dialog.CommonDialog
import com.socks.library.KLog
import com.cydalin.base.BaseViewBindingActivity
import com.cydalin.common.util.AppAnalytics
import com.cydalin.virtuallocation.databinding.ActivityDevelopGuideBinding

class DevelopGuideActivity : BaseViewBindingActivity<ActivityDevelopGuideBinding>() {

    /**
     * Null until the first dialog request. Kept afterward so later requests reuse the same builder
     * and bean.
     */
    private var tipDevelopDialogBuilder: CommonDialog.Builder? = null

    override fun onDestroy() {
        super.onDestroy()
        tipDevelopDialogBuilder?.destroy()
    }

    override fun getViewBinding() = ActivityDevelopGuideBinding.inflate(layoutInflater)

    override fun initData() {
        AppAnalytics.getInstance().collect("VLA_Select_Mock_Location_App_Guide")
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvDevelop.setOnClickListener { showTipDevelopDialog() }
        binding.btnToSetting.setOnClickListener { toDevelop() }
    }

    override fun initViews() {}

    private fun showTipDevelopDialog() {
        // When the builder exists, run returns Unit, which is non-null, so the ?: branch runs only
        // when the builder is null. An already showing dialog returns early, with no rebuild and
        // no analytics events.
        tipDevelopDialogBuilder?.run {
            if (isShowing)
                return
        } ?: run {
            tipDevelopDialogBuilder = CommonDialog.Builder(this).setDialogBean(getDialogBean())
        }
        // Reached on every request that passes the guard, so each one builds a dialog from the
        // same stored builder.
        tipDevelopDialogBuilder?.build()
        AppAnalytics.getInstance().collect("VLA_Select_Mock_Location_App_Guide_Click_Can_Not_Find_Developer_Options")
        AppAnalytics.getInstance().collect("VLA_Turn_On_Developer_Options_First")
    }

    private fun getDialogBean(): CommonDialog.DialogBean = CommonDialog.DialogBean()
        .setTitle(getString(R.string.develop_title))
        .setInfo(getString(R.string.develop_option_tip))
        .setImgRes(R.drawable.icon_light)
        .setConfirm(getString(R.string.how_to_enable))
        .setOnConfirmClickListener {
            AppAnalytics.getInstance().collect("VLA_Turn_On_Developer_Options_First_Click_How")
            startActivity(
                Intent(
                    this@DevelopGuideActivity,
                    WebViewActivity::class.java
                )
            )
        }
        .setCancel(getString(R.string.cancel))
        .setOnCancelClickListener {
            AppAnalytics.getInstance().collect("VLA_Turn_On_Developer_Options_First_Click_Cancel")
        }

    private fun isTurnOnDevelopOptions(): Boolean {
        // An unset value defaults to 0 and counts as off; any positive value counts as on.
        val developmentSettingsEnabled = Settings.Secure.getInt(contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0)
        val isDevelopment = (developmentSettingsEnabled > 0)
        KLog.i("isTurnOnDevelopOptions $isDevelopment $developmentSettingsEnabled")
        return isDevelopment
    }

    private fun toDevelop() {
        if (isTurnOnDevelopOptions()) {
            AppAnalytics.getInstance().collect("VLA_Select_Mock_Location_App_Guide_Click_Go_To_Settings")
            val intent = Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)
            startRegisterActivity.launch(intent)
        } else {
            showTipDevelopDialog()
        }
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, which the
     * Activity Result API requires. The result code and data are ignored, so any return from
     * settings triggers the handler.
     */
    private val startRegisterActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        forActivityResultBySetting()
    }

    /**
     * If rmGPSProvider throws, finish is skipped and the guide stays open. A SecurityException is
     * dropped silently; other exceptions only print a stack trace.
     */
    private fun forActivityResultBySetting() {
        try {
            (getSystemService(Context.LOCATION_SERVICE) as LocationManager).let {
                MockLocationHelp.rmGPSProvider(it)
                finish()
                KLog.e("auto finish")
            }
        } catch (e: SecurityException) {
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
