/*
 * Base activity that, on creation, keeps itself in mContext, builds a ProgressDialogHelper from
 * that context, and sets up the system bars through ImmersionBar. On Android 10 (Q) and later the
 * navigation bar gets the white_01 color resource; earlier versions get a fully transparent
 * navigation bar. It then makes the status bar transparent, sets the status bar font from
 * isDarkFont(), and turns on full-screen. Subclasses change the status bar text color by
 * overriding isDarkFont().
 */
package com.cydalin.base

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.cydalin.widget.ProgressDialogHelper

open class BaseActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; reading it before then throws because it is lateinit.
     */
    lateinit var mContext: AppCompatActivity
    lateinit var progressDialogHelper: ProgressDialogHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        // Must come after mContext is assigned, because the helper is built from it.
        progressDialogHelper = ProgressDialogHelper(mContext)
        val immersionBar = ImmersionBar.with(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            immersionBar.navigationBarColor(com.cydalin.virtuallocation.R.color.white_01)
        } else {
            immersionBar.transparentNavigationBar() //导航栏全透明
        }
        // The 0.2f alpha only applies where the device cannot switch the status bar font color;
        // isDarkFont() is read once here, so overriding it has effect only at creation.
        immersionBar.transparentStatusBar()  //透明状态栏，不写默认透明色
            .statusBarDarkFont(isDarkFont(), 0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
            .navigationBarDarkIcon(true, 0.2f) //原理：如果已经执行了statusBarDarkFont方法，这行代码不加都可以,如果不支持更改导航栏图标颜色，会加上透明度
            .fullScreen(true)
            .init() //必须调用方可沉浸式
    }

    /**
     * 状态栏字体颜色是否为黑色
     */
    open fun isDarkFont(): Boolean = true

    open fun isBillingActivity(): Boolean = false

    /**
     * 异形屏适配，当前为空实现
     */
    fun adapterStatusBarHeight(view: View?) {
    }

    /**
     * 异形屏适配，当前为空实现
     */
    fun adapterNavigationBarHeight(view: View?) {
    }

    /**
     * Does nothing when the given activity has no focused view, since the window token comes from
     * that focused view.
     */
    fun hideSoftKeyboard(activity: Activity) {
        val currentFocus = activity.currentFocus
        if (currentFocus != null) {
            // 1.得到InputMethodManager的实例
            val im = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // 2.调用hideSoftInputFromWindow方法隐藏软键盘
            im.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onStart() {
        super.onStart()
    }

}
