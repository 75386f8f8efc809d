/*
 * Abstract page frame that inflates a shared layout (back image, top image, content container,
 * dialog container, spacer views) and places the subclass's page inside it. onCreate runs in this
 * order: BaseActivity bar setup, frame inflation and setContentView, subclass content, an optional
 * dialog layout and top image, the back-button handler, then the spacer views passed to the cutout
 * helpers. Subclasses supply content by overriding getInflateId or getInflateView. The visibility
 * and background helpers use the binding, so they can only be called after super.onCreate.
 */
package com.cydalin.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydalin.virtuallocation.databinding.ActivityBaseBetweenBarBinding

abstract class BaseBackActivity : BaseActivity() {

    private lateinit var binding: ActivityBaseBetweenBarBinding

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseBetweenBarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        try {
            // Any failure while building or adding the content view is caught and printed, leaving
            // the content container empty instead of crashing. An example is a subclass that
            // overrides neither getInflateView nor getInflateId, so layout id 0 gets inflated.
            binding.contentContainer.addView(getInflateView())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // getDialogInflateId() is called twice, so an override should return the same id each
        // time. The layout is inflated with attachToRoot false so the container's layout params
        // apply, and it is then added explicitly.
        if (getDialogInflateId() != 0) {
            binding.dialogContainer.addView(
                LayoutInflater.from(this)
                    .inflate(getDialogInflateId(), binding.dialogContainer, false)
            )
        }
        // A top image id of 0 leaves the layout's own image in place.
        if (getTopImageId() != 0) {
            binding.imageTop.setImageResource(getTopImageId())
        }
        // The click is reported to the analytics helper after finish() has been requested.
        binding.imageBack.setOnClickListener { view ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        adapterStatusBarHeight(binding.statusViewHolderBack)
        adapterStatusBarHeight(binding.statusViewHolder)
        adapterNavigationBarHeight(binding.navigationViewHolder)
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    fun setTopImageVisibility(visibility: Int) {
        binding.imageTop.visibility = visibility
    }

    /**
     * 获取需要填充的布局
     */
    open fun getInflateView(): View = LayoutInflater.from(this).inflate(getInflateId(), binding.contentContainer, false)

    /**
     * 获取需要填充的布局id，由默认的 getInflateView 填充
     */
    open fun getInflateId(): Int = 0

    /**
     * 获取Dialog布局，返回0时不添加
     */
    open fun getDialogInflateId(): Int = 0

    /**
     * 获取上边的图标
     */
    open fun getTopImageId(): Int = 0

    /**
     * Hides both spacer views, the same as calling hideNavigation() and hideStatusBar() together.
     */
    fun fitsSystemWindows() {
        binding.navigationViewHolder?.visibility = View.GONE
        binding.statusViewHolder?.visibility = View.GONE
    }

    fun hideNavigation() {
        binding.navigationViewHolder?.visibility = View.GONE
    }

    fun hideStatusBar() {
        binding.statusViewHolder?.visibility = View.GONE
    }

    fun hideBackView() {
        binding.imageBack.visibility = View.GONE
    }

    /**
     * Takes a color resource id, resolved through ContextCompat, not a raw ARGB value.
     */
    fun setBackgroundColor(@ColorRes color: Int) {
        binding.rootContainer.setBackgroundColor(ContextCompat.getColor(this, color))
    }
}
