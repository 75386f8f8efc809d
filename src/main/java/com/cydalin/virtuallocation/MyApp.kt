package com.cydalin.virtuallocation

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.core.ForegroundCallback
import com.cydalin.nps.NpsHelper

/**
 * The app-wide context: holds the application ViewModel store, tracks the open activities and
 * whether one of them is visible (foreground), and tells the ForegroundCallbacks when that changes.
 */
class MyApp(base: Context) : ContextWrapper(base), ViewModelStoreOwner,
    Application.ActivityLifecycleCallbacks, NpsHelper.ShowNpsCallback {

    private val mViewModelStore = ViewModelStore()
    private val activities = ArrayList<Activity>()
    private val foregroundCallbacks = ArrayList<ForegroundCallback>()
    private var startedCount = 0
    private var foreground = false

    init {
        (base.applicationContext as Application).registerActivityLifecycleCallbacks(this)
    }

    override fun getViewModelStore(): ViewModelStore = mViewModelStore

    fun addForegroundCallback(callback: ForegroundCallback) {
        foregroundCallbacks.add(callback)
    }

    /**
     * Finishes every open activity but the given one.
     */
    fun finishOtherActivity(activity: Activity) {
        ArrayList(activities).filter { it !== activity }.forEach { it.finish() }
    }

    /**
     * Finishes every open activity whose class is not the named one.
     */
    fun finishOtherActivity(className: String) {
        ArrayList(activities).filter { it.javaClass.name != className }.forEach { it.finish() }
    }

    /**
     * The NPS survey opens over the activity on top.
     */
    override fun onShowNps() {
        (activities.lastOrNull() as? FragmentActivity)?.let {
            NpsHelper.getInstance().show(it.supportFragmentManager, "nps")
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (!foreground) {
            foreground = true
            foregroundCallbacks.forEach { it.onForegroundStateChange(true) }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // The resumed activity is the one on top.
        if (activities.remove(activity)) {
            activities.add(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount <= 0 && foreground) {
            startedCount = 0
            foreground = false
            foregroundCallbacks.forEach { it.onForegroundStateChange(false) }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    companion object {
        @get:JvmName("instance")
        var instance: MyApp? = null

        fun getInstance(): MyApp? = instance

        fun isForeground(): Boolean = instance?.foreground ?: false
    }
}
