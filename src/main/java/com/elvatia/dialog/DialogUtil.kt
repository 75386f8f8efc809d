/*
 * Shows dialogs straight from layouts without the builder classes. showCommonDialog fills the
 * common dialog layout from a CommonDialogBean, hides each image or text view whose value is null,
 * and sends button clicks to the bean's DialogCallback or to dismiss. showAutoRenewalDialog shows
 * a bottom sheet whose blank area and back icon both dismiss it. Both report each click to
 * SensorsDataAutoTrackHelper after handling it, and show the dialog only while the activity is not
 * finishing.
 */
package com.elvatia.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.elvatia.dialog.data.CommonDialogBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.socks.library.KLog
import com.cydalin.base.inflate
import com.cydalin.virtuallocation.R

object DialogUtil {

    @JvmStatic
    fun showCommonDialog(activity: Activity?, bean: CommonDialogBean): AppCompatDialog? {
        if (activity == null) return null
        try {
            val dialog = AppCompatDialog(activity, R.style.theme_dialog)
            val root = activity.inflate(R.layout.dialog_builder_common)
            dialog.setContentView(root)
            // This is overwritten by bean.cancelable further down, so the bean's flag is the one
            // that takes effect.
            dialog.setCancelable(false)
            root.setImgOrGoneIt(R.id.dialog_iv_title, bean.imgRes)
            root.setTextOrGoneIt(R.id.dialog_tv_title, bean.title)
            root.setTextOrGoneIt(R.id.dialog_tv_info, bean.info)
            // The click listener is attached even when the button is hidden because the cancel
            // text is null.
            root.setTextOrGoneIt(R.id.dialog_btn_cancel, bean.cancel)
                .setOnClickListener {
                    when {
                        // When a callback is set, dismissing is left to onCancel, whose default
                        // implementation dismisses the dialog.
                        bean.callback != null -> bean.callback?.onCancel(dialog)
                        else -> dialog.dismiss()
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            root.setTextOrGoneIt(R.id.dialog_btn_confirm, bean.confirm)
                .setOnClickListener {
                    when {
                        // onConfirm has no default body, so a callback must dismiss the dialog
                        // itself if the dialog should close.
                        bean.callback != null -> bean.callback?.onConfirm(dialog)
                        else -> dialog.dismiss()
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            dialog.setCancelable(bean.cancelable)
            dialog.window?.let { window ->
                window.setGravity(Gravity.CENTER)
                window.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            if (!activity.isFinishing) {
                dialog.show()
            }
            return dialog
        } catch (ex: Throwable) {
            ex.printStackTrace()
            KLog.e(ex)
        }
        return null
    }

    private fun View.setImgOrGoneIt(@IdRes viewId: Int, @DrawableRes imgRes: Int?) {
        findViewById<AppCompatImageView>(viewId)
            .apply {
                if (imgRes != null) {
                    setImageResource(imgRes)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
    }

    private fun View.setTextOrGoneIt(
        @IdRes viewId: Int,
        charSequence: CharSequence?
    ): AppCompatTextView {
        // Returns the text view so callers can chain a click listener onto it.
        return findViewById<AppCompatTextView>(viewId)
            .apply {
                if (charSequence != null) {
                    text = charSequence
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
    }

    /**
     * 显示取消自动续费弹窗
     */
    @JvmStatic
    fun showAutoRenewalDialog(mActivity: Activity) {
        val bottomSheetDialog = Dialog(mActivity, R.style.BottomDialog)
        val contentView =
            LayoutInflater.from(mActivity).inflate(R.layout.layout_cancel_renewal, null)
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.setContentView(contentView)
        contentView.findViewById<View>(R.id.view_blank).setOnClickListener {
            bottomSheetDialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        contentView.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            bottomSheetDialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        // Unlike showCommonDialog, this method has no try/catch, so any exception here reaches the
        // caller, including one from !! when the window is null.
        bottomSheetDialog.window!!.also {
            //设置弹出位置
            it.setGravity(Gravity.BOTTOM)
            //设置弹窗宽高
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        if (!mActivity.isFinishing) {
            bottomSheetDialog.show()
        }
    }
}
