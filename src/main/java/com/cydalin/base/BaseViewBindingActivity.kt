/*
 * Generic base activity built around a ViewBinding, running a fixed setup sequence. onCreate makes
 * sure MyApp.instance exists, stores the context, builds and shows the binding, and configures the
 * system bars. It then calls initData, initListeners and initViews, in that order. The progress
 * dialog helper is created on first request and destroyed in onDestroy. Map token handling comes
 * from BaseTokenActivity.
 */
package com.cydalin.base

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.cydalin.base.action.UserAction
import com.cydalin.virtuallocation.MyApp
import com.cydalin.virtuallocation.R
import com.cydalin.widget.ProgressDialogHelper

/**
 * 基础Activity封装
 *
 * 使用方法:
 * 1.getViewBinding() 返回需要加载的ViewBinding
 * 2.initData       获取数据,获取页面参数传参, 对小部件或布局进行设置
 * 3.initListeners  事件监听
 * 4.initViews      对VIew进行赋值, 初始化操作, 例如设置标题等
 */
abstract class BaseViewBindingActivity<VB : ViewBinding> : BaseTokenActivity(), UserAction {

    /**
     * Assigned from getViewBinding() in onCreate before any init hook runs, so all three hooks can
     * use it.
     */
    lateinit var binding: VB
    /**
     * Stays null until getProgressDialogHelper() is called; in that case onDestroy and
     * dismissProgressDialog do nothing.
     */
    private var progressDialogHelper: ProgressDialogHelper? = null
    lateinit var mContext: Activity

    /**
     * Called exactly once in onCreate; its root becomes the content view.
     */
    abstract fun getViewBinding(): VB

    abstract fun initData()

    abstract fun initListeners()

    abstract fun initViews()


    @CallSuper
    override fun onStart() {
        super.onStart()
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        progressDialogHelper?.destroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MyApp.instance is created here, from the application context, only when nothing has set
        // it yet.
        if (MyApp.instance == null) {
            MyApp.instance = MyApp(applicationContext)
        }
        mContext = this
        binding = getViewBinding()
        val view = binding.root
        // The content view is set before initImmersionBar, which refers to the view id
        // immersion_status_bar_view.
        setContentView(view)
        initImmersionBar()
        // initData runs first so that listeners and views can rely on the data it prepares.
        initData()
        initListeners()
        initViews()
    }

    /**
     * Builds the helper on first call from mContext, so it must not be called before onCreate.
     */
    fun getProgressDialogHelper(): ProgressDialogHelper {
        if (progressDialogHelper == null) {
            progressDialogHelper = ProgressDialogHelper(mContext)
        }
        return progressDialogHelper!!
    }

    fun startActivity(clazz: Class<out Activity>) {
        startActivity(Intent(this, clazz))
    }

    fun hideSoftKeyboard(activity: Activity) {
        val currentFocus = activity.currentFocus
        if (currentFocus != null) {
            // 1.得到InputMethodManager的实例
            val im = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // 2.调用hideSoftInputFromWindow方法隐藏软键盘
            im.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun initImmersionBar() {
        val immersionBar = ImmersionBar.with(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            immersionBar.navigationBarColor(R.color.white_01)
        } else {
            immersionBar.transparentNavigationBar() //导航栏全透明
        }
        // The default setup goes through getImmersionBarConfig, so subclasses can adjust it before
        // init(); init() runs on whatever object the override returns. Unlike BaseActivity,
        // fullScreen is false here.
        getImmersionBarConfig(
            immersionBar.statusBarView(R.id.immersion_status_bar_view) //解决状态栏和布局重叠问题
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(true, 0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .navigationBarDarkIcon(true, 0.2f)
                .fullScreen(false)
        )
            .init() //必须调用方可沉浸式
    }

    open fun getImmersionBarConfig(immersionBar: ImmersionBar): ImmersionBar {
        return immersionBar
    }

    /**
     * Does nothing if the helper was never created.
     */
    protected fun dismissProgressDialog() {
        progressDialogHelper?.dismissProgressDialog()
    }
}
