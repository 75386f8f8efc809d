/*
 * Launch screen that prepares account state and then routes either to GuideActivity or to
 * TokenMainActivity. initData records whether the auto-login timestamp was ever stored, runs
 * checkInstall, which logs the account out and stores a new timestamp after a new install or an
 * update, and builds a LoginViewModel. initViews logs an AppStart event and calls next, which
 * relies on isFirstUser from initData to choose the guide or the delayed main screen.
 */
package com.cydalin.virtuallocation

import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.core.AccountActionFacade
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.socks.library.KLog
import com.socks.library.LogHelp
import com.cydalin.AppConfig
import com.cydalin.MyResources
import com.cydalin.base.BaseViewBindingActivity
import com.cydalin.common.util.AppAnalytics
import com.cydalin.common.util.SPUtils
import com.cydalin.login.LoginViewModel
import com.cydalin.network.HostChecker
import com.cydalin.virtuallocation.databinding.ActivitySplashBinding

class SplashActivity : BaseViewBindingActivity<ActivitySplashBinding>() {
    /**
     * 当前用户是否是首次进行自动登录
     */
    private var isFirstUser = false
    /**
     * Filled lazily by getResources, because the base Resources are not ready when fields
     * initialize.
     */
    private var resources: Resources? = null
    val key = "auto_login_time"
    private lateinit var mLoginViewModel: LoginViewModel


    /**
     * Creates the MyResources wrapper once and returns the same instance on every later call.
     */
    override fun getResources(): Resources {
        if (null == resources) {
            resources = MyResources(super.getResources(), this)
        }
        return resources!!
    }

    override fun getImmersionBarConfig(immersionBar: ImmersionBar): ImmersionBar {
        return immersionBar.hideBar(BarHide.FLAG_HIDE_BAR)
    }

    override fun getViewBinding(): ActivitySplashBinding = ActivitySplashBinding.inflate(
        layoutInflater
    )

    override fun initData() {
        TokenApiUtil.requestToken(application)
        // This must come before checkInstall, which writes the same key; in the other order a
        // first run would already find a stored time.
        isFirstUser = SPUtils.getInstance(this).getLong(key, 0L) == 0L
        checkInstall()
        HostChecker.checkHost(this)
        // The owner is MyApp.instance, so the view model lives in the application's store and not
        // in this activity's.
        mLoginViewModel = ViewModelProvider(
            MyApp.instance!!,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        )[LoginViewModel::class.java]
        LogHelp.check()
    }

    override fun initViews() {
        AppAnalytics.getInstance().collect("AppStart")
        next()
    }

    override fun initListeners() {

    }

    private fun next() {
        // The guide appears only when the flag is still true and no timestamp was stored before
        // this launch.
        if (SPUtils.getInstance(this).getBoolean("is_function_introduce", true)
            && isFirstUser
        ) {
            startActivityAndFinish(GuideActivity::class.java)
        } else {
            // The isFinishing check stops the main screen from opening when the splash was closed
            // during the 1500 ms delay.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!isFinishing) {
                    startActivityAndFinish(TokenMainActivity::class.java)
                }
            }, 1500)
        }
        // Cleared on every launch, so the guide can show on the first launch at most.
        SPUtils.getInstance(this).putBoolean("is_function_introduce", false)
    }


    /**
     * 检测是否升级安装了应用
     */
    private fun checkInstall() {
        val installTime = AppConfig.getInstallTime(application)
        val storedTime = SPUtils.getInstance(this).getLong(key, 0)
        KLog.i("Splash: $installTime $storedTime")
        // Trace: on a new install stored is 0, so the account is logged out and installTime + 1 is
        // saved; the next launch finds stored greater and skips; an update raises installTime
        // above it and triggers the logout again.
        if (storedTime < installTime) {
            AccountActionFacade.onLogout()
            SPUtils.getInstance(this).putLong(key, installTime + 1)
        }
    }

}
